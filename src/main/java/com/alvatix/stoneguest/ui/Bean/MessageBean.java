/*
 * Holds one push message from the server. No setter or constructor sets the private fields, so
 * they stay null unless filled reflectively, for example by a JSON parser.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One push message (get_push_message_list); status "0" unread, "1" read. */
public class MessageBean {
    private String id;
    private String title;
    private String addtime;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }
}
