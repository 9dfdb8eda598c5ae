/*
 * Holds one goods row: image, title, price and gid. price is a String and needs parsing for any
 * arithmetic.
 */
package com.alvatix.stoneguest.bean.main;

/** 石头币商城商品（get_sorts_goods.php 的 data）。 */
public class GoodsBean {
    private String image, title, price, gid;
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getGid() { return gid; }
}
