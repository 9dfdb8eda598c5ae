package com.alvatix.stoneguest.ui.Bean;

/** A red packet of the user (get_red_packets): status "1" not activated, "0" claimable, other claimed. */
public class RedBean {
    private String id;
    private String status;
    private String name;
    private String money;
    private String tip;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getTip() {
        return tip;
    }
}
