package com.alvatix.stoneguest.ui.Bean;

/** One invited friend (get_friend_register_history): phone and register time. */
public class ShareBean {
    private String phone;
    private String addtime;

    public String getPhone() {
        return phone;
    }

    public String getAddtime() {
        return addtime;
    }
}
