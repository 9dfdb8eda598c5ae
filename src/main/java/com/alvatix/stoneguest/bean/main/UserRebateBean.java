/*
 * Holds one rebate's investmentfee, platformname, rebategold and rebatetime as Strings, so totals
 * over several rows need each amount parsed.
 */
package com.alvatix.stoneguest.bean.main;

/** 返利记录（RebateAdapter）。 */
public class UserRebateBean {
    private String investmentfee, platformname, rebategold, rebatetime;
    public String getInvestmentfee() { return investmentfee; }
    public String getPlatformname() { return platformname; }
    public String getRebategold() { return rebategold; }
    public String getRebatetime() { return rebatetime; }
}
