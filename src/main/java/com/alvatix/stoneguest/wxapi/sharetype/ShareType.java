/*
 * The two WeChat destinations: shareWechat for a chat and shareTimeLine for moments, as
 * HYWXShareFunc maps them.
 */
package com.alvatix.stoneguest.wxapi.sharetype;

/**
 * 微信分享的去处：好友会话或朋友圈
 */
public enum ShareType {
    shareWechat, shareTimeLine
}
