/*
 * Checks strings against fixed regular expressions or strict date patterns; a null string is
 * always rejected.
 */
package com.alvatix.stoneguest.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 格式验证实现 所有方法返回true表示格式正确
 */
public class HYFormatImpl implements HYFormat {

	@Override
	public boolean isEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	@Override
	public boolean isIDCard(String idCard) {
		// Only the shape is checked: 15 digits, or 17 digits plus a digit or X, with no checksum.
		return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[\\dXx])$");
	}

	@Override
	public boolean isMobilePhone(String phone) {
		return phone != null && phone.matches("^1\\d{10}$");
	}

	@Override
	public boolean isLandlinePhone(String phone) {
		// Matches an area code of 0 plus two or three digits, an optional hyphen, then 7 or 8
		// digits, e.g. 010-12345678.
		return phone != null && phone.matches("^0\\d{2,3}-?\\d{7,8}$");
	}

	@Override
	public boolean isNum(String num) {
		return num != null && num.matches("^\\d+$");
	}

	@Override
	public boolean isFloat(String num) {
		return num != null && num.matches("^\\d+(\\.\\d+)?$");
	}

	@Override
	public boolean isDateyyMMdd(String str) {
		return isDate(str, "yyyy-MM-dd");
	}

	@Override
	public boolean isDateyyMMddHHmm(String str) {
		return isDate(str, "yyyy-MM-dd HH:mm");
	}

	@Override
	public boolean isDateyyMMddHHmmss(String str) {
		return isDate(str, "yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public boolean isTimeHHHmmss(String str) {
		return isDate(str, "HH:mm:ss");
	}

	@Override
	public boolean isTimeHHmm(String str) {
		return isDate(str, "HH:mm");
	}

	private boolean isDate(String str, String pattern) {
		// A non-lenient parse still accepts short fields and ignores trailing text, so the length
		// must match the pattern: 2020-1-5 fails here.
		if (str == null || str.length() != pattern.length()) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Strict mode rejects out-of-range values such as 2020-02-30.
		format.setLenient(false);
		try {
			format.parse(str);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
