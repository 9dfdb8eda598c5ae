/*
 * Shares a web page card to Weibo from an Activity. share creates a new SDK API instance on each
 * call, stores it in the static field and registers it. It then lets that instance process any
 * result carried by the Activity's intent. Next it wraps the page object built by getWebpageObj in
 * a multi-message request and sends it with auth info and any saved access token. getWebpageObj
 * fills title, text, thumbnail and link from the ShareBean, and uses fixed defaults where a value
 * is missing.
 */
package com.alvatix.stoneguest.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.wxapi.bean.ShareBean;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

public class HYWeiboShareFunc {
    /**
     * Holds the API from the latest share call; share reassigns it before every use, so no
     * instance carries over from one call to the next.
     */
    private static IWeiboShareAPI mWeiboShareAPI=null;

    /**
     *
     * @param activity
     * @param beanObject  微博分享参数实体  String title, String desc,Bitmap image, String url
     * @param wbResponse  微博分享结果回调，通常在分发微博消息的时候会用到
     */
    public static void share(final Activity activity, ShareBean beanObject, IWeiboHandler.Response wbResponse) {
        // 创建微博 SDK 接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
       // 注册到新浪微博
        mWeiboShareAPI.registerApp();
       // 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
       // 需要调用 {@link IWeiboShareAPI#handleWeiboResponse} 来获取结果，保证 SDK 内部处于正确状态
        if (activity.getIntent() != null) {
            mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), wbResponse);
        }
        // 2. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getWebpageObj(activity,beanObject);

        // 3. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // The app key, redirect URL and permission scope given here travel with the request into
        // sendRequest.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
        // Stays empty when AccessTokenKeeper returns null, so the request is still sent, just
        // without a token.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
		// Only completion gives the user feedback, as a short toast on the application context.
		mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
			@Override
			public void onWeiboException(WeiboException e) {
				
			}
			@Override
			public void onComplete(Bundle bundle) {
				
				Toast.makeText(activity.getApplicationContext(), "分享成功！", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel() {
				}
		});

    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @param bean 分享消息中的数据实体  String title, String description,Bitmap image, String url
     * @return 多媒体（网页）消息对象。
     */
    private static WebpageObject getWebpageObj(Activity activity, ShareBean bean) {
        // Each call gets a new GUID as identify, so two shares of the same bean still produce
        // distinct objects.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();

        //微博内容
        if(!"".equals(bean.getTitle())) {
            mediaObject.title = bean.getTitle();
        }else{
            mediaObject.title = "石头客";
        }

        // Description and default text always end up as the same string: the bean's desc, or the
        // default when desc is empty.
        if(!"".equals(bean.getDesc())) {
            mediaObject.description = bean.getDesc();
            mediaObject.defaultText = bean.getDesc();
        }else{
            mediaObject.description = "石头客";
            mediaObject.defaultText = "石头客";
        }

        Bitmap thumb;//缩略图
        // Without a bitmap in the bean, the launcher icon is decoded from resources and used as
        // the thumbnail.
        if(bean.getImageurl()!= null) {
            thumb  =bean.getImageurl();
        }else{
            thumb= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        }
        mediaObject.setThumbImage(thumb);

        System.out.print(">>>>>>>>>"+thumb);
        // Unlike title and desc, the link falls back on null rather than on an empty string, so an
        // empty URL is kept as it is.
        if(bean.getShareUrl() == null) {
            mediaObject.actionUrl = "https://www.baidu.com";
        }else {
            mediaObject.actionUrl = bean.getShareUrl();
        }
        return mediaObject;
    }
}
