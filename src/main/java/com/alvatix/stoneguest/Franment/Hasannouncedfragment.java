/*
 * Shows a paged, pull-to-refresh list filled from OneshoppHttp.Getjiexiao. InIt builds the adapter
 * on an empty list and registers refresh and load-more listeners, which reset or advance pages
 * before calling Getinfo. Getinfo posts the page number with a signed request, then replaces the
 * adapter's rows on page 1 or appends them on later pages. The server's is_all flag decides
 * whether load-more stays enabled, and every reply or failure ends the pull spinner and closes the
 * loading dialog.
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
import com.alvatix.stoneguest.Adpter.HasannouncedAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.YijiexiaoBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Hasannouncedfragment extends Fragment {
    HasannouncedAdpter hasannouncedAdpter;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    View view;
    List<YijiexiaoBean.ResultBean.DataBean> liststring;
    public MyDialog_02 dialog_02;
    /**
     * Page to request next. A value of 1 means a fresh load that replaces the rows; higher values
     * append.
     */
    int pages = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
        InIt();
        showDialog();
        Getinfo();
        return view;
    }

    public void InIt() {
        liststring = new ArrayList<>();
        // Reset so that a newly built view starts again from page 1.
        pages = 1;
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        hasannouncedAdpter = new HasannouncedAdpter(liststring, getActivity());
        pullLoadMoreRecyclerView.setAdapter(hasannouncedAdpter);
        Getinfo();
        // Refresh resets to page 1 so the reply replaces the rows. Load-more moves to the next
        // page so the reply is appended.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                Getinfo();
            }

            @Override
            public void onLoadMore() {
                pages++;
                Getinfo();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends the page with the signed timestamp, the app key, terminal 2 and the stored user id,
     * which defaults to an empty string.
     */
    public void  Getinfo() {
        showDialog();
        String time = AppUtils.time();
        String key = AppUtils.key_app();
        String sign = AppUtils.signature(time, key);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getjiexiao)
                .addParams("page", pages + "")
                .addParams("key_app", key)
                .addParams("signature", sign)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getActivity().getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // A failed load-more steps pages back, so the next pull asks for the same
                        // page again. For example, a failure on page 3 returns pages to 2, and the
                        // next load-more requests 3 again. Page 1 is never lowered.
                        if (pages > 1) pages--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Gson gson = new Gson();
                        System.out.println(response + "39");
                        if (AppUtils.Isjsonnull(response, getActivity())) {
                            YijiexiaoBean yijiexiaoBean = gson.fromJson(response, YijiexiaoBean.class);
                            System.out.println(response + "12321");
                            if (AppUtils.Isjsonnull(response, getActivity())) {
                                if (Integer.valueOf(yijiexiaoBean.getStatus()) == 0) {
                                    // Example: after a refresh, pages is 1 and update replaces the
                                    // rows. After one load-more, pages is 2 and addlist appends.
                                    if (pages == 1) {
                                        hasannouncedAdpter.update(yijiexiaoBean.getResult().getData());
                                    } else {
                                        hasannouncedAdpter.addlist(yijiexiaoBean.getResult().getData());
                                    }
                                    // An is_all of 1 means there are no more pages, so pushing up
                                    // stops loading more; any other value keeps load-more on.
                                    if (yijiexiaoBean.getResult().getIs_all() == 1) {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                    } else {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    }

                                } else {
                                    // On a non-zero status, pages is not stepped back; only the
                                    // server's message is shown.
                                    Toast.makeText(getActivity(), yijiexiaoBean.getMessage() + "", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // This ends the refresh or load-more spinner for every reply.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }
                });
    }

    /**
     * Creates the dialog on first use, then shows it; Getinfo calls this before every request.
     */
    public void showDialog() {
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }


    public void dismissDialog() {
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
