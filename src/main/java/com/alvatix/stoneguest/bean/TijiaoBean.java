package com.alvatix.stoneguest.bean;

/** Reply of User/save_order_address and User/confirm_receipt: result.status is the order's new state. */
public class TijiaoBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String status;
        public String getStatus() { return status; }
    }
}
