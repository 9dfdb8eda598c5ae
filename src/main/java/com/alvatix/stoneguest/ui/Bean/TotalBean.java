/*
 * Read-only holder of one earning record. Every value, including sorts, money, stb and subheading,
 * stays a raw string for callers to interpret, and nothing here sets them.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One stone-coin earning (get_total): a rebate, packet, invitation or sign-in. */
public class TotalBean {
    private String title;
    private String money;
    private String stb;
    private String addtime;
    private String sorts;
    private String subheading;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getStb() {
        return stb;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getSorts() {
        return sorts;
    }

    public String getSubheading() {
        return subheading;
    }
}
