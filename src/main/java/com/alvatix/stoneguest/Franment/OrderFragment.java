/*
 * Lists ZhongjianBean entries from the Getzhongjian endpoint for the stored user id in a
 * PullLoadMoreRecyclerView backed by OrderAdpter. InIt wires the list and its refresh and
 * load-more callbacks, and Getinfo posts the signed request for the current pages value. Besides
 * the load in onCreateView, onStart resets pages to 1 and loads again, so the list is fetched from
 * the first page each time the fragment starts. Responses for page 1 go to update and later pages
 * to addlist, while is_all controls whether load-more stays enabled.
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
import com.alvatix.stoneguest.Adpter.OrderAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.ZhongjianBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//已中监的
public class OrderFragment extends Fragment {
    View view;
    /**
     * Starts empty and is handed to OrderAdpter once; responses reach the adapter through update
     * and addlist.
     */
    List<ZhongjianBean.ResultBean.DataBean>liststring;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    OrderAdpter orderAdpter;
    public MyDialog_02 dialog_02;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
        InIt();
        Getinfo();

        return view;
    }
    /**
     * Page number sent as the page parameter; onResponse compares it with 1 to decide between
     * update and addlist.
     */
    int pages=1;

    public void InIt() {
        liststring=new ArrayList<>();
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        // OrderAdpter takes the context first and the list second.
        orderAdpter=new OrderAdpter(getActivity(),liststring);
        pullLoadMoreRecyclerView.setAdapter(orderAdpter);

        // Pull-down refresh is always on, while load-more follows is_all after each response.
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next response replace the list through update.
                pages=1;
                Getinfo();
            }
            @Override
            public void onLoadMore() {
                // The page is raised before the request is built, so the request asks for the next
                // page.
                pages++;
                Getinfo();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // On first display this comes after the request from onCreateView, so page 1 is requested
        // twice and both responses go through update.
        pages=1;
        Getinfo();
    }

    public void Getinfo(){
        showDialog();
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time,appkey);
        // uid defaults to an empty string when no userid is stored.
        OkHttpUtils.post().url(OneshoppHttp.Getzhongjian)
                .addParams("page",""+pages)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getActivity().getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // pages keeps its value here, so after a failed load-more the next one asks for
                // the page after the one that failed.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                System.out.println(response+"64");
                // The body is parsed only when Isjsonnull returns true; the dialog and spinner are
                // closed in either case.
                if (AppUtils.Isjsonnull(response,getActivity())){
                    ZhongjianBean zhongjianBean=gson.fromJson(response,ZhongjianBean.class);
                    // Status is parsed with Integer.valueOf; only 0 changes the list, and other
                    // values show the server's message.
                    if (Integer.valueOf(zhongjianBean.getStatus())==0) {
                        if (pages==1){
                            orderAdpter.update(zhongjianBean.getResult().getData());
                        }else {
                            orderAdpter.addlist(zhongjianBean.getResult().getData());
                        }
                        // is_all of 1 disables load-more; any other value enables it again.
                        if (zhongjianBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(getActivity(),""+zhongjianBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                dismissDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
    /**
     * Creates the dialog lazily and then reuses the single instance.
     */
    public void showDialog() {//设置progressdialog
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }
    /**
     * Skipped when no dialog exists or it is already hidden.
     */
    public void dismissDialog() {//取消dialog
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
