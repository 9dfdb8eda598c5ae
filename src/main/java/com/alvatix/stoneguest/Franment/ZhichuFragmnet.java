/*
 * Pages through ChongzhiBean entries from the Getzhichu endpoint for the stored user id, and shows
 * them with ChongzhiAdpter, created with the extra argument 2. The class also implements ImgUrl:
 * Store saves a URL in usrls, and each successful response passes that URL and the result's
 * Dbb_num to the adapter together with the rows. InIt calls Getinfo both before and after wiring
 * the list, so two page-1 requests go out when the view is created. The page field, sent as p, is
 * shared by the listener and the response handler, which uses it to pick Updatelist or addlist.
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

//支出页面
public class ZhichuFragmnet extends Fragment implements ImgUrl{
    View view;
    /**
     * Starts empty and is given to the adapter once; later rows are passed through Updatelist and
     * addlist.
     */
    List<ChongzhiBean.ResultBean.DataBean>liststring;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    ChongzhiAdpter chongzhiAdpter;
    /**
     * Null until Store is called; setImgurl receives whatever value it holds when a response
     * arrives.
     */
    String usrls;
    public MyDialog_02 dialog_02;
   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = LayoutInflater.from(getActivity()).inflate(R.layout.zuixin_layout_fragment, container, false);

      InIt();

      return view;
   }
    /**
     * Page number starting at 1; onResponse checks it to decide between replacing and appending.
     */
    int page=1;

    public void InIt() {
        liststring=new ArrayList<>();
        page=1;
        // This request goes out before pullLoadMoreRecyclerView is assigned below; its callbacks
        // read that field only when they run.
        Getinfo();
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) view.findViewById(R.id.zuixinrecy);
        pullLoadMoreRecyclerView.setLinearLayout();
        chongzhiAdpter=new ChongzhiAdpter(liststring,getActivity(),2);
        pullLoadMoreRecyclerView.setAdapter(chongzhiAdpter);
        // Load-more starts enabled; each successful response then sets it from is_all.
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 routes the next response to Updatelist.
                page=1;
                Getinfo();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so the request asks for the following page.
                page++;
                Getinfo();

            }
        });
        // Second page-1 request from InIt; its response also goes through Updatelist.
        Getinfo();



    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void Getinfo(){
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time,appkey);
        showDialog();
        OkHttpUtils.post().url(OneshoppHttp.Getzhichu)
                .addParams("p",""+page)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getActivity().getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // Steps back after a failed load-more, e.g. from 3 to 2, so the next load-more
                // retries page 3; page 1 stays at 1.
                if (page>1) page--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                AppUtils.Isjsonnull(response,getActivity());
                // The body is parsed only when Isjsonnull returns true; otherwise only the spinner
                // is closed.
                if (AppUtils.Isjsonnull(response,getActivity())){
               ChongzhiBean chongzhiBean=gson.fromJson(response,ChongzhiBean.class);
                    // Only status 0, parsed with Integer.valueOf, updates the list; other values
                    // show the server's message.
                    if (Integer.valueOf(chongzhiBean.getStatus())==0){
                        // is_all of 0 keeps load-more on; any other value, e.g. 1, turns it off.
                        if (chongzhiBean.getResult().getIs_all()==0){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);

                        }
                    // Both branches pass the image URL and Dbb_num again, so the adapter gets the
                    // count from every page and not only from the first.
                    if (page==1){
                        chongzhiAdpter.Updatelist(chongzhiBean.getResult().getData());
                        chongzhiAdpter.setImgurl(usrls);
                        chongzhiAdpter.setNum(""+chongzhiBean.getResult().getDbb_num());
                    }else {
                        chongzhiAdpter.addlist(chongzhiBean.getResult().getData());
                        chongzhiAdpter.setImgurl(usrls);
                        chongzhiAdpter.setNum(""+chongzhiBean.getResult().getDbb_num());
                    }
                    }else {
                        Toast.makeText(getActivity(),""+chongzhiBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
        // The dialog is dismissed as soon as the request has been handed to OkHttpUtils; neither
        // callback touches it.
        dismissDialog();
    }


    @Override
    public void Store(String url) {
        usrls=url;
    }
    /**
     * Creates the dialog on first use and shows the same instance on later calls.
     */
    public void showDialog() {//设置progressdialog
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(getActivity());
        }
        dialog_02.show();
    }
    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    public void dismissDialog() {//取消dialog
        if (dialog_02 != null && dialog_02.isShowing()) {
            dialog_02.dismiss();
        }
    }
}
