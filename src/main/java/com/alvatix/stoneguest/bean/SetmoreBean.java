/*
 * Has no result field, so only status and message are read from this reply.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/choose_address. */
public class SetmoreBean {
    private String status;
    private String message;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
