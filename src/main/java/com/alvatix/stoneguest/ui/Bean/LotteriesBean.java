package com.alvatix.stoneguest.ui.Bean;

/** A winner of lucky_wheel_page (the winners ticker). */
public class LotteriesBean {
    private String phone;
    private String award;

    public String getPhone() { return phone; }
    public String getAward() { return award; }
}
