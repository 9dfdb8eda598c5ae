/*
 * Holds the category reply as a list of ResultBean entries, each with id, title and image. The
 * list is null, not empty, when the reply has no result key.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Goods categories (Index/get_sort_list). */
public class ShoppTypeBean {
    String status;
    String message;
    List<ResultBean> result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        String id;
        String title;
        String image;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getImage() { return image; }
    }
}
