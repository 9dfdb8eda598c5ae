package com.alvatix.stoneguest.Utils;

public interface DizhiPosin {
    /**
     * 地址定位
     * @param map
     */
    void oncklis(int map);
}
