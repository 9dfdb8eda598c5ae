/*
 * Wraps a page of share posts as status, message and a result whose data list holds one DataBean
 * per post. Each post has its id, phone, share_time, title, content, period_id, an image list and
 * headimg. Nothing here assigns the fields; absent keys leave Strings and lists null.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of share posts (User/get_share_order, Index/get_share_list, Production/get_this_share). */
public class LishiBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        /**
         * An int, so a missing is_all reads as 0.
         */
        private int is_all;
        private List<DataBean> data;
        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }
        public static class DataBean {
            private String id;
            private String phone;
            private String share_time;
            private String title;
            private String content;
            private String period_id;
            /**
             * Stays null rather than empty when the key is absent, so check it before iterating or
             * counting images.
             */
            private List<String> images;
            private String headimg;
            public String getId() { return id; }
            public String getPhone() { return phone; }
            public String getShare_time() { return share_time; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getPeriod_id() { return period_id; }
            public List<String> getImages() { return images; }
            public String getHeadimg() { return headimg; }
        }
    }
}
