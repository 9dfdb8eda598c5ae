/*
 * Shows a customer-service screen: a header view is added to the list, then a signed POST fetches
 * the service data. When the response has status 0, `result.top_image` is loaded into the header
 * image and `result.services` is turned by Gson into a list of `ServiceBean`, which a new
 * `CustomerServiceAdapter` shows in the list. Any other status shows the server's message. A
 * loading dialog is shown before the request and dismissed on error or after the response has been
 * handled. `addTitle` must run before `GetServices`, because the response callback writes into
 * `iv_image`, which `addTitle` assigns.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.ServiceBean;
import com.alvatix.stoneguest.ui.adapter.CustomerServiceAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.ImageLoader;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.MyPagerGalleryView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceActivity extends PageBaseActivity {


    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @BindView(R.id.list)
    ListView listview;

    CustomerServiceAdapter adapter;

    MyPagerGalleryView gallery;
    LinearLayout llOverlayout;
    /**
     * A drawable array holding a single entry, `bg_call`.
     */
    int defaulfList[] = {
            R.drawable.bg_call,
    };
    ImageLoader mImageLoader;
    List<ServiceBean> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);

        tvTitlename.setText("私人客服");
        // The header has to be in place first, since `GetServices` answers asynchronously and its
        // callback uses `iv_image`.
        addTitle();
        GetServices();
    }
    /**
     * Assigned in `addTitle` and later used as the target of the `top_image` load in the response
     * callback.
     */
    ImageView iv_image;
    public void addTitle(){
        // Inflating with a null parent means the header root's own layout params are not applied;
        // the list supplies its own.
        View view = LayoutInflater.from(this).inflate(R.layout.add_call,null);
        iv_image = (ImageView)view.findViewById(R.id.iv_image);
        mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);

        // The header is added before `setAdapter` is called in the callback; on Android versions
        // before 4.4, adding a header after an adapter is set throws.
        listview.addHeaderView(view);
    }

    public void GetServices() {
        // Every path below ends in `dismissDialog`: directly in `onError`, or after the try block
        // in `onResponse`.
        showDialog();
        long   date= (System.currentTimeMillis())/1000;
        String s = "APP_SECRET_PLACEHOLDER"+date;
        Tools.SHA256(s);
        String url= AppHttpUrl.GetServices;
        // `signature` is computed from both the timestamp and the app key, and all three are sent
        // together with the other request parameters.
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature=AppUtils.signature(timestamp,key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",timestamp)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    // A network or HTTP failure only hides the dialog and shows a generic busy
                    // message; there is no retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println("kf"+response);
                            // A missing or non-integer `status` throws JSONException, which is
                            // caught below, so the list stays empty and the dialog is still
                            // dismissed.
                            int status = jsonObject.getInt("status");
                            switch (status){
                                case 0:
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    Tools.ImageLoaderShow(CustomerServiceActivity.this, result.getString("top_image"),iv_image);
                                    Gson gson=new Gson();
                                    // The anonymous TypeToken subclass keeps the generic type
                                    // `List<ServiceBean>` at runtime, which Gson needs because
                                    // erasure would otherwise lose the element type.
                                    Type type = new TypeToken<List<ServiceBean>>() {
                                    }.getType();
                                    List<ServiceBean> ServiceList = new ArrayList<>();
                                    ServiceList = gson.fromJson(result.getString("services"), type);
                                    // Each successful response builds a new adapter and replaces
                                    // any adapter the list already had.
                                    adapter = new CustomerServiceAdapter(CustomerServiceActivity.this,ServiceList);
                                    listview.setAdapter(adapter);
                                    break;
                                default:
                                    // Any non-zero status shows the server's `message`.
                                    // `getBytes("utf-8")` is why UnsupportedEncodingException must
                                    // be caught; on Android the default charset is UTF-8, so the
                                    // round trip gives back the same text.
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so the dialog also closes when parsing throws
                        // either exception.
                        dismissDialog();
                    }
                });
    }

}
