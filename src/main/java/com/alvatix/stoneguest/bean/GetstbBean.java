/*
 * Getter-only holder of a reply whose result wraps one String, cz_money; parse it before comparing
 * it as a number, for example "100" to 100.
 */
package com.alvatix.stoneguest.bean;

/** Stone coin top-up threshold (User/get_stb). */
public class GetstbBean {
    String status;
    String message;
    ResultBean result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        String cz_money;

        public String getCz_money() { return cz_money; }
    }
}
