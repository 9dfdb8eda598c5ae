/*
 * Holds one promotion row: id, status, start_date, end_date, image, title, pageviews, the like
 * fields, a url, and share_content and share_image for sharing. Every field is a String, including
 * counts, which must be parsed before use as numbers.
 */
package com.alvatix.stoneguest.ui.Bean;

/** A promotion row of get_activity_list (ActivityAdapter). */
public class ActivityBean {
    private String id;
    private String status;
    private String start_date;
    private String end_date;
    private String image;
    private String title;
    private String pageviews;
    private String likesnum;
    private String likesstatus;
    private String url;
    private String share_content;
    private String share_image;

    public String getId() { return id; }
    public String getStatus() { return status; }
    public String getStart_date() { return start_date; }
    public String getEnd_date() { return end_date; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getPageviews() { return pageviews; }
    public String getLikesnum() { return likesnum; }
    /**
     * likesnum and likesstatus are the only settable fields, so a row's like count and like state
     * can change in place after mapping without reloading the list.
     */
    public void setLikesnum(String likesnum) { this.likesnum = likesnum; }
    public String getLikesstatus() { return likesstatus; }
    public void setLikesstatus(String likesstatus) { this.likesstatus = likesstatus; }
    public String getUrl() { return url; }
    public String getShare_content() { return share_content; }
    public String getShare_image() { return share_image; }
}
