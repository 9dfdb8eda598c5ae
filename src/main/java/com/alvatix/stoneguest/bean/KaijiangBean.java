/*
 * result is an int, so a reply without that key reads as 0.
 */
package com.alvatix.stoneguest.bean;

/** Reply of Production/handle_periods. */
public class KaijiangBean {
    String status;
    String message;
    int result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getResult() { return result; }
}
