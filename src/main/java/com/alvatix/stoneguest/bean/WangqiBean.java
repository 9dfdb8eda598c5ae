/*
 * Holds a page of past periods as a result wrapper with is_all and a data list. Each DataBean
 * gives the period id, account, buy_count, phone, announce_time and headimg.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Past periods of a goods (Production/get_previous_record). */
public class WangqiBean {
    /**
     * This class has no status or message field, so success cannot be read from this object;
     * result is null if the reply lacks it.
     */
    ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        int is_all;
        List<DataBean> data;

        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            String id;
            String account;
            String buy_count;
            String phone;
            String announce_time;
            String headimg;

            public String getId() { return id; }
            public String getAccount() { return account; }
            public String getBuy_count() { return buy_count; }
            public String getPhone() { return phone; }
            public String getAnnounce_time() { return announce_time; }
            public String getHeadimg() { return headimg; }
        }
    }
}
