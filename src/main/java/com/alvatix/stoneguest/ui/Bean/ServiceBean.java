/*
 * Read-only holder of one service contact: name, image, tel and qq strings. Nothing here sets
 * them, so they are filled only reflectively.
 */
package com.alvatix.stoneguest.ui.Bean;

public class ServiceBean {
    private String service;
    private String name;
    private String image;
    private String tel;
    private String qq;

    public String getService() {
        return service;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }
}
