/*
 * Loads pages of JiexiaoBean entries from the Getzheng endpoint for the user id stored in shared
 * preferences, and shows them in a pull-to-refresh list through JijianAdpter. onCreateView
 * inflates the layout, InIt wires the list and its listener, then Getinfo fetches page 1. The
 * pages field is the state shared between the listener and the response handler: refresh sets it
 * to 1 and load-more raises it. Getinfo sends it, and onResponse passes page 1 to Updatelist and
 * later pages to addlist. A progress dialog is shown before each request and dismissed in both
 * callbacks.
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
import com.alvatix.stoneguest.Adpter.JijianAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.JiexiaoBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//竞价结束的
public class JiexiaoFragment extends Fragment {
    View view;//界面
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    JijianAdpter jijianAdpter;
    public MyDialog_02 dialog_02;
    /**
     * Starts empty and is handed to the adapter once; later rows reach the adapter through
     * Updatelist and addlist, not by adding to this field.
     */
    List<JiexiaoBean.ResultBean.DataBean> liststring;
    String pid;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
        // InIt must run before Getinfo, because the request callbacks use pullLoadMoreRecyclerView
        // and jijianAdpter, which InIt assigns.
        InIt();
        Getinfo();

        return view;
    }
    /**
     * Page number, starting at 1 and sent as the p parameter; onResponse reads it again to choose
     * between replacing and appending, so a refresh that lands while a load-more is in flight
     * changes how the earlier response is handled.
     */
    int pages=1;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The rows' countdowns end with the list that shows them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        jijianAdpter.stop();
    }

    public void InIt() {
        liststring=new ArrayList<>();
        pages=1;
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        jijianAdpter=new JijianAdpter(liststring,getActivity());
        pullLoadMoreRecyclerView.setAdapter(jijianAdpter);
        // Pull-down refresh is always on; load-more at the bottom is switched on or off after each
        // response according to is_all.
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
      pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarting at 1 makes the response go through Updatelist instead of being
                // appended.
                pages=1;
                Getinfo();

            }

            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 shown, load-more sets pages to 3 before Getinfo
                // sends it.
                pages++;
                Getinfo();
            }
        });


    }
public void Getinfo(){
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        // The signature is built from the same timestamp and app key that are sent next to it in
        // the request.
        String key = AppUtils.signature(time,appkey);
    showDialog();
        // uid falls back to an empty string when no userid is stored in shared preferences.
        OkHttpUtils.post().url(OneshoppHttp.Getzheng)
                .addParams("p",""+pages)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getActivity().getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pages>1) pages--;
                // Ends the refresh or load-more spinner after any error.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                // The body is parsed only when Isjsonnull returns true; otherwise nothing changes
                // in the list, but the spinner and dialog are still closed below.
                if (AppUtils.Isjsonnull(response,getActivity())){
                    JiexiaoBean jiexiaoBean=gson.fromJson(response,JiexiaoBean.class);
                    System.out.println(response+"jiexiao");
                    // Status is converted with Integer.valueOf; only 0 updates the list, and any
                    // other value shows the server's message instead.
                    if (Integer.valueOf(jiexiaoBean.getStatus())==0) {
                        if (pages==1){
                            jijianAdpter.Updatelist(jiexiaoBean.getResult().getData());
                        }else {
                            jijianAdpter.addlist(jiexiaoBean.getResult().getData());
                        }
                        // is_all of 1 means no further pages, so load-more is turned off; any
                        // other value turns it back on, e.g. after a refresh.
                        if (jiexiaoBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(getActivity(),""+jiexiaoBean.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
        });

}
    /**
     * Creates the dialog on first use and reuses that one instance afterwards.
     */
    public void showDialog() {//设置progressdialog
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }
    /**
     * Does nothing when no dialog has been created yet or when it is already hidden.
     */
    public void dismissDialog() {//取消dialog
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
