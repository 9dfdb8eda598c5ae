/*
 * Holds one share post in full. Next to status and message, the single ResultBean gives the
 * author's phone and headimg, share_time, title and content, the period_id, buy_count, account,
 * announce_time and the post's image list. Only getters exist, so the values are exactly what was
 * mapped from the reply.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** One share post (User/get_share_detail, Index/get_share_detail). */
public class LishiItemBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String phone;
        private String share_time;
        private String title;
        private String period_id;
        /**
         * A String; parse it before using it as a number.
         */
        private String buy_count;
        private String account;
        private String headimg;
        private String announce_time;
        private String content;
        /**
         * Null when the reply omits images, so a gallery built from it must check for null first.
         */
        private List<String> images;
        public String getPhone() { return phone; }
        public String getShare_time() { return share_time; }
        public String getTitle() { return title; }
        public String getPeriod_id() { return period_id; }
        public String getBuy_count() { return buy_count; }
        public String getAccount() { return account; }
        public String getHeadimg() { return headimg; }
        public String getAnnounce_time() { return announce_time; }
        public String getContent() { return content; }
        public List<String> getImages() { return images; }
    }
}
