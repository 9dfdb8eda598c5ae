/*
 * Read-only holder for one news item. Its private fields have no setters, so they are filled
 * reflectively from JSON or stay null.
 */
package com.alvatix.stoneguest.ui.Bean;

public class NewsBean {
    private String id;
    private String title;
    private String content;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
