/*
 * Getter-only holder of a reply whose result is a single object, not a list, holding an image, a
 * title, exchange_number and exchange_pass.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/get_exchange_award: redemption code of a virtual prize. */
public class DuijiangBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    /**
     * getResult returns null until the result is set, so callers that read the code fields need a
     * null check.
     */
    public static class ResultBean {
        private String image;
        private String exchange_number;
        private String exchange_pass;
        private String title;
        public String getImage() { return image; }
        public String getExchange_number() { return exchange_number; }
        public String getExchange_pass() { return exchange_pass; }
        public String getTitle() { return title; }
    }
}
