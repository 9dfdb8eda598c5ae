/*
 * Holds eight string fields, each with a plain getter and setter and no checks, so any field never
 * set reads back as null.
 */
package com.alvatix.stoneguest.ui.Bean;

/**
 * No value is parsed or validated here: a money field, for instance, stays exactly the text it was
 * given, and getters return whatever the setters last stored.
 */
public class PlatformBean {
    private String apptj_id;
    private String apptj_logo;
    private String apptj_title;
    private String apptj_stb;
    private String apptj_money;
    private String apptj_xy;
    private String apptj_lilv;
    private String apptj_terminal;

    public String getApptj_id() {
        return apptj_id;
    }

    public void setApptj_id(String apptj_id) {
        this.apptj_id = apptj_id;
    }

    public String getApptj_logo() {
        return apptj_logo;
    }

    public void setApptj_logo(String apptj_logo) {
        this.apptj_logo = apptj_logo;
    }

    public String getApptj_title() {
        return apptj_title;
    }

    public void setApptj_title(String apptj_title) {
        this.apptj_title = apptj_title;
    }

    public String getApptj_stb() {
        return apptj_stb;
    }

    public void setApptj_stb(String apptj_stb) {
        this.apptj_stb = apptj_stb;
    }

    public String getApptj_money() {
        return apptj_money;
    }

    public void setApptj_money(String apptj_money) {
        this.apptj_money = apptj_money;
    }

    public String getApptj_xy() {
        return apptj_xy;
    }

    public void setApptj_xy(String apptj_xy) {
        this.apptj_xy = apptj_xy;
    }

    public String getApptj_lilv() {
        return apptj_lilv;
    }

    public void setApptj_lilv(String apptj_lilv) {
        this.apptj_lilv = apptj_lilv;
    }

    public String getApptj_terminal() {
        return apptj_terminal;
    }

    public void setApptj_terminal(String apptj_terminal) {
        this.apptj_terminal = apptj_terminal;
    }
}
