/*
 * Holds one help entry's title and content text, with getters only.
 */
package com.alvatix.stoneguest.bean.main;

/** 帮助说明（get_help_list.php 的 data）。 */
public class ExplainBean {
    private String title, content;
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
