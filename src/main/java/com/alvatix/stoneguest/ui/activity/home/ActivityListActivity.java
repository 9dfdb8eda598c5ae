/*
 * Lists activities in two tabs fetched from the server, hot (acttype 1) and past (acttype 2), and
 * carries out shares to QQ, WeChat, WeChat moments and Weibo that are sent to its handler.
 * onResume either asks a user without a userid to log in and closes, or clears the current tab's
 * list and calls GetActivityList. That method posts a signed request with the user id and acttype,
 * then refills the matching list in place and notifies its adapter. Tab clicks switch acttype,
 * rebuild that tab's adapter and fetch again. Share messages use what to pick the target (1
 * WeChat, 2 moments, 3 Weibo, 4 QQ) and carry a Bundle with title, content, url and logo.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.IntentEvent;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.share.BaseUiListener;
import com.alvatix.stoneguest.share.HYWeiboShareFunc;
import com.alvatix.stoneguest.ui.Bean.ActivityBean;
import com.alvatix.stoneguest.ui.adapter.ActivityAdapter;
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
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListActivity extends PageBaseActivity implements IWeiboHandler.Response {
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_remen)
    TextView tvRemen;
    @BindView(R.id.tv_wangqi)
    TextView tvWangqi;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.list)
    ListView listview;
    /**
     * Selects the tab: 1 for hot, 2 for past. It is sent as the acttype parameter and read again
     * when a response arrives to pick which list to fill.
     */
    int acttype = 1;
