package com.alvatix.stoneguest.bean;

import java.util.List;

/** Reply of Production/get_periods_accounts: the user's lucky numbers of one round. */
public class QuanbuBean {
    private String status;
    private String message;
    private List<String> result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<String> getResult() { return result; }
}
