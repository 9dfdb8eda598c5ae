/*
 * Keeps a single notice title as a read-only String.
 */
package com.alvatix.stoneguest.bean.main;

/** 旧首页通知（get_notice_list.php）。 */
public class NoticeBean {
    private String title;
    public String getTitle() { return title; }
}
