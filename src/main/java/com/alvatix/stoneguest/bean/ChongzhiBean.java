/*
 * Getter-only holder of a reply for a page of coin records; its result carries is_all, the total
 * dbb_num and a list of DataBean rows.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** A page of coin records with their total (User/get_dbb_income, get_dbb_expenditure, get_dbb_recharge). */
public class ChongzhiBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private int is_all;
        /**
         * dbb_num is a String, so summing it or comparing it as a number needs parsing first.
         */
        private String dbb_num;
        private List<DataBean> data;
        public int getIs_all() { return is_all; }
        public String getDbb_num() { return dbb_num; }
        public List<DataBean> getData() { return data; }
        public static class DataBean {
            /**
             * Each row holds headimg, dbb, pid, money, add_time and sid, all Strings that read
             * null when unset.
             */
            private String headimg;
            private String dbb;
            private String pid;
            private String money;
            private String add_time;
            private String sid;
            public String getHeadimg() { return headimg; }
            public String getDbb() { return dbb; }
            public String getPid() { return pid; }
            public String getMoney() { return money; }
            public String getAdd_time() { return add_time; }
            public String getSid() { return sid; }
        }
    }
}
