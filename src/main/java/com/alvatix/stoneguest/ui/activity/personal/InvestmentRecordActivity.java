/*
 * Shows a user's records in three tabs (approved, pending and failed) for one of three record
 * kinds chosen by the "mtype" extra, and pages each tab from a signed POST endpoint into its own
 * list and adapter. onCreate wires the views and the approved-tab adapter. onStart and each tab
 * tap reset page counters and call GetTotal, and the pull-to-refresh and load-more callbacks move
 * the current tab's counter before calling it too. The field state picks the tab, and GetTotal
 * snapshots it with the page so that a late reply lands in the list it was asked for. The
 * Dialoginfo callback Isfers fetches share content through Getshare and shows an overlay whose
 * button opens a share popup for WeChat, Weibo and QQ.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.Dialoginfo;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.share.BaseUiListener;
import com.alvatix.stoneguest.share.HYWeiboShareFunc;
import com.alvatix.stoneguest.ui.Bean.HongbaoBean;
import com.alvatix.stoneguest.ui.Bean.InvestmentRecordBean;
import com.alvatix.stoneguest.ui.adapter.InvestmentRecordAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录
 */

public class InvestmentRecordActivity  extends PageBaseActivity implements XListView.IXListViewListener,Dialoginfo,IWeiboHandler.Response{

