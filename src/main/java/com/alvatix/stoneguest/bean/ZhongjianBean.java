/*
 * Holds one page of the user's prizes as status, message and a result wrapper. Its data list has
 * one DataBean per prize with id, hid, image, title, period_id, phone, account, announce_time,
 * sort_id and a status String for the delivery state.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of the user's won prizes and their delivery state (User/get_lottery_list). */
public class ZhongjianBean {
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
            private String image;
            private String title;
            private String period_id;
            private String phone;
            private String account;
            private String announce_time;
            private String sort_id;
            /**
             * The only field with a setter, so code that holds a row can change its status in
             * place. Every other field keeps the value it was mapped with.
             */
            private String status;
            public String getId() { return id; }
            public String getHid() { return hid; }
            public String getImage() { return image; }
            public String getTitle() { return title; }
            public String getPeriod_id() { return period_id; }
            public String getPhone() { return phone; }
            public String getAccount() { return account; }
            public String getAnnounce_time() { return announce_time; }
            public String getSort_id() { return sort_id; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
        }
    }
}
