/*
 * Holds one page of the user's rounds that are still selling. The reply's status and message sit
 * beside a result wrapper, and its data list carries one DataBean per round. No code in these
 * classes assigns a field, so every value comes from mapping the reply onto these names. A missing
 * key leaves a String or a list null and an int 0.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of the user's rounds still selling (User/get_user_dbing). */
public class JinxiningBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private int is_all;
        private List<DataBean> data;
        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }
        public static class DataBean {
            private String id;
            private String hid;
            private String title;
            private String image;
            private String buy_count;
            private String completed;
            /**
             * remainder is the only int in the row. buy_count and completed stay Strings and must
             * be parsed before any arithmetic, which fails on null or non-numeric text.
             */
            private int remainder;
            private String status;
            public String getId() { return id; }
            public String getHid() { return hid; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getBuy_count() { return buy_count; }
            public String getCompleted() { return completed; }
            public int getRemainder() { return remainder; }
            public String getStatus() { return status; }
        }
    }
}
