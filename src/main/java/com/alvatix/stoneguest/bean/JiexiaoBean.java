/*
 * Getter-only holder of a reply whose result holds is_all and a list of entries with id, title,
 * image, participants_count and an int full_time.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Periods counting down (Index/get_newest_list). */
public class JiexiaoBean {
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
            String participants_count;
            /**
             * Unlike the other entry fields, full_time is an int, so it reads 0 rather than null
             * when unset and needs no parsing.
             */
            int full_time;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getParticipants_count() { return participants_count; }
            public int getFull_time() { return full_time; }
        }
    }
}
