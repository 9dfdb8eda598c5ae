/*
 * Holds status, message and one ResultBean with name, phone, address and type to fill an edit
 * form. type is a String whose values this class never checks.
 */
package com.alvatix.stoneguest.bean;

/** Reply of User/get_address: one address to edit. */
public class SetaddressBean {
    private String status;
    private String message;
    private ResultBean result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String name;
        private String phone;
        private String address;
        private String type;
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getType() { return type; }
    }
}
