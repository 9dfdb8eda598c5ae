/*
 * Shows one investment project. It reads the project id from the intent and fires three signed
 * requests, for the project, its risk-control text and its disclaimer, filling the page as each
 * reply arrives. The invest button checks the stored userid first and either asks the user to log
 * in or opens GoInvestmentActivity with the same id. The replies are independent, so they may land
 * in any order.
 */
package com.alvatix.stoneguest.ui.activity.investment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 项目详情：one project (extra "id"; extra "title" names it until it loads), its 安全保障 and 风险提示;
 * 马上投资 opens GoInvestmentActivity once logged in.
 */
public class InvestmentDetailActivity extends PageBaseActivity {

    TextView tvTitlename, tvTitle, tvBenefit, tvStart;
    ImageView ivLogo;
    /**
     * The project id from the intent. It is sent with every request and passed on to
     * GoInvestmentActivity.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail);
        tvTitlename = (TextView) findViewById(R.id.tv_titlename);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBenefit = (TextView) findViewById(R.id.tv_benefit);
        tvStart = (TextView) findViewById(R.id.tv_start);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // Placeholder heading only: the project reply later overwrites tv_titlename with the
        // server's title.
        tvTitlename.setText(title == null || title.equals("") ? "项目详情" : title);
        findViewById(R.id.tv_investment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored userid means no login. The dialog then offers to go to
                // MainActivity instead of opening the invest page.
                if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
                    new MyDialog(InvestmentDetailActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            // MainActivity is started with id "1" and this page finishes, so Back
                            // does not return here.
                            Intent intent = new Intent(InvestmentDetailActivity.this, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void cancleOnClick(View v) {
                        }
                    }).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), GoInvestmentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // The three requests run at the same time. A textId of 0 marks the project request; the
        // other two pass the TextView that receives their content.
        Get(AppHttpUrl.GetProjectDetail, 0);
        Get(AppHttpUrl.GetRiskControl, R.id.tv_risk_control);
        Get(AppHttpUrl.GetDisclaimer, R.id.tv_disclaimer);
    }

    /** Asks url for this project; the project itself (textId 0) fills the header and 项目详情, the others their text. */
    public void Get(String url, final int textId) {
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        OkHttpUtils.post().url(url)
                .addParams("key_app", key_app)
                .addParams("signature", AppUtils.signature(time, key_app))
                .addParams("timestamp", time)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Each failed request shows its own toast, so a total outage can show up
                        // to three.
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than 0 is a refusal from the server: its message is
                            // shown and nothing on the page changes.
                            if (jsonObject.getInt("status") != 0) {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject result = jsonObject.getJSONObject("result");
                            // For the project reply several views are filled; for the other
                            // replies, textId names the one TextView to fill.
                            if (textId == 0) {
                                tvTitlename.setText(result.getString("title"));
                                tvTitle.setText(result.getString("title"));
                                tvBenefit.setText(result.getString("benefit"));
                                // A start of "100" is shown as 100元起.
                                tvStart.setText(result.getString("start") + "元起");
                                Tools.ImageLoaderShow(InvestmentDetailActivity.this, result.getString("logo"), ivLogo);
                                ((TextView) findViewById(R.id.tv_content)).setText(result.getString("content"));
                            } else {
                                ((TextView) findViewById(textId)).setText(result.getString("content"));
                            }
                        } catch (Exception e) {
                            // Missing keys or malformed JSON end up here and leave the page partly
                            // filled, with no notice to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
