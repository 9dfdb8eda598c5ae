/*
 * Getter-only holder of a reply whose result lists banner entries; each entry is an image plus a
 * link given by url_type, url_title and url.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Shop banners (Index/get_banner). */
public class Bannerbean {
    String status;
    String message;
    List<ResultBean> result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    /**
     * All four fields are Strings and read null until they are set.
     */
    public static class ResultBean {
        String image;
        String url_type;
        String url_title;
        String url;

        public String getImage() { return image; }
        public String getUrl_type() { return url_type; }
        public String getUrl_title() { return url_title; }
        public String getUrl() { return url; }
    }
}
