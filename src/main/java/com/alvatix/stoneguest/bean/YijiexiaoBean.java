/*
 * Holds one page of the user's drawn rounds as status, message and a result wrapper. Its data list
 * has one DataBean per round with id, hid, title, image, count, buy_count, the winner's phone and
 * announce_time. Nothing here assigns a field, so each value is what the reply mapped, or null
 * when a key is absent.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of the user's drawn rounds (User/get_user_dbed). */
public class YijiexiaoBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        /**
         * An int, so a reply without is_all gives 0.
         */
        private int is_all;
        private List<DataBean> data;
        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }
        public static class DataBean {
            private String id;
            private String hid;
            private String title;
            private String image;
            /**
             * count and buy_count are separate Strings. This class does not relate them, and both
             * need parsing before any arithmetic.
             */
            private String count;
            private String buy_count;
            private String phone;
            private String announce_time;
            public String getId() { return id; }
            public String getHid() { return hid; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getCount() { return count; }
            public String getBuy_count() { return buy_count; }
            public String getPhone() { return phone; }
            public String getAnnounce_time() { return announce_time; }
        }
    }
}