    /**
     * Share payload filled by Getshare's reply and read by the popup's buttons; all stay null
     * until a reply arrives. WeChat and Weibo get the loaded bitmap share_image, while QQ gets the
     * image URL img.
     */
    String conten;
    String weburl;
    String titlte;
    String img;
    Bitmap share_image;

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_titlename)
    TextView tvTitle;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_ing)
    TextView tvIng;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.list)
    XListView listview;
    String url = "";
    /**
     * page is only a scratch copy of the current tab's counter, taken in GetTotal for the request
     * being built. Each of the three tab counters starts at 1 and is the next page that tab will
     * ask for.
     */
    int page = 1;
    int ing_page = 1;
    int success_page = 1;
    int not_page = 1;
    /**
     * Holds the last has_next string from the server. Only the value "0" turns pull-to-load-more
     * on.
     */
    String hasNext = "";
    int mtype = 1;//记录类型
    //投资状态，更具状态查询记录信息 state 0 等待审核 1审核通过 2审核未通过
    int state = 1;
    //标题线
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.line3)
    TextView line3;
    /**
     * success_adapter exists from onCreate onward, while ing_adapter and not_adapter are first
     * built when their tab is tapped. Each tap replaces the adapter for that tab.
     */
    InvestmentRecordAdapter success_adapter;
    InvestmentRecordAdapter ing_adapter;
    InvestmentRecordAdapter not_adapter;
    //投资
    List<InvestmentRecordBean> ing_investList = new ArrayList<>();
    List<InvestmentRecordBean> success_investList = new ArrayList<>();
    List<InvestmentRecordBean> not_investList = new ArrayList<>();
    @BindView(R.id.lay_no)
    LinearLayout lay_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * These four views are looked up by hand rather than bound by ButterKnife. visb is the overlay
     * that the handler shows (message 17) and hides (message 18).
     */
    ImageView img1;
    ImageView iv_image;
    ImageView hbutton;
    RelativeLayout visb;

    public InvestmentRecordActivity(){
        isCanSlideClose=true;//可以右滑关闭
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_record);
        img1=(ImageView)findViewById(R.id.img1);
        hbutton=(ImageView)findViewById(R.id.hubtton);
        iv_image=(ImageView)findViewById(R.id.iv_image);
        ButterKnife.bind(this);
        toolbar.setVisibility(View.GONE);
        // Bundle.getInt returns 0 for a missing key. Then none of the branches below relabel the
        // tabs, and GetTotal falls through to the cash history URL.
        mtype = getIntent().getExtras().getInt("mtype");
        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        // The approved tab (state 1) is the starting tab. Its adapter is the one given this
        // activity as Dialoginfo, here and again in onClick. The first load is not made here but
        // in onStart, which runs right after.
        success_adapter = new InvestmentRecordAdapter(this,mtype,state,success_investList);
        success_adapter.setDialoginfo(this);
        listview.setAdapter(success_adapter);
        if(mtype == 3){
            tvTitle.setText("提现记录");
            tvSuccess.setText("提现成功");
            tvIng.setText("等待处理");
            tvFail.setText("提现失败");
        }else if(mtype == 2){
            tvTitle.setText("贷款记录");
            tvSuccess.setText("审核通过");
            tvIng.setText("等待审核");
            tvFail.setText("审核失败");
        }else if(mtype == 1){
            tvTitle.setText("投资记录");
            tvSuccess.setText("审核通过");
            tvIng.setText("等待审核");
            tvFail.setText("审核失败");
        }
        // Tapping img1 just hides the overlay, with no share popup.
        visb=(RelativeLayout)findViewById(R.id.hlayput);
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               visb.setVisibility(View.GONE);
            }
        });
        hbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once on the first tap and reused after that, so the share
                // buttons keep reading the current field values.
                if (popWindow == null) {
                    initpopw();
                    popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
                // Once the popup is showing, message 18 hides the overlay behind it.
                Message message = new Message();
                message.what = 18;
                handler.sendMessage(message);
            }
        });
        // The QQ and WeChat clients are created once here and used later by the popup's share
        // buttons.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Created as a field on the UI thread, so its messages run there. 17 shows the overlay and 18
     * hides it; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    visb.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    visb.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Reloads the current tab from its first page every time the activity becomes visible again,
     * for example after returning from a share screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ing_page = success_page = not_page = 1;
        GetTotal();

    }

    @OnClick({R.id.tv_success,R.id.tv_ing,R.id.tv_fail,R.id.fanhui})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_success://审核通过
                state = 1;
                setSelected(tvSuccess,line1);
                setNoSelected(tvIng,line2);
                setNoSelected(tvFail,line3);
                // Switching tabs builds a fresh adapter over that tab's existing list and sets its
                // page counter back to 1. Rows already loaded show at once until the first page
                // replaces them.
                success_page = 1;
                success_adapter = new InvestmentRecordAdapter(this,mtype,state,success_investList);
                listview.setAdapter(success_adapter);
                success_adapter.setDialoginfo(this);
                GetTotal();
                break;
            // Unlike the approved tab, this adapter and the failed-tab one are not given a
            // Dialoginfo here.
            case R.id.tv_ing://等待审核
                state = 0;
                ing_page = 1;
                setSelected(tvIng,line2);
                setNoSelected(tvSuccess,line1);
                setNoSelected(tvFail,line3);
                ing_adapter = new InvestmentRecordAdapter(this,mtype,state,ing_investList);
                listview.setAdapter(ing_adapter);
                GetTotal();
                break;
            case R.id.tv_fail://审核未通过
                state = 2;
                not_page = 1;
                setSelected(tvFail,line3);
                setNoSelected(tvSuccess,line1);
                setNoSelected(tvIng,line2);
                not_adapter = new InvestmentRecordAdapter(this,mtype,state,not_investList);
                listview.setAdapter(not_adapter);
                GetTotal();
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }
    /**
     * A selected tab gets the highlight colour and a visible underline. setNoSelected greys the
     * text and makes the underline INVISIBLE, so the tab row keeps its layout.
     */
    public void setSelected(TextView v,View line){
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        line.setVisibility(View.VISIBLE);
    }
    public void setNoSelected(TextView v,View line){
        v.setTextColor(getResources().getColor(R.color.darkgrey));
        line.setVisibility(View.INVISIBLE);
    }
    /**
     * Loads one page for the current tab. The endpoint comes from mtype (1 invest, 2 loan,
     * anything else cash) and the page from that tab's counter, and the request sends state as
     * "type". The reply either replaces (page 1) or extends that tab's list. For example, the
     * pending tab with ing_page 3 posts type=0 and page=3, then appends the rows to
     * ing_investList.
     */
    public void GetTotal() {
        showDialog();
        long date = System.currentTimeMillis()/1000;
        String sign="YOUR_SIGN_SECRET"+date;
        Tools.SHA256(sign);
        if(mtype == 1){
            url = AppHttpUrl.GetInvestHistory;
        }else if(mtype == 2){
            url = AppHttpUrl.GetLoanHistory;
        }else{
            url = AppHttpUrl.GetCashHistory;
        }
        if(state == 0){
            page = ing_page;
        }else if(state  ==1){
            page = success_page;
        }else{
            page = not_page;
        }
        // The reply is filed under the tab and page asked for here, even if another tab is chosen
        // before it arrives.
        final int state = this.state, page = this.page;
        // The timestamp, app key and signature from AppUtils go with every request, and Getshare
        // sends the same three.
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);

        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("type", state + "")
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        // A failed next page steps its tab's counter back, so the next load-more
                        // asks for that page again.
                        if(page > 1){
                            if(state == 0){
                                ing_page--;
                            }else if(state == 1){
                                success_page--;
                            }else{
                                not_page--;
                            }
                        }
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("dd"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status of 0 means success. Any other status only shows the
                            // server's message and leaves the lists and page counters as they are.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    dismissDialog();
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    hasNext = result.getString("has_next");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<InvestmentRecordBean>>() {
                                    }.getType();
                                    List<InvestmentRecordBean> investmentrecordlean = new ArrayList<InvestmentRecordBean>();
                                    investmentrecordlean = gson.fromJson(result.getString("data"), type);
                                    // Whether the list or the "no records" panel shows depends on
                                    // the rows in this reply. The panel text follows mtype, in the
                                    // same order as the endpoint choice above.
                                    if (investmentrecordlean.size() > 0) {
                                         listview.setVisibility(View.VISIBLE);
                                         lay_no.setVisibility(View.GONE);
                                    } else {
                                        listview.setVisibility(View.GONE);
                                        lay_no.setVisibility(View.VISIBLE);
                                        if(mtype ==1){
                                            tv_no.setText("暂时没有投资记录，\n快去投资吧~");
                                        }else if(mtype == 2){
                                            tv_no.setText("暂时没有贷款记录，\n需要钱就赶紧去试试吧~");
                                        }else{
                                            tv_no.setText("暂时没有提现记录，\n快去投资赚取石头币吧~");

                                        }
                                    }
                                    // A page-1 response empties the current tab's list, so a first
                                    // page always replaces what was loaded rather than appending to it.
                                    if (page == 1 && state == 0 && ing_investList.size() > 0) {
                                        ing_investList.clear();
                                    }
                                    if (page == 1 && state == 1 && success_investList.size() > 0) {
                                        success_investList.clear();
                                    }
                                    if (page == 1 && state == 2 && not_investList.size() > 0) {
                                        not_investList.clear();
                                    }
                                    // The rows go into the list of the tab that was requested,
                                    // even if the user has moved to another tab since.
                                    if(state == 0){
                                        ing_investList.addAll(investmentrecordlean);
                                        ing_adapter.notifyDataSetChanged();
                                    }else if(state == 1){
                                        success_investList.addAll(investmentrecordlean);
                                        success_adapter.notifyDataSetChanged();
                                    }else{
                                        not_investList.addAll(investmentrecordlean);
                                        not_adapter.notifyDataSetChanged();
                                    }

                                    // For example, has_next "0" enables pulling up for the next
                                    // page, and "1" or any other value disables it.
                                    if (hasNext.equals("0")) {//取0了
                                        listview.setPullLoadEnable(true);
                                    } else {
                                        listview.setPullLoadEnable(false);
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

                        // Runs after every reply, whatever its status or parse result, so the
                        // spinner and pull indicators always close.
                        dismissDialog();
                        listview.stopRefresh();
                        listview.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        if(state == 0){
            ing_page = 1;
            ing_investList.clear();
            ing_adapter.notifyDataSetChanged();
        }else if(state == 1){
            success_page = 1;
            success_investList.clear();
            success_adapter.notifyDataSetChanged();
        }else if(state == 2){
            not_page = 1;
            not_investList.clear();
            not_adapter.notifyDataSetChanged();
        }
        GetTotal();

    }

    @Override
    public void onLoadMore() {
        if(state == 0){
            ing_page = ing_page+1;
        }else if(state == 1){
            success_page = success_page+1;
        }else if(state == 2){
            not_page = not_page+1;
        }
        GetTotal();

    }
    @Override
    public void Isfers(int postins) {
        Getshare(postins+"");
        Message message = new Message();
        message.what = 17;
        handler.sendMessage(message);
    }
    PopupWindow popWindow;
    /**
     * 分享弹窗
     */
    private void initpopw() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_share, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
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
                // The WeChat session and timeline buttons differ only in ShareType. Both send the
                // stored URL, title, text and bitmap.
                HYWXShareFunc.shareWX(InvestmentRecordActivity.this, ShareType.shareWechat, new ShareBean(weburl, R.mipmap.ic_launcher, titlte, conten, share_image));
            }
        });
        view.findViewById(R.id.ll_pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HYWXShareFunc.shareWX(InvestmentRecordActivity.this, ShareType.shareTimeLine, new ShareBean(weburl, R.mipmap.ic_launcher, titlte, conten, share_image));
            }
        });
        view.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean shareBean = new ShareBean();
                shareBean.setDesc(conten);
                shareBean.setShare_icon(R.drawable.ic_launcher);
                shareBean.setShareUrl(weburl);
                shareBean.setTitle(titlte);
                shareBean.setImageurl(share_image);
                // This activity is passed as the IWeiboHandler.Response, whose onResponse below is
                // empty, so Weibo results are not acted on.
                HYWeiboShareFunc.share(InvestmentRecordActivity.this, shareBean, InvestmentRecordActivity.this);
            }
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString("title", titlte);
                params.putString("summary", conten);
                params.putString("targetUrl", weburl);
                params.putString("imageUrl", img);
                params.putString("appName", titlte);
                // QQ takes the image as a URL string, so it does not wait for the bitmap download.
                // The title also serves as appName.
                mTencent.shareToQQ(InvestmentRecordActivity.this, params, new BaseUiListener(InvestmentRecordActivity.this));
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
     * Fetches share text, link, title and image for the given sid, with terminal fixed at "2". A
     * failed request does nothing, leaving any earlier share values in place.
     */
    public void Getshare(String sid) {
        String url = AppHttpUrl.Gethongbao;
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);

        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("sid", sid)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("33" + response);
                        // The reply is parsed into HongbaoBean only when AppUtils.Isjsonnull
                        // returns true.
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            Gson gson = new Gson();
                            HongbaoBean hongbaoBean = gson.fromJson(response, HongbaoBean.class);
                            conten = hongbaoBean.getResult().getShare_content();
                            weburl = hongbaoBean.getResult().getUrl();
                            titlte = hongbaoBean.getResult().getShare_title();
                            img = hongbaoBean.getResult().getShare_image();
                            // When img is an empty string no bitmap is loaded, and share_image
                            // keeps its previous value.
                            if (!"".equals(img)) {
                                // Universal Image Loader ignores init once it is configured, so
                                // calling it on every reply only takes effect the first time. The
                                // image is also shown in iv_image.
                                ImageLoader.getInstance().init(MyImageLoader.getConfig(InvestmentRecordActivity.this));
                                ImageLoader.getInstance().displayImage(img, iv_image, MyImageLoader.getOption(),
                                        new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view,
                                                                        FailReason failReason) {
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view,
                                                                          Bitmap loadedImage) {
                                                // share_image is set only when the download
                                                // completes. A share tapped before then sends the
                                                // earlier bitmap, or null.
                                                share_image = loadedImage;
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {
                                            }
                                        });
                            }
                        }
                    }
                });
    }
    Tencent mTencent;
    private IWXAPI api;
    /**
     * Weibo share results are received here and ignored.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }
}
