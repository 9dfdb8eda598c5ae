/*
 * Shows an invite-friends screen that fetches the invitation's text, link and images for a
 * logged-in user. It then lets the user share them to WeChat, WeChat Moments, Weibo or QQ from a
 * popup. onCreate sets up the QQ and WeChat clients, places the invite image using
 * screen-proportional margins, and either asks the user to log in or calls GetInvitation.
 * GetInvitation fills the share_* fields and loads share_image in the background. The popup
 * buttons read those fields when tapped, so a share made before the response arrives sends empty
 * or null values. The popup is built on the first tap and reused.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.share.BaseUiListener;
import com.alvatix.stoneguest.share.HYWeiboShareFunc;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.alvatix.stoneguest.wxapi.bean.ShareBean;
import com.alvatix.stoneguest.wxapi.func.HYWXShareFunc;
import com.alvatix.stoneguest.wxapi.sharetype.ShareType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：ShareActivity
 * 描    述：邀请好友
 */
public class ShareActivity extends PageBaseActivity implements IWeiboHandler.Response {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    /**
     * The WeChat client, registered with the app id in onCreate.
     */
    private IWXAPI api;
    //要分享的图片
    Bitmap share_image;
    /**
     * URL of the share image; QQ receives this URL, while WeChat and Weibo receive the loaded
     * bitmap.
     */
    String share_logo = "";// 图片
    /**
     * Has no initial value, so it is null until GetInvitation succeeds, unlike the other text
     * fields, which start empty.
     */
    String share_title;// 标题
    String share_content = "";// 内容
    String share_url = "";// 链接
    /**
     * Created on the first tap of tv_share and kept for later taps.
     */
    PopupWindow popWindow;

    Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        tvTitlename.setText("邀请好友");
        // Used only by the QQ button in the popup.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // The offset h is Tools.px2dip(this, 45). Multiplying before dividing keeps integer
        // precision: if the screen height minus h is 1860, the top margin is 370*1860/930 = 740
        // and the bottom is 240*1860/930 = 480.
        int marginTop = 370 * (Tools.getScreenHeight(ShareActivity.this) - Tools.px2dip(ShareActivity.this, 45.0F)) / 930;
        int marginBottom = 240 * (Tools.getScreenHeight(ShareActivity.this) - Tools.px2dip(ShareActivity.this, 45.0F)) / 930;
        // For a width of 1166, left is 162*1166/583 = 324 and right is 160*1166/583 = 320.
        int marginLeft = 162 * Tools.getScreenWidth(ShareActivity.this) / 583;
        int marginRight = 160 * Tools.getScreenWidth(ShareActivity.this) / 583;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //通过Margin改变位置
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // These new params carry no alignment rules and replace the layout's own, so the image's
        // place comes only from the margins.
        ivShare.setLayoutParams(lp);
        // An empty stored userid counts as logged out, and in that case the invitation is not
        // requested.
        if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
            new MyDialog(this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    // Both dialog buttons finish this screen, so it does not stay open without a
                    // login.
                    Intent in = new Intent(ShareActivity.this, MainActivity.class);
                    in.putExtra("id", "1");
                    startActivity(in);
                    finish();
                }

