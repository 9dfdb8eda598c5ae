package com.alvatix.stoneguest.bean;

import java.util.List;

/** The user's lucky numbers in a period (Production/get_periods_accounts). */
public class DuobaoBean {
    String status;
    String message;
    List<String> result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<String> getResult() { return result; }
}
