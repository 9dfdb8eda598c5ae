/*
 * Keeps just status and message, with no result object to read.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/save_evaluate. */
public class ShaidanBean {
    private String status;
    private String message;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
