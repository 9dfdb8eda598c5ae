/*
 * Shows an invitation screen whose image and share link come from the server, and offers a popup
 * for sharing that link to WeChat chats, WeChat Moments, Weibo or QQ. HY_init sizes the image from
 * the screen dimensions, creates the QQ, WeChat and Weibo clients, and then starts two signed POST
 * requests. One request loads the image into iv_share, and the other fills share_url and
 * share_logo. The popup is built on the first share tap and reused after that. Its handlers read
 * share_url and share_logo only when tapped, so they use whatever the URL request has stored by
 * then. Weibo replies come back through onNewIntent.
 */
package com.alvatix.stoneguest.userinfor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.share.BaseUiListener;
import com.alvatix.stoneguest.share.HYWeiboShareFunc;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.wxapi.bean.ShareBean;
import com.alvatix.stoneguest.wxapi.func.HYWXShareFunc;
import com.alvatix.stoneguest.wxapi.sharetype.ShareType;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends HY_BaseEasyActivity implements IWeiboHandler.Response{
    PopupWindow popWindow;
    @ViewInject(R.id.iv_share)
    private ImageView iv_share;
    /**
     * Pixel margins for iv_share. They are computed once in HY_init and stay 0 until then.
     */
    int top = 0;
    int left = 0;
    int right = 0;
    int down = 0;
    private IWXAPI api;
    Tencent mTencent;
    /**
     * Assigns activity and HY_R_layout_id at construction, before any lifecycle method of this
     * activity runs.
     */
    public ShareActivity() {
        activity = this;
        HY_R_layout_id = R.layout.activity_shar;
    }

    @OnClick(R.id.fanhui)
    public void fanhui(View v){
        finish();
    }
    @OnClick(R.id.share)
    public void share(View v){
        // The popup is built only on the first tap, so its click listeners are attached once.
        // Later taps show the same instance centred over the tapped view's window.
        if (popWindow == null) {
            initpopw();
            popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void HY_initWidgetAction() {

    }

    @Override
    public void HY_initLayoutParams() {

    }
    @Override
    protected void HY_init() {
        // The usable height is the screen height minus what Tools.px2dip returns for 45. It is
        // split 370 : 320 : 240 over 930 parts into top margin, image space and bottom margin. For
        // example, a usable height of 930 gives top 370 and down 240.
        top = (Tools.getScreenHeight(activity) - Tools.px2dip(activity,45)) * 370 / 930;
        down = (Tools.getScreenHeight(activity) - Tools.px2dip(activity,45)) * 240 / 930;
        // The width is split the same way over 583 parts. A width of 583 gives left 162 and right
        // 160, which leaves 261 for the image.
        left = Tools.getScreenWidth(activity) * 162 / 583;
        right = Tools.getScreenWidth(activity) * 160 / 583;

        // These new params replace whatever the layout file set on iv_share, so only wrap_content
        // and the computed margins apply.
        RelativeLayout.LayoutParams relative_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relative_params.setMargins(left,top,right,down);
        iv_share.setLayoutParams(relative_params);
        // These clients must exist before they are used. The QQ button calls mTencent, and
        // onNewIntent calls mWeiboShareAPI when a Weibo reply arrives.
        mTencent= Tencent.createInstance("YOUR_QQ_APP_ID",this.getApplicationContext());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // registerApp is given the same id that was passed to createWXAPI.
        api.registerApp("YOUR_WECHAT_APP_ID");
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Both requests run concurrently. Each one calls showLoading, and each calls
        // dismissLoading when its reply or failure arrives.
        getInvitationImage();
        getInvitationUrl();
    }

    @Override
    protected void HY_activity_refresh(Map<String, String> currentPageData) {

    }

    @Override
    protected void HY_activity_return(Map<String, String> currentPageData) {

    }

    /**
     * Set only by a successful getInvitationUrl reply, and null before that. The share handlers
     * read these values at click time.
     */
    String share_url;
    String share_logo;
    /**
     * 邀请好友popwindow
     */
    private void initpopw() {
        // 获取自定义布局文件的视图
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_fenxiang, null);
        // FILL_PARENT in both directions makes the popup cover the whole window, with pop_fenxiang
        // as its content.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // 可聚焦
        popWindow.setFocusable(true);
        // 设置允许在外点击消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 防止虚拟软键盘被弹出菜单遮住
        popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout ll_weixin = (LinearLayout) view
                .findViewById(R.id.ll_weixin);
        LinearLayout ll_weibo = (LinearLayout) view
                .findViewById(R.id.ll_weibo);
        LinearLayout ll_pengyouquan = (LinearLayout) view
                .findViewById(R.id.ll_pengyouquan);
        LinearLayout ll_qq = (LinearLayout) view
                .findViewById(R.id.ll_qq);
        TextView quxiao = (TextView) view
                .findViewById(R.id.quxiao);
        ll_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The WeChat chat and Moments buttons differ only in ShareType. Both send
                // share_url with the launcher icon and the same fixed title and description.
                HYWXShareFunc.shareWX(ShareActivity.this, ShareType.shareWechat, new ShareBean(share_url, R.drawable.ic_launcher, "石头客", "你的好友邀请你来抢50元红包，更有高额返利等你拿，快来加入我们吧！"));

            }
        });
        ll_weibo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Weibo gets the same content as WeChat, filled in through setters. This activity
                // is passed as the handler that receives the response.
                ShareBean shareBean = new ShareBean();
                shareBean.setDesc("你的好友邀请你来抢50元红包，更有高额返利等你拿，快来加入我们吧！");
                shareBean.setShare_icon(R.drawable.ic_launcher);
                shareBean.setShareUrl(share_url);
                shareBean.setTitle("石头客");
                HYWeiboShareFunc.share(ShareActivity.this,shareBean,ShareActivity.this);
            }
        });
        ll_pengyouquan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HYWXShareFunc.shareWX(ShareActivity.this, ShareType.shareTimeLine, new ShareBean(share_url, R.drawable.ic_launcher, "石头客", "你的好友邀请你来抢50元红包，更有高额返利等你拿，快来加入我们吧！"));
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // QQ分享参数：req_type 1 为图文分享
                Bundle params = new Bundle();
                // Unlike the other three targets, QQ gets a remote image URL, share_logo from the
                // server, instead of the launcher drawable.
                params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString("title", "石头客");
                params.putString("summary", "你的好友邀请你来抢50元红包，更有高额返利等你拿，快来加入我们吧！");
                params.putString("targetUrl", share_url);
                params.putString("imageUrl", share_logo);
                params.putString("appName", "石头客");
                // BaseUiListener receives the result of the QQ share.
                mTencent.shareToQQ(ShareActivity.this, params, new BaseUiListener(activity));
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss only hides the popup. popWindow stays non-null, so the next share tap
                // shows the same instance again.
                popWindow.dismiss();
            }
        });
    }
    /**
     * Weibo share results delivered here are ignored, because the body is empty.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }
    /**
     * Stays null until HY_init assigns it.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        mWeiboShareAPI.handleWeiboResponse(intent, this);

    }



    private void getInvitationImage() {
        showLoading();
        // The signature is the SHA-256 of the sign key followed by the current Unix time in
        // seconds, and that same seconds value is sent as timestamp. For example, key K at time
        // 1000 hashes the string K1000.
        long date = System.currentTimeMillis() / 1000;
        String siteID = "YOUR_SIGN_KEY";
        String sign = "";
        sign += siteID;
        sign += date;
        String signature = Tools.SHA256(sign);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("signature", signature);
        params.add("timestamp", String.valueOf(date));
        System.out.println(AppHttpUrl.URL+"get_invitation_image.php?"+params.toString());
        // The URL ends in "?", but AsyncHttpClient.post sends the params in the request body. The
        // println above only logs them in query-string form.
        client.post(AppHttpUrl.URL+"get_invitation_image.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                // The loader is dismissed on failure as well as on success, so it never stays on
                // screen after a reply.
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);
                    System.out.println(">>>>>>>>" + result);
                    // Status 0 carries result.url for the image. Any other status shows the
                    // server's message as a toast.
                    int statu = obj.getInt("status");
                    switch (statu) {
                        case 0:
                            JSONObject json = obj.getJSONObject("result");
                            Tools.ImageLoaderShow(activity,json.getString("url"),iv_share);
                            break;

                        default:
                            // UnsupportedEncodingException is caught only because getBytes takes a
                            // charset name. The UTF-8 bytes are decoded again with the default
                            // charset.
                            Toast.makeText(
                                    getApplicationContext(),
                                    new String(obj
                                            .getString("message")
                                            .toString()
                                            .getBytes("utf-8")),
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This runs after either catch, so a malformed JSON reply still hides the loader.
                dismissLoading();
            }
        });
    }
    /**
     * Sends the same signed request as getInvitationImage, plus the userid stored in
     * MySharedPreference, with "" as the default.
     */
    private void getInvitationUrl() {
        showLoading();
        long date = System.currentTimeMillis() / 1000;
        String siteID = "YOUR_SIGN_KEY";
        String sign = "";
        sign += siteID;
        sign += date;
        String signature = Tools.SHA256(sign);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("signature", signature);
        params.add("timestamp", String.valueOf(date));
        params.add("userid", MySharedPreference.get("userid","",getApplicationContext()));
        System.out.println(AppHttpUrl.URL+"get_invitation_url.php?"+params.toString());
        client.post(AppHttpUrl.URL+"get_invitation_url.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);
                    System.out.println(">>>>>>>>" + result);
                    int statu = obj.getInt("status");
                    switch (statu) {
                        case 0:
                            JSONObject json = obj.getJSONObject("result");
                            // These values feed the share handlers. The url is also saved in
                            // MySharedPreference under share_url.
                            share_url = json.getString("url");
                            share_logo = json.getString("logo");
                            MySharedPreference.save("share_url",json.getString("url"),getApplicationContext());
                            break;

                        default:
                            Toast.makeText(
                                    getApplicationContext(),
                                    new String(obj
                                            .getString("message")
                                            .toString()
                                            .getBytes("utf-8")),
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }
}
