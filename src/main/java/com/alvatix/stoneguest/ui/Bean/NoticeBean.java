/*
 * Read-only holder of a notice id and title, filled only reflectively.
 */
package com.alvatix.stoneguest.ui.Bean;

public class NoticeBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
