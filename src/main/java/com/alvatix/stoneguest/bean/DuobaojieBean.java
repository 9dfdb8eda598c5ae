/*
 * Getter-only holder of a reply whose result carries two lists: data rows of money and
 * return_money, and banner rows with a picture and link fields.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Top-up amounts and banners (User/get_recharge_list). */
public class DuobaojieBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    /**
     * Each getter returns null until its list is set; a list that is set but empty has size 0.
     */
    public static class ResultBean {
        List<DataBean> data;
        List<BannerBean> banner;

        public List<DataBean> getData() { return data; }
        public List<BannerBean> getBanner() { return banner; }

        public static class DataBean {
            /**
             * money and return_money are Strings, so any arithmetic on them needs parsing first.
             */
            String money;
            String return_money;

            public String getMoney() { return money; }
            public String getReturn_money() { return return_money; }
        }

        public static class BannerBean {
            String a_pic;
            String link_type;
            String link_title;
            String url;

            public String getA_pic() { return a_pic; }
            public String getLink_type() { return link_type; }
            public String getLink_title() { return link_title; }
            public String getUrl() { return url; }
        }
    }
}
