/*
 * Getter-only holder of a reply whose result names one purchase by pid and title, with count_num
 * and the list of numbers in account.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Reply of User/get_user_accounts: the user's lucky numbers of one purchase. */
public class DuobaojiluBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String count_num;
        private String title;
        private String pid;
        /**
         * Holds plain strings, one per number; count_num is a separate String and is not computed
         * from this list's size.
         */
        private List<String> account;
        public String getCount_num() { return count_num; }
        public String getTitle() { return title; }
        public String getPid() { return pid; }
        public List<String> getAccount() { return account; }
    }
}
