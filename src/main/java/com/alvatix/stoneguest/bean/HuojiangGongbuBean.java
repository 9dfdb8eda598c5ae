/*
 * Getter-only holder of a reply whose result holds is_all and a list of entries with id, title,
 * account, announce_time, phone and image.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Announced winners (Index/get_past_list). */
public class HuojiangGongbuBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * is_all is an int, so it reads 0 when unset.
         */
        int is_all;
        List<DataBean> data;

        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            String id;
            String title;
            String account;
            /**
             * announce_time is kept as a String and is not parsed here; any date handling is up to
             * the caller.
             */
            String announce_time;
            String phone;
            String image;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getAccount() { return account; }
            public String getAnnounce_time() { return announce_time; }
            public String getPhone() { return phone; }
            public String getImage() { return image; }
        }
    }
}
