package com.alvatix.stoneguest.utils;

/**
 * 格式验证接口 所有方法返回true表示格式正确<br>
 * 1.isEmail(String) 邮箱验证<br>
 * 2.isIDCard(String) 身份证验证<br>
 * 3.isMobilePhone(String) 手机号码验证<br>
 * 4.isLandlinePhone(String) 有区号的座机验证<br>
 * 5.isNum(String) 数字验证<br>
 * 6.isFloat(String) 浮点数字验证<br>
 * 7.isDateyyMMdd(String) 判断日期类型的String 长度10 yyyy-MM-dd<br>
 * 8.isDateyyMMddHHmm(String) 判断日期类型的String 长度16 yyyy-MM-dd HH:mm<br>
 * 9.isDateyyMMddHHmmss(String) 判断日期类型的String 长度19 yyyy-MM-dd
 * HH:mm:ss<br>
 * 10.isTimeHHHmmss(String) 判断时间类型的String 8 HH:mm:ss<br>
 * 11.isTimeHHmm(String) 判断时间类型的String 5 HH:mm<br>
 */
public interface HYFormat {

	/**
	 * 判断电子邮箱格式
	 * 
	 * @param email
	 *            传入的电子邮箱
	 * @return 格式合法返回true，否则false
	 */
	public boolean isEmail(String email);

	/**
	 * 验证身份证号是否合法
	 * 
	 * @param idCard
	 *            传入的身份证号
	 * @return 格式合法返回true，否则false
	 */
	public boolean isIDCard(String idCard);

	/**
	 * 判断手机号码是否合法
	 * 
	 * @param phone
	 *            传入的手机号码
	 * @return 格式合法返回true，否则false
	 */
	public boolean isMobilePhone(String phone);

	/**
	 * 判断固定电话是否合法（带区号的）
	 * 
	 * @param phone
	 *            需要判断的电话号码（带区号）
	 * @return 格式合法返回true，否则false
	 */
	public boolean isLandlinePhone(String phone);

	/**
	 * 验证数字格式
	 * 
	 * @param num
	 *            输入的数字
	 * @return 格式合法返回true，否则false
	 */
	public boolean isNum(String num);

	/**
	 * 验证浮点数字
	 * 
	 * @param num
	 *            传入的数字
	 * @return 格式合法返回true，否则false
	 */
	public boolean isFloat(String num);

	/**
	 * 判断日期类型的String 长度10 yyyy-MM-dd
	 * 
	 * @param str
	 *            字符串
	 * @return 格式合法返回true，否则false
	 */
	public boolean isDateyyMMdd(String str);

	/**
	 * 判断日期类型的String 长度16 yyyy-MM-dd HH:mm
	 * 
	 * @param str
	 *            字符串
	 * @return 格式合法返回true，否则false
	 */
	public boolean isDateyyMMddHHmm(String str);

	/**
	 * 判断日期类型的String 长度19 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param str
	 *            字符串
	 * @return 格式合法返回true，否则false
	 */
	public boolean isDateyyMMddHHmmss(String str);

	/**
	 * 判断时间类型的String 8 HH:mm:ss
	 * 
	 * @param str
	 *            字符串
	 * @return 格式合法返回true，否则false
	 */
	public boolean isTimeHHHmmss(String str);
	/**
	 * 判断时间类型的String 5 HH:mm
	 * 
	 * @param str
	 *            字符串
	 * @return 格式合法返回true，否则false
	 */
	public boolean isTimeHHmm(String str);
}
