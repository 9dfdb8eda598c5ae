/*
 * Shows another paged, pull-to-refresh list, fed from OneshoppHttp.Getwangqijiexioa. InIt builds
 * the adapter and sends the first request right away, and the pull listeners then reset or advance
 * pages before calling Getlist again. Getlist sends the page under the key "p" with the signed
 * timestamp and app key, and no user id. Its reply replaces the rows on page 1 and appends them on
 * later pages. onStart adds no request, so the list loads once per created view plus each user
 * pull.
 */
package com.alvatix.stoneguest.Franment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.HuojiangAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.HuojiangGongbuBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Huojiangfragment extends Fragment {
    HuojiangAdpter huojiangAdpter;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    View view;
    List<HuojiangGongbuBean.ResultBean.DataBean> liststring;
    /**
     * Page sent as "p". A value of 1 replaces the adapter rows; larger values append.
     */
    int pages = 1;
    public MyDialog_02 dialog_02;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
        InIt();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void InIt() {
        liststring = new ArrayList<>();
        pages = 1;
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        huojiangAdpter = new HuojiangAdpter(liststring, getActivity());
        pullLoadMoreRecyclerView.setAdapter(huojiangAdpter);
        // The first page is requested before the listener is attached; the listener only handles
        // later user pulls.
        Getlist();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                Getlist();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request, so Getlist sends the new page number; onError steps
                // it back if the request fails.
                pages++;
                Getlist();
            }
        });
    }

    /**
     * Signs the timestamp with the app key, shows the loading dialog, then posts the page, key,
     * signature, timestamp and terminal 2.
     */
    public void Getlist() {
        String time = AppUtils.time();
        String key = AppUtils.key_app();
        String sign = AppUtils.signature(time, key);
        showDialog();
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getwangqijiexioa)
                .addParams("p", pages + "")
                .addParams("key_app", key)
                .addParams("signature", sign)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // A failed load-more asks for the same page next time.
                        if (pages > 1) pages--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getActivity())) {
                            HuojiangGongbuBean huojiangGongbuBean = gson.fromJson(response, HuojiangGongbuBean.class);
                            if (Integer.valueOf(huojiangGongbuBean.getStatus()) == 0) {
                                // Example: a refresh sets pages to 1, so Updatelist replaces the
                                // rows; a second load-more sets pages to 3, so addList appends.
                                if (pages == 1) {
                                    huojiangAdpter.Updatelist(huojiangGongbuBean.getResult().getData());
                                } else {
                                    huojiangAdpter.addList(huojiangGongbuBean.getResult().getData());
                                }
                                // An is_all of 1 turns load-more off because no pages remain; any
                                // other value keeps it on.
                                if (huojiangGongbuBean.getResult().getIs_all() == 1) {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                }
                            } else {
                                // A non-zero status shows the server's message and leaves pages
                                // where it is.
                                Toast.makeText(getActivity(), huojiangGongbuBean.getMessage() + "", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Runs for every reply, including a rejected body and an error status, so
                        // the refresh or load-more spinner always stops.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }
                });
    }
    /**
     * Creates the dialog on first use with the current activity, then shows it before each
     * request.
     */
    public void showDialog() {
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }


    /**
     * Skips the dismiss when the dialog was never created or is already hidden, so both callback
     * paths can call it.
     */
    public void dismissDialog() {
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
