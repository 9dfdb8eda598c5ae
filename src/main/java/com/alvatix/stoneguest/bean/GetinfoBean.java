/*
 * Getter-only holder of a reply whose single result object carries dbb, t_name and headimg as
 * Strings.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/get_info (MysnatchActivity): coin balance, nickname and avatar. */
public class GetinfoBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    /**
     * Every getter returns null until its field is set, so display code needs a fallback for
     * absent values.
     */
    public static class ResultBean {
        private String dbb;
        private String t_name;
        private String headimg;
        public String getDbb() { return dbb; }
        public String getT_name() { return t_name; }
        public String getHeadimg() { return headimg; }
    }
}
