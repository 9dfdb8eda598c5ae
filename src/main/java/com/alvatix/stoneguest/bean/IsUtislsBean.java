/*
 * Minimal reply holder with only a String status and message, both null until set.
 */
package com.alvatix.stoneguest.bean;

public class IsUtislsBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
