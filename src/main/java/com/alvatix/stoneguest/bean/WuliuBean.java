/*
 * Wraps the courier reply in status, message and one ResultBean with expressage_name,
 * expressage_number and expressage_phone, all Strings. result is null when the reply has no result
 * key, so check it before reading.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/get_expressage: courier details of a shipped prize. */
public class WuliuBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String expressage_name;
        private String expressage_number;
        private String expressage_phone;
        public String getExpressage_name() { return expressage_name; }
        public String getExpressage_number() { return expressage_number; }
        public String getExpressage_phone() { return expressage_phone; }
    }
}
