/*
 * Holds a drawn period with its winner. It has the goods' imgs, sort_id, title and introduction,
 * the gid and period id, then the winning account, announce_time, buy_count, phone and headimg,
 * plus is_buy. Its name differs from ZhongjianBean only in case and one letter, so check which one
 * an import means.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A drawn period with its winner (Production/get_dbed_detail). */
public class zhongjiangBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        List<String> imgs;
        String sort_id;
        String title;
        String introduction;
        String gid;
        String id;
        String account;
        String announce_time;
        String buy_count;
        String phone;
        String headimg;
        /**
         * A String, not a boolean; this class does not define its values.
         */
        String is_buy;

        public List<String> getImgs() { return imgs; }
        public String getSort_id() { return sort_id; }
        public String getTitle() { return title; }
        public String getIntroduction() { return introduction; }
        public String getGid() { return gid; }
        public String getId() { return id; }
        public String getAccount() { return account; }
        public String getAnnounce_time() { return announce_time; }
        public String getBuy_count() { return buy_count; }
        public String getPhone() { return phone; }
        public String getHeadimg() { return headimg; }
        public String getIs_buy() { return is_buy; }
    }
}
