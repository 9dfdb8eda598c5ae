/*
 * Shows a paged list in a pull-to-refresh RecyclerView, filled from signed POST requests. InIt
 * builds the adapter over an empty list and sends the first request. The refresh and load-more
 * listeners then set page and call Getinfo again. The page field is shared by the listeners and
 * the reply callbacks: page 1 replaces the adapter's rows, any later page appends, and a failed
 * request steps page back. Store records an image URL that each successful reply passes to the
 * adapter, and one loading dialog is reused across requests.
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
import com.alvatix.stoneguest.Adpter.ChongzhiAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.ImgUrl;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.ChongzhiBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChongzhiFragment extends Fragment implements ImgUrl {
    View view;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Starts empty and is handed to the adapter in InIt.
     */
    List<ChongzhiBean.ResultBean.DataBean> liststring;
    ChongzhiAdpter chongzhiAdpter;
    /**
     * Null until Store is called; passed to the adapter with every successful reply.
     */
    String usrls;
    /**
     * 1-based page number sent as the p parameter.
     */
    int page = 1;
    public MyDialog_02 dialog_02;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
        InIt();
        return view;
    }

    /**
     * Rebuilds the list and adapter and resets page to 1, then requests the first page before the
     * listeners are attached.
     */
    public void InIt() {
        liststring = new ArrayList<>();
        page = 1;
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        chongzhiAdpter = new ChongzhiAdpter(liststring, getActivity(), 1);
        pullLoadMoreRecyclerView.setAdapter(chongzhiAdpter);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        Getinfo();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                page = 1;
                Getinfo();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that Getinfo asks for the next page; onError undoes
                // this on failure.
                page++;
                Getinfo();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public void Getinfo() {
        showDialog();
        final String time = AppUtils.time();
        final String appkey = AppUtils.key_app();
        // The timestamp and app key are sent next to the signature built from them, so all three
        // must come from these same local values.
        final String signature = AppUtils.signature(time, appkey);
        // Posts page, the signature fields, terminal 2 and the saved user id, which is an empty
        // string when none is stored.
        OkHttpUtils
                .post()//
                .url(OneshoppHttp.Getduobaobi)//
                .addParams("p", page + "")
                .addParams("key_app", appkey)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getActivity().getApplicationContext()))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // Keeps page equal to the last page loaded. For example, a failed request
                        // for page 3 leaves page at 2, so the next load-more asks for page 3
                        // again; page 1 is never lowered.
                        if (page > 1) page--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println(response + "6868");
                        // When this check returns false, nothing below runs but
                        // setPullLoadMoreCompleted.
                        if (AppUtils.Isjsonnull(response, getActivity())) {

                            ChongzhiBean chongzhiBean = gson.fromJson(response, ChongzhiBean.class);
                            // Status arrives as a string and is parsed; 0 means success, and a
                            // non-numeric status throws NumberFormatException.
                            if (Integer.valueOf(chongzhiBean.getStatus()) == 0) {
                                // An is_all of 0 means more pages remain, so pushing to load more
                                // stays on; any other value turns it off.
                                if (chongzhiBean.getResult().getIs_all() == 0) {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                                // Page 1 replaces the rows, as after a refresh, and later pages
                                // are appended; both paths also update the image URL and the count
                                // taken from dbb_num.
                                if (page == 1) {
                                    chongzhiAdpter.Updatelist(chongzhiBean.getResult().getData());
                                    chongzhiAdpter.setImgurl(usrls);
                                    chongzhiAdpter.setNum("" + chongzhiBean.getResult().getDbb_num());
                                } else {
                                    chongzhiAdpter.addlist(chongzhiBean.getResult().getData());
                                    chongzhiAdpter.setImgurl(usrls);
                                    chongzhiAdpter.setNum("" + chongzhiBean.getResult().getDbb_num());
                                }
                            } else {
                                // A non-zero status shows the server's message, which appears as
                                // "null" when the reply has none.
                                Toast.makeText(getActivity(), "" + chongzhiBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        // Stops the refresh or load-more spinner for every reply.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                });
        dismissDialog();
    }

    @Override
    public void Store(String url) {
        usrls = url;
    }

    public void showDialog() {
        // Created once and reused, so repeated requests never stack dialogs.
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been created or the dialog is already hidden.
        if (dialog_02 != null) {
            if (dialog_02.isShowing()) {
                dialog_02.dismiss();
            }
        }
    }

}
