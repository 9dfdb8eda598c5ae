/*
 * Holds one image row with image, link_type, link_title and url, all Strings. This class does not
 * check link_type's values.
 */
package com.alvatix.stoneguest.ui.Bean;

public class HomeImageBean {
    private String image;
    private String link_type;
    private String link_title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_title() {
        return link_title;
    }

    public String getUrl() {
        return url;
    }
}
