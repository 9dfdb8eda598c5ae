/*
 * All three record kinds share this one shape, so a kind whose reply lacks a key leaves that field
 * null. money and stb are text and must be parsed before any sum.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One investment, loan or withdrawal record (get_invest_history, get_loan_history, get_cash_history). */
public class InvestmentRecordBean {
    private String id;
    private String project;
    private String money;
    private String stb;
    private String time;
    private String redstatus;
    private String remark;

    public String getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public String getMoney() {
        return money;
    }

    public String getStb() {
        return stb;
    }

    public String getTime() {
        return time;
    }

    public String getRedstatus() {
        return redstatus;
    }

    public String getRemark() {
        return remark;
    }
}
