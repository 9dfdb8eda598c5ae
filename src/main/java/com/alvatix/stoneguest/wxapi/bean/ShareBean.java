/*
 * A mutable holder for one web-page share: link, icon resource id, title, description and an
 * optional thumbnail Bitmap. HYWXShareFunc reads it, using the Bitmap when set and otherwise
 * decoding the icon; the four-argument constructor leaves the Bitmap null.
 */
package com.alvatix.stoneguest.wxapi.bean;

import android.graphics.Bitmap;

/**
 * 分享参数：链接、图标、标题、描述、缩略图
 */
public class ShareBean {
    private String shareUrl;
    /**
     * A drawable resource id, decoded only when no Bitmap is given.
     */
    private int share_icon;
    private String title;
    private String desc;
    /**
     * A Bitmap used as the thumbnail as it is; null falls back to share_icon.
     */
    private Bitmap imageurl;

    public ShareBean() {
    }

    public ShareBean(String shareUrl, int share_icon, String title, String desc) {
        this(shareUrl, share_icon, title, desc, null);
    }

    public ShareBean(String shareUrl, int share_icon, String title, String desc, Bitmap imageurl) {
        this.shareUrl = shareUrl;
        this.share_icon = share_icon;
        this.title = title;
        this.desc = desc;
        this.imageurl = imageurl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(int share_icon) {
        this.share_icon = share_icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getImageurl() {
        return imageurl;
    }

    public void setImageurl(Bitmap imageurl) {
        this.imageurl = imageurl;
    }
}
