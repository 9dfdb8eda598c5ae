/*
 * Shows a user's lucky-draw page as one ListView with two tabs: remaining draw chances and past
 * draw records. onCreate inflates a header holding the avatar and the draw count, attaches it to
 * the list, then loads the chances tab. Tapping a tab recolors the two labels and underlines,
 * shows or hides the header's add row, and posts a signed request for that tab's data. Each
 * response replaces the list's adapter with one built from the parsed JSON, while the header stays
 * because it belongs to the ListView rather than the adapter. A progress dialog is shown before
 * each request and dismissed on every outcome.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.DrawBean;
import com.alvatix.stoneguest.ui.Bean.LuckyDrawBean;
import com.alvatix.stoneguest.ui.adapter.LotteryRecordAdapter;
import com.alvatix.stoneguest.ui.adapter.LuckyDrawAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawDetailActivity extends PageBaseActivity {


    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_opportunity)
    TextView tvOpportunity;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.list)
    ListView listview;
    /**
     * Active tab: 1 for draw chances, 2 for draw records, set by onClick. Inside the callbacks a
     * local variable named type hides this field.
     */
    int type = 1;



    /**
     * Sets the base activity's isCanSlideClose flag at construction, so it already holds whenever
     * any lifecycle method of the base reads it.
     */
    public DrawDetailActivity() {
        isCanSlideClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_detail);
        ButterKnife.bind(this);
        // The shared toolbar is hidden, and the layout's own tv_titlename carries the title
        // instead.
        toolbar.setVisibility(View.GONE);
        tvTitlename.setText("抽奖明细");
        // addTitle must run before GetLuckyDraw, because the response writes to tvNum, which
        // exists only once the header is inflated.
        addTitle();
        GetLuckyDraw();
    }
    LuckyDrawAdapter
     lucky_adapter;
    LotteryRecordAdapter lottery_adapter;

    /**
     * Both tabs follow the same steps: store the tab number, highlight its label and underline,
     * dim the other tab, then fetch. rlAdd is shown only on the chances tab.
     */
    @OnClick({R.id.tv_opportunity, R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_opportunity:
                type = 1;
                setSelected(tvOpportunity, line1);
                setNoSelected(tvRecord, line2);
                rlAdd.setVisibility(View.VISIBLE);
                GetLuckyDraw();
                break;
            case R.id.tv_record:
                type = 2;
                rlAdd.setVisibility(View.GONE);
                setSelected(tvRecord, line2);
                setNoSelected(tvOpportunity, line1);
                GetDrawList();

                break;
        }
    }
    public void setSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        line.setVisibility(View.VISIBLE);

    }

    /**
     * INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift when
     * switching tabs.
     */
    public void setNoSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.darkgrey));
        line.setVisibility(View.INVISIBLE);

    }
    /**
     * Views inside the list header, assigned by addTitle and null until it runs.
     */
    RoundImageView roundImageview;
    TextView tvNum;
    RelativeLayout rlAdd;
    public void addTitle() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_draw, null);
        roundImageview = (RoundImageView) view.findViewById(R.id.round_imageview);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        rlAdd= (RelativeLayout) view.findViewById(R.id.rl_add);
        // The avatar address comes from the saved "logo" preference, or an empty string when none
        // is stored.
        Tools.ImageLoaderShow(this, MySharedPreference.get("logo", "", getApplicationContext()), roundImageview);
        // Added once, before any adapter is set; the later setAdapter calls from either tab keep
        // this header in place.
        listview.addHeaderView(view);
    }

    /**
     * Loads the draw chances by posting key_app, signature, timestamp and the saved userid, then
     * fills tvNum and the list.
     */
    public void GetLuckyDraw() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String signstr = "YOUR_APP_SECRET" + date;
        Tools.SHA256(signstr);
        String url = AppHttpUrl.GetLuckyDraw;
        // The same time and keyapp values go both into the signature and into the request, so the
        // three parameters stay consistent with each other.
        final String time = AppUtils.time();
        final String keyapp = AppUtils.key_app();
        final String signatures = AppUtils.signature(time, keyapp);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", keyapp)
                .addParams("signature", signatures)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    // Network failure closes the dialog and shows a generic busy-server toast; the
                    // list keeps whatever adapter it had before.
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
                            // getInt also accepts a numeric string, so a status sent as "0" reads
                            // as 0.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    //成功
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    // drawnum is shown exactly as the server sends it, with no
                                    // parsing.
                                    tvNum.setText(result.getString("drawnum"));
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<LuckyDrawBean>>() {
                                    }.getType();
                                    List<LuckyDrawBean> luckydrawList = new ArrayList<>();
                                    // data is a JSON array string parsed into LuckyDrawBean items;
                                    // Gson's list replaces the empty ArrayList created above.
                                    luckydrawList = gson.fromJson(result.getString("data"), type);
                                    lucky_adapter = new LuckyDrawAdapter(DrawDetailActivity.this,luckydrawList);
                                    // Replacing the adapter drops the record rows if the record
                                    // tab was shown before.
                                    listview.setAdapter(lucky_adapter);
                                    break;
                                default:
                                    // Any nonzero status shows the server's message instead of
                                    // changing the list.
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    //抽奖记录 GetDrawList
    public void GetDrawList() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String signstr = "YOUR_APP_SECRET" + date;
        Tools.SHA256(signstr);
        String url = AppHttpUrl.GetDrawList;
        final String time = AppUtils.time();
        final String keyapp = AppUtils.key_app();
        final String signatures = AppUtils.signature(time, keyapp);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", keyapp)
                .addParams("signature", signatures)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    //{"message":"success","result":[],"status":"0"}
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                //成功
                                Gson gson = new Gson();
                                    Type type = new TypeToken<List<DrawBean>>() {
                                    }.getType();
                                    List<DrawBean> DrawList = new ArrayList<>();
                                    // An empty array, as in the sample above, gives an empty list,
                                    // so only the header shows below the tabs.
                                    DrawList = gson.fromJson(jsonObject.getString("result"), type);
                                lottery_adapter = new LotteryRecordAdapter(DrawDetailActivity.this,DrawList);
                                listview.setAdapter(lottery_adapter);
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, after a nonzero status and after caught
                        // exceptions alike.
                        dismissDialog();
                    }
                });
    }


}
