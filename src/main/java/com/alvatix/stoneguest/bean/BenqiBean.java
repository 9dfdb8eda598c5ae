/*
 * Getter-only holder of a reply: status and message, then a result object that wraps the int
 * is_all and a list of participation entries.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Who joined a period (Production/get_participation_record). */
public class BenqiBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * is_all is an int, so it reads 0 when never set, while the String fields read null.
         */
        int is_all;
        List<DataBean> data;

        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            /**
             * buy_count and the other entry fields are Strings, so numeric use needs parsing
             * first, for example "5" to 5.
             */
            String buy_count;
            String city;
            String ip;
            String phone;
            String add_time;
            String headimg;

            public String getBuy_count() { return buy_count; }
            public String getCity() { return city; }
            public String getIp() { return ip; }
            public String getPhone() { return phone; }
            public String getAdd_time() { return add_time; }
            public String getHeadimg() { return headimg; }
        }
    }
}
