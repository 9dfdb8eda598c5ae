/*
 * Getter-only holder of a reply for a page of periods; its result holds the int is_all and a list
 * of entries with id, title, image, count, partake and remainder.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of periods (Index/get_sort_periods, Index/get_sort_recommend). */
public class GoodshoppBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        int is_all;
        List<DataBean> data;

        public int getIs_all() { return is_all; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            String id;
            String title;
            String image;
            /**
             * count, partake and remainder are Strings, so any arithmetic on them needs them
             * parsed first, for example "10" and "4".
             */
            String count;
            String partake;
            String remainder;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getCount() { return count; }
            public String getPartake() { return partake; }
            public String getRemainder() { return remainder; }
        }
    }
}
