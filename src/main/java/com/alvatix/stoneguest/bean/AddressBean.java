/*
 * Getter-only holder of a reply: a String status and message, and a result list of addresses, each
 * with id, name, phone, address and type.
 */
package com.alvatix.stoneguest.bean;

import java.util.List;

/** Reply of User/get_addresses and User/del_address: the user's delivery addresses. */
public class AddressBean {
    /**
     * status is a String, so a check against a code compares text, for example "0", not an int.
     */
    private String status;
    private String message;
    private List<ResultBean> result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }
    public static class ResultBean {
        private String id;
        private String name;
        private String phone;
        private String address;
        private String type;
        public String getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getType() { return type; }
    }
}
