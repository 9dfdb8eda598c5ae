/*
 * Holds one prize row's image, gift, title, addtime and status as read-only Strings. This class
 * does not define the values status can take.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One prize won (get_draw_list). */
public class DrawBean {
    private String image;
    private String gift;
    private String title;
    private String addtime;
    private String status;

    public String getImage() {
        return image;
    }

    public String getGift() {
        return gift;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }
}
