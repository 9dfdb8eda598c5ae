/*
 * Holds one platform row as eight read-only Strings: terminal, periods, isopen, platformname,
 * rebategold, investmentcount, logo and platformid. isopen and the counts are text, so callers
 * must parse them or compare them as strings.
 */
package com.alvatix.stoneguest.bean.main;

/** 旧首页平台列表的一项（get_platform_list.php 的 data）。 */
public class PlatformBean {
    private String terminal, periods, isopen, platformname, rebategold, investmentcount, logo, platformid;
    public String getTerminal() { return terminal; }
    public String getPeriods() { return periods; }
    public String getIsopen() { return isopen; }
    public String getPlatformname() { return platformname; }
    public String getRebategold() { return rebategold; }
    public String getInvestmentcount() { return investmentcount; }
    public String getLogo() { return logo; }
    public String getPlatformid() { return platformid; }
}
