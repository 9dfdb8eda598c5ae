/*
 * Edits or creates a delivery address made of name, phone and address fields plus a toggle that
 * sets istype to 1 when checked and 0 otherwise. When the "id" extra is non-empty, onStart loads
 * that address into the form through setdizhi, and the button sends an update through
 * setaddressing. Without an id, the button posts a new address through addressing. Each request is
 * signed from a fresh timestamp and app key and carries the stored user id. A save that returns
 * status "0" closes the screen through onBackPressed.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.SetaddressBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles only the button with id R.id.button; clicks from any other view id do nothing.
 */
public class ShouhuodizhiActivity extends BaseActivity implements View.OnClickListener {


    Toolbar tool;
    TextView toolbarTitle;
    Button button;
    ToggleButton kaiguan;
    /**
     * The default 0 matches an unchecked toggle. The value is overwritten by the toggle listener
     * and by setdizhi, and is sent as the "type" parameter on save.
     */
    int istype=0;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("收货地址");
        button= (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        kaiguan= (ToggleButton) findViewById(R.id.kaiguan);
        // The listener only records the state and sends nothing, so a change takes effect at the
        // next save.
        kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==false){
                    System.out.println("false");
                   istype=0;
                }else {
                    System.out.println("true");
                    istype=1;
                }
            }
        });

        AppUtils.AddActivity(this,"ShouhuodizhiActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.add_dizhi_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The stored address is loaded only when the id extra is present and non-empty, so a
        // new-address screen starts empty. Because onStart runs on every return, the loaded values
        // replace any unsaved edits.
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            setdizhi();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Values are sent as typed: only an empty string is rejected, so a field holding
                // just spaces counts as filled.
                String nameing=name.getText().toString();
                String phoneing=phone.getText().toString();
                String addressing=address.getText().toString();
                // an existing address id means update, otherwise add a new one
                if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
                    if (!nameing.equals("") &&!phoneing.equals("") &&!addressing.equals("")){
                        setaddressing(nameing,phoneing,addressing);
                    }else{
                        Toast.makeText(this,"请填写完全！",Toast.LENGTH_LONG).show();
                    }
                }else{
                    if (!nameing.equals("") &&!phoneing.equals("") &&!addressing.equals("")){
                        addressing(nameing,phoneing,addressing);
                    }else{
                        Toast.makeText(this,"请填写完全！",Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }


    /**
     * Fetches one address by the "id" extra and the stored user id, then copies name, phone,
     * address and type into the form.
     */
    public void setdizhi() {
        showDialog();
        String timestamp = AppUtils.time();
        String key = AppUtils.key_app();
        String sigtanre = AppUtils.signature(timestamp, key);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getdizhi)
                .addParams("key_app", key)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("id", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Toast.makeText(ShouhuodizhiActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            SetaddressBean setaddressBean = gson.fromJson(response, SetaddressBean.class);
                            // The status is parsed as an integer, so a non-numeric status throws
                            // NumberFormatException.
                            if (Integer.valueOf(setaddressBean.getStatus()) == 0) {
                               name.setText(setaddressBean.getResult().getName());
                                phone.setText(setaddressBean.getResult().getPhone());
                                address.setText(setaddressBean.getResult().getAddress());
                                // istype is assigned directly because setChecked notifies the
                                // listener only when the checked state actually changes; parseInt
                                // throws on a non-numeric type.
                                istype=Integer.parseInt(setaddressBean.getResult().getType());
                                // Only "1" checks the toggle. Any other value, such as "2",
                                // unchecks it while istype keeps that number until the toggle is
                                // moved.
                                if(setaddressBean.getResult().getType().equals("1")){
                                    kaiguan.setChecked(true);
                                }else{
                                    kaiguan.setChecked(false);
                                }


                            } else {
                                Toast.makeText(ShouhuodizhiActivity.this, "" + setaddressBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }


    /**
     * Sends the edited fields, the current istype and the address id to OneshoppHttp.updatedizhi.
     * Status "0" closes the screen; any other status shows the server message.
     */
    public  void setaddressing(String nameing,String phoneing,String addressing){
        String timestamp= AppUtils.time();
        String key=AppUtils.key_app();
        String sigtanre= AppUtils.signature(timestamp,key);
        showDialog();
        OkHttpUtils
                .post()
                .url(OneshoppHttp.updatedizhi)
                .addParams("key_app", key)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("type",istype+"")
                .addParams("terminal", "2")
                .addParams("address",addressing)
                .addParams("phone",phoneing)
                .addParams("name",nameing)
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .addParams("id",getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure only a toast appears, and the form stays filled so the save
                        // can be retried.
                        Toast.makeText(ShouhuodizhiActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"23123");
                        try {
                            // The reply is read as a raw JSONObject rather than a bean; a
                            // malformed body or a missing "status" or "message" key lands in the
                            // catch, and nothing is shown.
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("status").equals("0")){
                                onBackPressed();
                            }else{
                                Toast.makeText(ShouhuodizhiActivity.this,""+jsonObject.getString("message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
        dismissDialog();
    }

    /**
     * Same request shape as setaddressing, but posted to OneshoppHttp.Adddizhi and without an "id"
     * parameter.
     */
    public  void addressing(String nameing,String phoneing,String addressing){
        String timestamp= AppUtils.time();
        String key=AppUtils.key_app();
        String sigtanre= AppUtils.signature(timestamp,key);
        showDialog();
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Adddizhi)
                .addParams("key_app", key)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("type",istype+"")
                .addParams("terminal", "2")
                .addParams("address",addressing)
                .addParams("phone",phoneing)
                .addParams("name",nameing)
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Toast.makeText(ShouhuodizhiActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"23123");
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("status").equals("0")){
                                // Success leaves this screen, returning to whichever screen opened
                                // it.
                                onBackPressed();
                            }else{
                                Toast.makeText(ShouhuodizhiActivity.this,""+jsonObject.getString("message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
        dismissDialog();
    }
}
