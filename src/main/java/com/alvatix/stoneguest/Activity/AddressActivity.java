/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list and, when opened for
 * picking, submits the chosen one to the server. Init wires the views and reads the "id" extra
 * into ids, which decides whether the confirm button appears and is also sent when an address is
 * submitted. onStart runs Getresss every time the screen becomes visible, and that response fills
 * the adapter and listadd. The confirm button reads the adapter's selected position and hands it
 * to Getinfo, which indexes into listadd, so a successful, non-empty load must come before a
 * submit.
 */
package com.alvatix.stoneguest.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.AddressAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.AddressBean;
import com.alvatix.stoneguest.bean.TijiaoBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理
 */
public class AddressActivity  extends BaseActivity implements View.OnClickListener{
    String   TAG="AddressActivity";
    PullLoadMoreRecyclerView   pullLoadMoreRecyclerView;
    AddressAdpter addressAdpter;
    /**
     * Backing list given to the adapter when it is built; later data reaches the adapter through
     * its Update call, not through this field.
     */
    List<AddressBean.ResultBean> list;
    ImageView  brek;
    ImageView  add;
    RelativeLayout  topback;
    /**
     * Holds the last non-empty address result; Getinfo looks up the selected address here by
     * adapter position, so it stays null until a load returns at least one entry.
     */
    List<AddressBean.ResultBean> listadd;
    Button   button;
    /**
     * Besides controlling the button, this value is handed to the adapter after each load and sent
     * as the "id" parameter on submit.
     */
    String  ids; //为"dizhi"时不显示确定按钮，其他值则显示按钮来确定地址
    @Override
    void Init() {
          list=new ArrayList<>();
          pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) findViewById(R.id.recy);
          brek= (ImageView) findViewById(R.id.brek);
          add= (ImageView) findViewById(R.id.add);
          brek.setOnClickListener(this);
          add.setOnClickListener(this);
          topback= (RelativeLayout) findViewById(R.id.topback);
          button = (Button) findViewById(R.id.button);
          button.setOnClickListener(this);
          pullLoadMoreRecyclerView.setLinearLayout();
          if (getIntent()==null){
              ids="";
          }else {
                 ids=getIntent().getStringExtra("id");
              // Any value other than "dizhi" puts the screen in pick mode by revealing the confirm
              // button; otherwise the button keeps the visibility set in the layout.
              if (!ids.equals("dizhi")){
                  button.setVisibility(View.VISIBLE);
              }
          }
          addressAdpter=new AddressAdpter(list,this);
          pullLoadMoreRecyclerView.setAdapter(addressAdpter);
          AppUtils.setnoshuax(pullLoadMoreRecyclerView);
        AppUtils.AddActivity(this,TAG);
    }

    @Override
    void Layout() {
        setContentView(R.layout.addressrecy_layout);
    }

      @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.brek:
                    onBackPressed();
                    break;
                case R.id.add:
                    Intent intent=new Intent(this,ShouhuodizhiActivity.class);
                     intent.putExtra("id","");
                    startActivity(intent);
                    break;
                case R.id.button:
                    // getPs returns -1 when no row is selected, which shows a prompt instead of
                    // submitting; any other value is used as an index into listadd.
                    int  ps =addressAdpter.getPs();
                    if (ps==-1){
                        Toast.makeText(this,"请选择收货地址管理",Toast.LENGTH_LONG).show();
                    }else {
                        Getinfo(ps);
                    }
                    break;
            }
    }

    @Override
    protected void onStart() {
        // Loading here rather than in Init refreshes the list when the user comes back from the
        // address editor opened by the add icon.
        Getresss();
        super.onStart();
    }

    /**
     * Posts a request for the current user's addresses, signed with a timestamp, the app key and a
     * signature built from both, plus terminal "2" and the uid kept in shared preferences. The
     * progress dialog shown first is dismissed on both the error and the response path.
     */
    public void Getresss(){
         showDialog();
        String time= AppUtils.time();
        String  key=AppUtils.key_app();
        String signature=AppUtils.signature(time,key);
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(OneshoppHttp.Getresses)
                .addParams("key_app", key)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext())).build()
                ;
        Callback  callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                AddressBean addressBean=gson.fromJson(response,AddressBean.class);
                // For this endpoint a top-level status of 0 means success; any other status shows
                // the server's message instead.
                if (Integer.valueOf(addressBean.getStatus())==0){
                    try {
                        // The raw JSON is parsed a second time only to check whether the "result"
                        // array is empty, which chooses between showing the list and the
                        // empty-state view topback.
                        JSONObject jsonObject=new JSONObject(response);
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        if (jsonArray.length()==0){
                            pullLoadMoreRecyclerView.setVisibility(View.GONE);
                            topback.setVisibility(View.VISIBLE);
                        }else {
                            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                            topback.setVisibility(View.GONE);

                            addressAdpter.Update(addressBean.getResult());
                            addressAdpter.setId(ids);
                            listadd=addressBean.getResult();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(AddressActivity.this,""+addressBean.getMessage(),Toast.LENGTH_LONG).show();
                }
                dismissDialog();
            }
        };
        requestCall.execute(callback);
    }

    /**
     * Submits the address at the given list position together with ids; index must be a valid
     * position in listadd as returned by the adapter's selection. Unlike Getresss, no progress
     * dialog is shown here.
     */
    public void Getinfo(final int  index){
        String time= AppUtils.time();
        String  key=AppUtils.key_app();
        String signature=AppUtils.signature(time,key);
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(OneshoppHttp.Setdizhi)
                .addParams("addressid",""+listadd.get(index).getId())
                .addParams("id", ids)
                .addParams("key_app", key)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext())).build()
                ;
        Callback  callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AddressActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // The body is parsed only when AppUtils.Isjsonnull returns true for it.
                if(AppUtils.Isjsonnull(response,AddressActivity.this)) {

                    TijiaoBean tijiaoBean = gson.fromJson(response, TijiaoBean.class);
                    // Success here is a nested result status of 1, not the top-level 0 used by the
                    // list request; on success the screen is closed first and the confirmation
                    // toast follows.
                    if (Integer.valueOf(tijiaoBean.getResult().getStatus())==1){
                        onBackPressed();
                        Toast.makeText(AddressActivity.this,"提交收货地址成功",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(AddressActivity.this,""+tijiaoBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        requestCall.execute(callback);
    }
}
