/*
 * Reply envelope with no result field: just status and message as Strings.
 */
package com.alvatix.stoneguest.bean;

/** Reply envelope of Production/get_previous_record. */
public class IssueBean {
    String status;
    String message;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
