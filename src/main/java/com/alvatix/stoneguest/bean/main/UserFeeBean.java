/*
 * Holds one record's title, gold, invitationuserphone and createtime, all Strings. gold must be
 * parsed before it can be summed.
 */
package com.alvatix.stoneguest.bean.main;

/** 石头币记录（get_user_fee.php 的 data）。 */
public class UserFeeBean {
    private String title, gold, invitationuserphone, createtime;
    public String getTitle() { return title; }
    public String getGold() { return gold; }
    public String getInvitationuserphone() { return invitationuserphone; }
    public String getCreatetime() { return createtime; }
}
