/*
 * Loads one push message by its id and fills the title, content and time views. The id is read
 * from the launching Intent's extras in onCreate. It is posted with the key_app, signature and
 * timestamp parameters, and the request runs once per creation of the screen.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends PageBaseActivity {
    {
        isCanSlideClose = true;
    }
    @BindView(R.id.tv_titlename) TextView tvTitlename;
    @BindView(R.id.message_title) TextView message_title;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)TextView tvContent;

    /**
     * Message id taken from the Intent; it stays empty until onCreate reads it.
     */
    String mesid  ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        toolbar.setVisibility(View.GONE);
        tvTitlename.setText("消息通知");
        // This requires the Intent to carry a String extra "id"; if the Intent has no extras at
        // all, getExtras() returns null and this line throws.
        mesid = this.getIntent().getExtras().getString("id");
        GetPushMessageDetail();
    }


    public void GetPushMessageDetail() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "SIGN_SECRET_PLACEHOLDER" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.GetPushMessageDetail;
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(time, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("id", mesid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {

                                // On status 0 the three result fields are shown as plain text, and
                                // addtime appears exactly as the server formats it.
                                case 0:
                                    dismissDialog();
                                    JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                                    message_title.setText(jsonObject_result.getString("title"));
                                    tvContent.setText(jsonObject_result.getString("content"));
                                    tvTime.setText(jsonObject_result.getString("addtime"));
                                    break;
                                // Any other status shows the server's message and leaves the views
                                // unchanged.
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Closes the dialog on every response path, including the non-zero status
                        // and parse failures.
                        dismissDialog();
                    }
                });

    }

}
