/*
 * Collects the request addresses for the lending, investment and account features as public static
 * strings. With no "stoneguest.server" property, URL uses one default host while Urluse and
 * Urlindex use another; when the property is set, all three share its value and differ only by
 * path. Each endpoint is a base plus a method name, computed once at class initialization in
 * declaration order, so a base must be declared above any endpoint that uses it.
 */
package com.alvatix.stoneguest.config;

public class AppHttpUrl {
    /**
     * Versioned base under /api_2/; the endpoints in this class are built on Urluse and Urlindex,
     * not on this one.
     */
    public static String URL=System.getProperty("stoneguest.server", "http://www.api-host-one.example")+"/api_2/";
    /**
     * User base: account, funds, bank card, red packet and profile edits append to it, so a change
     * here moves all of them at once.
     */
    public static String Urluse=System.getProperty("stoneguest.server", "http://www.api-host-two.example")+"/Api/User/";
    /**
     * Index base for public lists, details, login and registration; the avatar edit and the
     * user-center summary also append to it rather than to the user base.
     */
    public static String Urlindex=System.getProperty("stoneguest.server", "http://www.api-host-two.example")+"/Api/Index/";

    //版本更新 检查
    public static String InspectVersion = Urlindex + "inspect_version";
    //获取广告列表
    public static String GetAd = Urlindex + "get_ad_list";
    //公告
    public static String GetNotice = Urlindex + "get_notice_list";
    //平台简介
    public static String GetPlatform = Urlindex + "get_platform_apptj";

    //邀请好友海报
    public static String GetInvitation = Urluse + "get_invitation_image";
    //邀请好友注册历史
    public static String GetFriendRegisterHistory = Urluse + "get_friend_register_history";
    //活动文章列表
    public static String GetActivityList = Urluse + "get_activity_list";
    //点赞
    public static String AddLike = Urluse + "add_likes";
    //首页大转盘
    public static String LuckyWheelPage = Urlindex + "lucky_wheel_page";
    //免费抽奖
    public static String GoLottery = Urluse + "go_lottery";
    //签到
    public static String GetUserSign = Urluse + "get_user_sign";
    //实时签到
    public static String AddUserSign = Urluse + "add_user_sign";
    //阅读文章加页面浏览量
    public static String AddPageViews = Urluse + "add_pageviews";
    //首页抵押列表
    public static String GetLoanList = Urlindex + "get_loan_list";
    /**
     * Loan detail sits on the index base like the loan list, while adding a user loan goes to the
     * user base.
     */
    public static String GetLoanDetail = Urlindex + "get_loan_detail";
    //添加用户抵押
    public static String AddUserLoan = Urluse + "add_user_loan";
    //首页项目列表
    public static String GetProjectList = Urlindex + "get_project_list";
    //首页项目详情
    public static String GetProjectDetail = Urlindex + "get_project_detail";
    //安全保障
    public static String GetRiskControl = Urlindex + "get_risk_control";
    //风险提示
    public static String GetDisclaimer = Urlindex + "get_disclaimer";
    //去投资，支付是否需要开通实名认证
    public static String GoToInvest = Urluse + "go_to_invest";
    //提交用户购买
    public static String AddUserInvestment = Urluse + "add_user_investment";


    //用户中心相关】   用户中心    待还款待收收益
    public static String getUserCenterBack = Urlindex + "get_user_center_back";
    //用户信息
    public static String GetUserInfo = Urluse + "get_user_info";
    //用户修改头像
    public static String EditImage = Urlindex + "edit_image";

    //【登录注册相关】    注册
    public static String Reg = Urlindex + "reg";
    //发送验证码
    public static String SendVerifyCode = Urlindex + "send_verify_code";
    //登录
    public static String Login = Urlindex + "login";
    //修改忘记密码
    public static String EditForgotPass =Urlindex+"edit_forgot_pass";
    //忘记密码
    public static String ForGotPass = Urlindex + "forgot_pass";


    //【资金管理相关】    获取用户总资产等，资金管理首页 总资产等
    public static String GetTotal = Urluse + "get_total";
    //可用金额
    public static String GetBalance = Urluse + "get_balance";
    //投资历史记录
    public static String GetInvestHistory = Urluse + "get_invest_history";
    //抵押历史记录
    public static String GetLoanHistory = Urluse + "get_loan_history";
    //提现列表
    public static String GetCashHistory = Urluse + "get_cash_history";
    //提现页面
    public static String CashPage = Urluse + "cash_page";
    //用户提现
    public static String UserGetCash = Urluse + "user_get_cash";


    //【红包，猪口袋 相关】   领取红包
    public static String GetRedPackets = Urluse + "get_red_packets";
    //分享红包
    public static String GetPacketStb = Urluse + "get_packet_stb";
    //免费抽奖
    public static String GetLuckyDraw = Urluse + "get_lucky_draw";
    //邀请列表
    public static String GetDrawList = Urluse + "get_draw_list";

    //【完善信息相关】    添加用户实名认证
    public static String AddUserAuthentication = Urluse + "add_user_authentication";
    //用户添加银行卡
    public static String AddUserBank = Urluse + "add_user_bank";
    //用户编辑银行卡
    public static String EditUserBank = Urluse + "edit_user_bank";
    //用户修改性别昵称
    public static String EditUserInfo = Urluse + "edit_user_info";
    //用户修改登录密码
    public static String EditUserPass = Urluse + "edit_user_pass";

    //【个人中心相关】   推送消息
    public static String GetPushMessageList = Urluse + "get_push_message_list";
    /**
     * Push message detail uses the index base even though the message list above uses the user
     * base, so the two resolve to different path prefixes.
     */
    public static String GetPushMessageDetail = Urlindex + "get_push_message_detail";
    //新闻列表
    public static String GetNewsList = Urlindex + "get_news_list";
    //新闻详情
    public static String GetNewsDetail = Urlindex + "get_news_detail";
    //更多服务
    public static String GetServices = Urlindex + "get_services";
    //邮箱输入
    public static String Getemail=Urluse+"edit_user_info2";
    //用户vip
    public static String GetVip=Urluse+"get_u_vip";
    //app配置
    public static String Getconfig=Urlindex+"get_app_config";
    //首页点几分享红包地址
    public static String Gethongbao=Urluse+"get_redpackets_share";

}
