/*
 * Read-only holder of one spending record. Sorts, status, money, num, stb and addtime stay raw
 * server strings, and callers interpret them, since nothing here parses or sets them.
 */
package com.alvatix.stoneguest.ui.Bean;

/** One stone-coin spending (get_balance): a withdrawal or a draw. */
public class SurpluStoneBean {
    private String sorts;
    private String status;
    private String money;
    private String title;
    private String num;
    private String stb;
    private String addtime;

    public String getSorts() {
        return sorts;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getStb() {
        return stb;
    }

    public String getAddtime() {
        return addtime;
    }
}
