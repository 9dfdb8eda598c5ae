/*
 * Shares a ShareBean as a WeChat web-page message through the WeChat open SDK. It registers the
 * app, wraps a WXWebpageObject in a WXMediaMessage with title, description and thumbnail, and
 * sends it to the chat or moments scene chosen by ShareType. A toast reports when sendReq returns
 * false.
 */
package com.alvatix.stoneguest.wxapi.func;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alvatix.stoneguest.wxapi.bean.ShareBean;
import com.alvatix.stoneguest.wxapi.sharetype.ShareType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享网页：好友会话或朋友圈
 */
public class HYWXShareFunc {

    public static void shareWX(Activity activity, ShareType type, ShareBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle();
        msg.description = bean.getDesc();
        // 没有缩略图时用图标
        Bitmap thumb = bean.getImageurl() != null ? bean.getImageurl()
                : BitmapFactory.decodeResource(activity.getResources(), bean.getShare_icon());
        // decodeResource returns null for a resource it cannot decode, and the message is then
        // sent without a thumbnail.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction string tags this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only shareTimeLine goes to moments; shareWechat, or a null type, goes to a chat.
        req.scene = type == ShareType.shareTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            // The application context is used for the toast, not the activity itself.
            Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
