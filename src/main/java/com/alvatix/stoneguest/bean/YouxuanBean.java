/*
 * Lists recommended periods directly under result, with no paging wrapper. Each ResultBean has id,
 * title, image and the Strings count, partake and remainder, which must be parsed before use as
 * numbers.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Recommended periods (Index/get_recommend). */
public class YouxuanBean {
    String status;
    String message;
    List<ResultBean> result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        String id;
        String title;
        String image;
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