                @Override
                public void cancleOnClick(View v) {
                    finish();
                }
            }).show();
        } else {
            GetInvitation();
        }
    }

    /**
     * Both ids route here, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.tv_share, R.id.tv_myshare})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_share: //邀请好友
                // Only the first tap builds the popup; later taps reshow the same instance, whose
                // listeners read the share fields as they stand at tap time.
                if (popWindow == null) {
                    initpopw();
                    popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);// 设置layout在PopupWindow中显示的位置
                }
                break;
            case R.id.tv_myshare: //我的邀请
                intent = new Intent(getApplicationContext(), MyShareActivity.class);
                startActivity(intent);
                break;
        }
    }

    ///popuwindow数据
    private void initpopw() {
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        View view = layoutInflater.inflate(R.layout.pop_share, null);
        // Fills the whole window; the ps and quxiao views both dismiss it.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true); //使弹窗可获取焦点并接收点击事件
        // A background must be set for a tap outside the popup's content to dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.ps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ShareBean is built at tap time, so a share made after the image has loaded
                // carries the bitmap.
                HYWXShareFunc.shareWX(ShareActivity.this, ShareType.shareWechat,
                        new ShareBean(share_url, R.mipmap.ic_launcher, share_title, share_content, share_image));
            }
        });
        view.findViewById(R.id.ll_pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same content as the chat share; only the ShareType differs.
                HYWXShareFunc.shareWX(ShareActivity.this, ShareType.shareTimeLine,
                        new ShareBean(share_url, R.mipmap.ic_launcher, share_title, share_content, share_image));
            }
        });
        view.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo's bean is filled through setters and uses R.drawable.ic_launcher, whereas
                // the WeChat shares pass R.mipmap.ic_launcher.
                ShareBean shareBean = new ShareBean();
                shareBean.setDesc(share_content);
                shareBean.setShare_icon(R.drawable.ic_launcher);
                shareBean.setShareUrl(share_url);
                shareBean.setTitle(share_title);
                shareBean.setImageurl(share_image);
                // The activity itself is passed as the IWeiboHandler.Response, so results arrive
                // at onResponse below.
                HYWeiboShareFunc.share(ShareActivity.this, shareBean, ShareActivity.this);
            }
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, share_title);
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, share_content);
                bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, share_url);
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, share_logo);
                // The share title also fills the app name field.
                bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, share_title);
                mTencent.shareToQQ(ShareActivity.this, bundle, new BaseUiListener(ShareActivity.this));
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Weibo results are received and ignored, so a share shows no feedback here.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    /**
     * Runs without a progress dialog. On a network error it shows only a toast and leaves the
     * share fields at their initial values.
     */
    public void GetInvitation() {
        long time = System.currentTimeMillis() / 1000;
        String sgin = "YOUR_SIGN_SECRET" + time;
        Tools.SHA256(sgin);
        String url = AppHttpUrl.GetInvitation;
        String timetamp = AppUtils.time();
        String key_app = AppUtils.key_app();
        // As in the list screen, the signature uses the same timestamp and key_app sent with the
        // request.
        String signature = AppUtils.signature(timetamp, key_app);
        OkHttpUtils
                .post()//
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timetamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ShareActivity.this.getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    JSONObject js = jsonObject.getJSONObject("result");
                                    // Each success overwrites these fields, and the popup reads
                                    // them whenever it is tapped.
                                    share_logo = js.getString("share_image");
                                    share_url = js.getString("url");
                                    share_title = js.getString("share_title");
                                    share_content = js.getString("share_content");
                                    // The on-screen invite image comes from the "image" key,
                                    // separate from share_image below.
                                    Tools.ImageLoaderShow(ShareActivity.this, js.getString("image"), ivShare);
                                    // Stores the link in preferences under the key "share_url".
                                    MySharedPreference.save("share_url", share_url, getApplicationContext());
                                    // An empty share_image skips loading, so the bitmap stays null
                                    // and only the QQ share has an image source, the empty URL.
                                    if (!"".equals(js.getString("share_image"))) {
                                        // Initialises the global ImageLoader with MyImageLoader's
                                        // config before use; Universal Image Loader ignores a
                                        // second init with a warning.
                                        ImageLoader.getInstance().init(MyImageLoader.getConfig(ShareActivity.this));
                                        ImageLoader mImageLoader = ImageLoader.getInstance();
                                        mImageLoader.displayImage(js.getString("share_image"), iv_image, MyImageLoader.getOption(), new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {

                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                                // The bitmap is kept only on completion; failure or
                                                // cancel leaves the previous value, which is null on
                                                // the first load.
                                                share_image = bitmap;
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {

                                            }

                                        });
                                    }
                                    break;

                                default:
                                    // A non-zero status shows the server's message and leaves the
                                    // share fields untouched.
                                    Toast.makeText(ShareActivity.this.getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A missing key stops parsing midway, so fields assigned before it are
                            // updated and the rest keep their old values.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
