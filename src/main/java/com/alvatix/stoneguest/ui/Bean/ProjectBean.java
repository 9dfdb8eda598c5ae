/*
 * Read-only holder of one project's fields. Every value, even benefit, start and is_open, stays a
 * string, so callers do any parsing or comparison themselves.
 */
package com.alvatix.stoneguest.ui.Bean;

/** An investment project row of get_project_list (InvestmentAdapter). */
public class ProjectBean {
    private String id;
    private String logo;
    private String title;
    private String benefit;
    private String start;
    private String is_open;

    public String getId() { return id; }
    public String getLogo() { return logo; }
    public String getTitle() { return title; }
    public String getBenefit() { return benefit; }
    public String getStart() { return start; }
    public String getIs_open() { return is_open; }
}
