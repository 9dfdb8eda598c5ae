/*
 * Holds one period on sale. It has the imgs gallery list, sort_id, title, introduction, the
 * period's id and gid, a cover image, and the counts participants_count, partake and rest. The
 * fields are package-private and have only getters.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A period on sale (Production/get_product_detail_ing). */
public class ShoppxianghqBean {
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
        String id;
        String gid;
        /**
         * participants_count, partake and rest are Strings, so any ratio or progress built from
         * them must parse each one and handle null.
         */
        String participants_count;
        String partake;
        String rest;
        String image;

        public List<String> getImgs() { return imgs; }
        public String getSort_id() { return sort_id; }
        public String getTitle() { return title; }
        public String getIntroduction() { return introduction; }
        public String getId() { return id; }
        public String getGid() { return gid; }
        public String getParticipants_count() { return participants_count; }
        public String getPartake() { return partake; }
        public String getRest() { return rest; }
        public String getImage() { return image; }
    }
}
