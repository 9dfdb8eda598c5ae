/*
 * Fetches pages of JinxiningBean entries from the GETduobaoing endpoint for the stored user id,
 * and shows them through OngoingAdpter in a PullLoadMoreRecyclerView. onCreateView runs InIt to
 * bind the list, then shows the progress dialog and calls Getinfo for the first page. The pages
 * field links the listener and the response handler: refresh resets it, load-more raises it, and
 * onResponse uses it to choose between update and addlist. The server's is_all flag decides
 * whether load-more stays available.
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
import com.alvatix.stoneguest.Adpter.OngoingAdpter;
import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.JinxiningBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//竞价中的
public class OngoingFragment extends Fragment {
    View view;
    /**
     * Empty list given to the adapter at construction; new data is passed to the adapter through
     * update and addlist.
     */
    List<JinxiningBean.ResultBean.DataBean>liststring;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    OngoingAdpter ongoingAdpter;
    public MyDialog_02 dialog_02;

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);
    InIt();
    // Getinfo calls showDialog again itself; both calls reach the same lazily created instance.
    showDialog();
    Getinfo();
    return view;
}

    public void InIt() {
        liststring=new ArrayList<>();
        // Reset here as well as at the declaration, because the field initializer runs once per
        // instance while onCreateView can run again when the view is recreated.
        pages=1;
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        ongoingAdpter=new OngoingAdpter(liststring,getActivity());
        pullLoadMoreRecyclerView.setAdapter(ongoingAdpter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(
                new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page 1 sends the response to update rather than addlist.
                pages=1;
                Getinfo();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the request carries the next page
                // number.
                pages++;
                Getinfo();
            }
        });

    }
    /**
     * Sent as the page parameter; any value above 1 means the response is appended.
     */
    int pages=1;
    public void Getinfo(){
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time,appkey);
        showDialog();
        // uid is read from shared preferences with an empty-string default.
        OkHttpUtils.post().url(OneshoppHttp.GETduobaoing)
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
                // Steps back after a failed load-more; for example, a failed request for page 3
                // leaves pages at 2, so the next load-more asks for 3 again. Page 1 is never
                // lowered to 0.
                if (pages>1) pages--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                // The body is parsed only when Isjsonnull returns true.
                if (AppUtils.Isjsonnull(response,getActivity())){
                    JinxiningBean jinxiningBean=gson.fromJson(response,JinxiningBean.class);
                    // Only status 0 changes the list; other values show the server's message.
                    if (Integer.valueOf(jinxiningBean.getStatus())==0){
                        if (pages==1){
                            ongoingAdpter.update(jinxiningBean.getResult().getData());
                        }else {
                            ongoingAdpter.addlist(jinxiningBean.getResult().getData());
                        }
                        // is_all of 1 turns load-more off; any other value turns it on.
                        if (jinxiningBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(getActivity(),""+jinxiningBean.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
                // The dialog and the spinner are closed after every response, including a non-zero
                // status or a body rejected by Isjsonnull.
                dismissDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Builds the dialog once and shows that same instance on each call.
     */
    public void showDialog() {//设置progressdialog
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }
    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissDialog() {//取消dialog
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