@BindView(R.id.iv_image)
    ImageView iv_image;
    /**
     * The lists are owned here and shared with their adapters, so they are cleared and refilled in
     * place rather than replaced.
     */
    List<ActivityBean> hot_activityList = new ArrayList<ActivityBean>();
    List<ActivityBean> wang_activityList = new ArrayList<ActivityBean>();
    ActivityAdapter hot_adapter;
    /**
     * Stays null until the past tab is first tapped; acttype only becomes 2 in that same click, so
     * onResume and the response handler reach it only after it exists.
     */
    ActivityAdapter wang_adapter;

    //    qq
    Tencent mTencent;
    //     微信
    private IWXAPI api;
    //    新浪微博
    private IWeiboShareAPI mWeiboShareAPI = null;
    Bitmap share_image;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            // The logo loads asynchronously. A WeChat or Weibo share waits for it: the message
            // comes back with arg1 1 once the load has ended, with share_image set to this logo,
            // or null (the app icon is sent) if it failed. QQ takes the logo as a URL. Each share
            // starts from null, so one without a logo sends the app icon, not an earlier logo.
            if(msg.arg1 == 0) share_image = null;
            if(!"".equals(b.getString("logo")) && msg.what != 4 && msg.arg1 == 0){
                // Message.obtain(msg) copies what and the data Bundle, so the re-sent message
                // keeps the same target and texts; arg1 1 makes the next pass skip this branch and
                // go to the switch.
                final Message loaded = Message.obtain(msg);
                loaded.arg1 = 1;
                ImageLoader.getInstance().init(MyImageLoader.getConfig(ActivityListActivity.this));
                ImageLoader imageLoader = ImageLoader.getInstance();
                // The logo is shown in iv_image while loading, but the bitmap used for sharing
                // comes from the listener callback.
                imageLoader.displayImage(b.getString("logo"), iv_image, MyImageLoader.getOption(),new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        sendMessage(loaded);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        share_image=bitmap;
                        sendMessage(loaded);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
                return;
            }
            switch (msg.what){
                // QQ receives the logo as an image URL rather than a bitmap, so it never waits for
                // the load.
                case 4:{//qq
                    final Bundle parms = new Bundle();
                    parms.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    parms.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, b.getString("title"));
                    parms.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY,b.getString("content"));
                    parms.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, b.getString("url"));
                    parms.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL,b.getString("logo"));
                    parms.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "石头客");
                    mTencent.shareToQQ(ActivityListActivity.this, parms, new BaseUiListener(ActivityListActivity.this));
                }break;
                case 3:{//sina
                    ShareBean shareBean = new ShareBean();
                    shareBean.setDesc(b.getString("content"));
                    shareBean.setShare_icon(R.mipmap.ic_launcher);
                    shareBean.setShareUrl(b.getString("url"));
                    shareBean.setTitle(b.getString("title"));
                    shareBean.setImageurl(share_image);
                    HYWeiboShareFunc.share(ActivityListActivity.this, shareBean,ActivityListActivity.this);
                }break;
                // Cases 1 and 2 build the same ShareBean and differ only in ShareType: a chat
                // share versus the moments timeline.
                case 1:{//wechat
                    HYWXShareFunc.shareWX(ActivityListActivity.this, ShareType.shareWechat,
                            new ShareBean(b.getString("url"), R.mipmap.ic_launcher, b.getString("title"),b.getString("content"), share_image));
                }break;
                case 2:{
                    HYWXShareFunc.shareWX(ActivityListActivity.this, ShareType.shareTimeLine,
                            new ShareBean(b.getString("url"), R.mipmap.ic_launcher, b.getString("title"),b.getString("content"), share_image));
                }break;
            }
        }
    };

    /**
     * Lets other code post share messages to this activity. Senders set what to 1–4, attach a
     * Bundle with title, content, url and logo, and leave arg1 at 0 so the logo branch can run.
     */
    public  Handler getHandler(){
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        ButterKnife.bind(this);
        tvTitlename.setText("活动专区");
        //        qq
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // 微信
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Only the hot tab's adapter is created here; the first fetch happens in onResume, which
        // follows onCreate.
        hot_adapter = new ActivityAdapter(ActivityListActivity.this, acttype, hot_activityList);
        listview.setAdapter(hot_adapter);
    }

    /**
     * Marks a tab active with the highlight colour and a visible underline; setNoSelected below
     * reverts both with grey text and an invisible but still laid-out underline.
     */
    public void setSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        line.setVisibility(View.VISIBLE);
    }

    public void setNoSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.darkgrey));
        line.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tv_remen, R.id.tv_wangqi})
    public void onClick(View view) {
        // Each tap, even on the tab already shown, builds a fresh adapter over that tab's list and
        // fetches again.
        switch (view.getId()) {
            case R.id.tv_remen:
                acttype = 1;
                setSelected(tvRemen, line1);
                setNoSelected(tvWangqi, line2);
                hot_adapter = new ActivityAdapter(ActivityListActivity.this, acttype, hot_activityList);
                listview.setAdapter(hot_adapter);
                GetActivityList();
                break;
            case R.id.tv_wangqi:
                acttype = 2;
                setSelected(tvWangqi, line2);
                setNoSelected(tvRemen, line1);
                wang_adapter = new ActivityAdapter(ActivityListActivity.this, acttype, wang_activityList);
                listview.setAdapter(wang_adapter);
                GetActivityList();
                break;
        }
    }

    /**
     * Shows the progress dialog, then posts key_app, signature, timestamp, userid and acttype; the
     * signature comes from AppUtils over the same timestamp and app key.
     */
    public void GetActivityList() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SECRET" + date;
        Tools.SHA256(sign);
        String url = AppHttpUrl.GetActivityList;
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("acttype", "" + acttype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println("hd" + response);
                            int status = jsonObject.getInt("status");
                            // Status 0 means success, and result is parsed as a JSON array of
                            // ActivityBean; any other status shows the server's message as a
                            // toast.
                            switch (status) {
                                case 0:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<ActivityBean>>() {
                                    }.getType();
                                    List<ActivityBean> ActivityList = new ArrayList<ActivityBean>();
                                    ActivityList = gson.fromJson(jsonObject.getString("result"), type);
                                    // The current tab's list is emptied and refilled with the
                                    // parsed items (e.g. 5 new items replace 3 old ones), then its
                                    // adapter redraws.
                                    if (acttype == 1) {
                                        if (hot_activityList.size() > 0) {
                                            hot_activityList.clear();
                                        }
                                        hot_activityList.addAll(ActivityList);
                                        hot_adapter.notifyDataSetChanged();
                                    } else {
                                        if (wang_activityList.size() > 0) {
                                            wang_activityList.clear();
                                        }
                                        wang_activityList.addAll(ActivityList);
                                        wang_adapter.notifyDataSetChanged();
                                    }
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();

                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, an error status, or a caught JSON or encoding
                        // exception, so the dialog closes in each of those cases.
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        // An empty stored userid means not logged in. The dialog's confirm button posts
        // IntentEvent(1) on EventBus and closes this screen; cancel just closes it.
        if(MySharedPreference.get("userid","",getApplicationContext()).equals("")){
            new MyDialog(ActivityListActivity.this,MyDialog.DIALOG_TWOOPTION,"","请先登录",new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    EventBus.getDefault().post(new IntentEvent(1));
                    finish();
                }

                @Override
                public void cancleOnClick(View v) {
                    finish();
                }
            }).show();
        }else {
            // Clearing first blanks the visible list while the refetch runs, so each return to
            // this screen reloads the current tab from the server.
            if (acttype == 1) {
                if (hot_activityList.size() > 0) {
                    hot_activityList.clear();
                    hot_adapter.notifyDataSetChanged();
                }
            } else {
                if (wang_activityList.size() > 0) {
                    wang_activityList.clear();
                    wang_adapter.notifyDataSetChanged();
                }
            }
            GetActivityList();
        }
        super.onResume();
    }

    /**
     * Weibo share results are not acted on.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }
}
