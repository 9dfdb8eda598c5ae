/*
 * Holds the full loan product. It repeats the row fields logo, title, subheading, stb_rate and the
 * money and month ranges. It adds a url, check_explanation, requirements and platform. It has no
 * id field, so any product id must be kept apart from this object. Every value is a String and is
 * null when its key is absent.
 */
package com.alvatix.stoneguest.ui.Bean;

/** A loan product of get_loan_detail (LoanDetailActivity). */
public class LoanDetail {
    private String url;
    private String logo;
    private String title;
    private String subheading;
    private String stb_rate;
    private String min_money;
    private String max_money;
    private String month_from;
    private String month_to;
    private String check_explanation;
    private String requirements;
    private String platform;

    public String getUrl() { return url; }
    public String getLogo() { return logo; }
    public String getTitle() { return title; }
    public String getSubheading() { return subheading; }
    public String getStb_rate() { return stb_rate; }
    public String getMin_money() { return min_money; }
    public String getMax_money() { return max_money; }
    public String getMonth_from() { return month_from; }
    public String getMonth_to() { return month_to; }
    public String getCheck_explanation() { return check_explanation; }
    public String getRequirements() { return requirements; }
    public String getPlatform() { return platform; }
}
