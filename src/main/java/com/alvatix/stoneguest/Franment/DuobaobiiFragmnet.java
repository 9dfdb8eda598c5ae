/*
 * Shows a top-up screen with three parts: a list of selectable amounts held by DuobaoAdpter, a
 * banner carousel, and the stored phone number. onCreateView inflates the layout, and InIt wires
 * the views and builds the adapter, which also receives the edtext field. onStart calls Getinfo
 * every time the fragment starts, so one signed POST fills both the adapter rows and the banner
 * images. Tapping a banner goes through inter, which picks the target screen from that entry's
 * link type. showDialog and dismissDialog keep a loading dialog up while the request runs.
 */
package com.alvatix.stoneguest.Franment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Activity.GoodshoppActivity;
import com.alvatix.stoneguest.Activity.GraphicstrategyActivity;
import com.alvatix.stoneguest.Activity.LatestActivity;
import com.alvatix.stoneguest.Activity.ShaidanActivity;
import com.alvatix.stoneguest.Activity.ShaidanItemActivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.Activity.TopupmonmeyActiviy;
import com.alvatix.stoneguest.Adpter.DuobaoAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.GlideImageLoader;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.DuobaojieBean;
import com.alvatix.stoneguest.ui.activity.home.LuckyTurntableActivity;
import com.alvatix.stoneguest.ui.activity.home.ShareActivity;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.ui.activity.loan.LoanDetailActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementDetailActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DuobaobiiFragmnet extends Fragment implements View.OnClickListener {
    View view;
    DuobaoAdpter duobaoAdpter;
    RecyclerView recyclerView;
    /**
     * Passed to DuobaoAdpter when it is built in InIt; rows from each response reach the adapter
     * through its Addlist method.
     */
    List<DuobaojieBean.ResultBean.DataBean> list;
    TextView phone;
    Banner banner;
    EditText edtext;int usernum;
    ImageView visbin;
    /**
     * Show/hide state of the amount list: 1 means the list is visible and 2 means it is hidden.
     * onClick flips it on each tap of visbin.
     */
    int index = 1;
    Button button;
    /**
     * Created the first time showDialog runs and reused after that, so one fragment owns one
     * dialog.
     */
    public MyDialog_02 dialog_02;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before InIt runs, because InIt finds every child view through this
        // field.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_layout, container, false);
        InIt();
        return view;
    }

    /**
     * Must run after view is inflated. It builds the adapter on the empty list, attaches this
     * fragment as click handler for the button and the arrow, and fills phone from the value saved
     * under "phone", or an empty string when nothing is saved.
     */
    public void InIt() {
        list = new ArrayList<>();
        banner = (Banner) view.findViewById(R.id.banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        edtext = (EditText) view.findViewById(R.id.edtext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        duobaoAdpter = new DuobaoAdpter(list, getActivity(), edtext);
        recyclerView.setAdapter(duobaoAdpter);
        button = (Button) view.findViewById(R.id.button);
        visbin = (ImageView) view.findViewById(R.id.visb);
        visbin.setOnClickListener(this);
        button.setOnClickListener(this);
        phone=(TextView)view.findViewById(R.id.phone);
        phone.setText(MySharedPreference.get("phone", "", getActivity()));
    }

    /**
     * Handles only the confirm button and the show/hide arrow; a click from any other id matches
     * no case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                System.out.println(duobaoAdpter.getNum()+"money");
                // A null from getNum means no amount has been picked. In that case the user is
                // asked to choose one, instead of opening TopupmonmeyActiviy with the chosen
                // amount.
                if (duobaoAdpter.getNum()==null){
                    Toast.makeText(getActivity(),"请选择你要充值的数量",Toast.LENGTH_LONG).show();
                }else {
                    AppUtils.StartintendexActivitys(getActivity(), TopupmonmeyActiviy.class, duobaoAdpter.getNum());
                }
                break;
            case R.id.visb:
                // Example: the first tap, with index at 1, hides the list, sets index to 2 and
                // shows the down arrow. The next tap sets index back to 1, shows the list and
                // restores the up arrow.
                if (index == 1) {
                    index = 2;
                    recyclerView.setVisibility(View.GONE);
                    visbin.setImageResource(R.mipmap.xaingbottom);
                } else {
                    index = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    visbin.setImageResource(R.mipmap.xiangtop);
                }
                break;
        }

    }

    /**
     * Banner image URLs. Getinfo clears the list before each request, so repeated onStart calls do
     * not stack duplicate images.
     */
    List<String> images = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the request and its loading dialog repeat
        // whenever the fragment returns to the screen.
        Getinfo();
    }

    /**
     * Builds a signed request: the timestamp and app key go through AppUtils.signature. All three
     * are sent, along with terminal 2 and the stored user id, which falls back to an empty string.
     */
    public void Getinfo() {
        showDialog();
        images.clear();
        String time = AppUtils.time();
        String key = AppUtils.key_app();
        String sign = AppUtils.signature(time, key);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getmonney)
                .addParams("key_app", key)
                .addParams("signature", sign)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getActivity().getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only a busy-server message is shown, and the dialog is
                        // closed so it does not stay up.
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response + "69");
                        final Gson gson = new Gson();
                        // Isjsonnull guards the parse. When it rejects the response, nothing is
                        // parsed or shown here, but the dialog is still dismissed below.
                        if (AppUtils.Isjsonnull(response, getActivity())) {
                            final DuobaojieBean duobaojieBean = gson.fromJson(response, DuobaojieBean.class);
                            // Status 0 is success; any other status shows the server's message
                            // instead.
                            if (Integer.valueOf(duobaojieBean.getStatus()) == 0) {
                                duobaoAdpter.Addlist(duobaojieBean.getResult().getData());
                                for (int i = 0; i < duobaojieBean.getResult().getBanner().size(); i++) {
                                    images.add(duobaojieBean.getResult().getBanner().get(i).getA_pic());
                                }
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.start();
                                // The listener captures this response's bean, so taps resolve
                                // against the banner list that was just loaded.
                                banner.setOnBannerClickListener(new OnBannerClickListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Position is treated as 1-based: a tap at position 1
                                        // reads banner entry 0. That entry's link_type string is
                                        // parsed to an int to pick the case in inter.
                                        inter(Integer.parseInt(duobaojieBean.getResult().getBanner().get(position - 1).getLink_type()), position - 1, duobaojieBean);
                                    }
                                });
                            } else {
                                Toast.makeText(getActivity(), duobaojieBean.getMessage() + "", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Reached on success, on an error status, and when Isjsonnull rejects the
                        // response.
                        dismissDialog();
                    }
                });
    }

    /**
     * 跳转事件
     *
     * @param index 类型
     * @param brek  位置
     */
    public void inter(int index, int brek, DuobaojieBean duobaojieBean) {
        // index selects the target screen, and brek is the banner entry whose title or url is sent
        // as an extra. Type 6, and any value outside 0 to 14, matches no case, so the tap does
        // nothing.
        Intent intent = new Intent();
        switch (index) {
            case 0:
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("title", duobaojieBean.getResult().getBanner().get(brek).getLink_title());
                intent.putExtra("url", duobaojieBean.getResult().getBanner().get(brek).getUrl());
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getActivity(), LuckyTurntableActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(getActivity(), LoanDetailActivity.class);
                // For types 3, 4 and 5, the entry's url field carries an id, which is passed as
                // the "id" extra.
                intent.putExtra("id", duobaojieBean.getResult().getBanner().get(brek).getUrl());
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getActivity(), InvestmentDetailActivity.class);
                intent.putExtra("id", duobaojieBean.getResult().getBanner().get(brek).getUrl());
                startActivity(intent);
                break;
            case 5:
                intent.setClass(getActivity(), AnnouncementDetailActivity.class);
                intent.putExtra("id", duobaojieBean.getResult().getBanner().get(brek).getUrl());
                startActivity(intent);
                break;
            case 7:
                intent.setClass(getActivity(), GraphicstrategyActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent.setClass(getActivity(), ShaidanActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case 9:
                intent.setClass(getActivity(), ShaidanItemActivity.class);
                // Type 9 passes the url field as the share id and marks the type as "2".
                intent.putExtra("shareid", duobaojieBean.getResult().getBanner().get(brek).getUrl());
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case 10:
                intent.setClass(getActivity(), LatestActivity.class);
                startActivity(intent);
                break;
            case 11:
                intent.setClass(getActivity(), LatestActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            // Types 11 and 12 build the same intent.
            case 12:
                intent.setClass(getActivity(), LatestActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case 13:
                // Prefixing "" turns the url into a String; a null url becomes the text "null".
                AppUtils.StartintendexActivitys(getActivity(), ShoppdetailsActivity.class, ""+duobaojieBean.getResult().getBanner().get(brek).getUrl(), "3");
                break;
            case 14:
                AppUtils.StartintendexActivitys(getActivity(), GoodshoppActivity.class, "you", "优选商品");
                break;

        }
    }

    /**
     * Creates the dialog on first use with the current activity, then shows it.
     */
    public void showDialog() {
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }


    /**
     * Skips the dismiss when the dialog was never created or is already hidden, so every response
     * path can call it unconditionally.
     */
    public void dismissDialog() {
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
