/*
 * Holds one draw chance's title, range, status and pid as Strings. range is kept as text, not
 * split into bounds.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One draw chance (get_lucky_draw). */
public class LuckyDrawBean {
    private String title;
    private String range;
    private String status;
    private String pid;

    public String getTitle() {
        return title;
    }

    public String getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getPid() {
        return pid;
    }
}
