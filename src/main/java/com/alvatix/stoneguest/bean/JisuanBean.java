/*
 * Carries the reply for a lucky-number computation: time_sum, lucky_num, numbers and numbers_date,
 * plus one DataBean per entry with add_time, phone and time_num. Every value is a String, so
 * re-checking the sum means parsing each one. The fields are package-private, so code in this
 * package can also set them directly.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** How a lucky number was computed (Production/get_count). */
public class JisuanBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        String time_sum;
        String lucky_num;
        String numbers;
        String numbers_date;
        List<DataBean> data;

        public String getTime_sum() { return time_sum; }
        public String getLucky_num() { return lucky_num; }
        public String getNumbers() { return numbers; }
        public String getNumbers_date() { return numbers_date; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            String add_time;
            String phone;
            String time_num;

            public String getAdd_time() { return add_time; }
            public String getPhone() { return phone; }
            public String getTime_num() { return time_num; }
        }
    }
}
