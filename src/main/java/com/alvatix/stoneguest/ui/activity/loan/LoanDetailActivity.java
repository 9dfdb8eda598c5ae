/*
 * Shows one loan product's details and a repayment estimator: onCreate binds the views, starts an
 * asynchronous detail request and wires three SeekBars for amount, term and annual rate. The
 * response fills the labels, sets the amount and term bounds from the server values and builds the
 * three-step guide cards. The SeekBar listeners and the plus/minus buttons share the current
 * values in feenum, datenum and lilvnum and the bounds in the min and max fields. Each change
 * redraws the summary lines, using calculationMonth for the monthly payment. Other taps switch the
 * four info tabs or open the apply, reward and customer-service screens.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.LoanDetail;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.more.CustomerServiceActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailActivity extends PageBaseActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_loan_title)
    TextView tvLoanTitle;
    @BindView(R.id.tv_subheading)
    TextView tvSubheading;
    @BindView(R.id.tv_stb_rate)
    TextView tvStbRate;
    @BindView(R.id.tv_min_money)
    TextView tvMinMoney;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;
    @BindView(R.id.tv_min_rate)
    TextView tvMinRate;
    @BindView(R.id.tv_max_rate)
    TextView tvMaxRate;
    @BindView(R.id.tv_month_from)
    TextView tvMonthFrom;
    @BindView(R.id.tv_month_to)
    TextView tvMonthTo;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_examine)
    TextView tvExamine;
    @BindView(R.id.lay_explain)
    LinearLayout layExplain;
    @BindView(R.id.lay_condition)
    LinearLayout layCondition;
    @BindView(R.id.lay_examine)
    LinearLayout layExamine;
    /**
     * Shared by the apply, reward and customer-service branches of onClick; each branch overwrites
     * it before starting its activity.
     */
    Intent intent;
    @BindView(R.id.tv_check_explanation)
    TextView tvCheckExplanation;
    @BindView(R.id.tv_requirements)
    TextView tvRequirements;
    @BindView(R.id.sb_fee)
    SeekBar sb_fee;
    @BindView(R.id.sb_lilv)
    SeekBar sb_lilv;
    @BindView(R.id.sb_date)
    SeekBar sb_date;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_lilv)
    TextView tvLilv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_dai)
    TextView tvDai;
    @BindView(R.id.tv_investment)
    TextView tvInvestment;
    @BindView(R.id.tv_qi)
    TextView tvQi;
    @BindView(R.id.item_gong)
    LinearLayout itemGong;
    @BindView(R.id.lay_sina)
    LinearLayout laySina;
    @BindView(R.id.tv_sina)
    TextView tvSina;


    /**
     * Null until the detail request succeeds; only the success branch of the response assigns it.
     */
    LoanDetail loanDetail;

    /**
     * Current loan amount, term in months and annual rate in percent, shared by the listeners, the
     * buttons and calculationMonth.
     */
    int feenum = 0;
    int datenum = 0;
    int lilvnum = 8;

    /**
     * Upper bounds for the plus buttons; the amount and term limits stay 0 until the response
     * fills them, and the 36 rate cap is fixed here.
     */
    int maxfeenum = 0;
    int maxdatenum = 0;
    int maxlilvnum = 36;

    /**
     * Lower bounds; each SeekBar's progress is added to its lower bound to give the current value.
     */
    int minfeenum = 0;
    int mindatenum = 0;
    int minlilvnum = 8;
    /**
     * Filled from the response; until then the apply screen would get empty title and url extras.
     */
    String platform = "";
    String urlname = "";
    @BindView(R.id.rl_tou)
    RelativeLayout rl_tou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        ButterKnife.bind(this);
        tvTitlename.setText("项目详情");
        layRight.setVisibility(View.VISIBLE);
        imgSc.setImageResource(R.drawable.ic_call);
        tvRight.setVisibility(View.GONE);

        // Resets the current values to their defaults before the request overwrites amount and
        // term with the server minimums.
        feenum = 0;
        datenum = 0;
        lilvnum = 8;

        // addTouItem reads only the size of this list, so three empty entries give exactly three
        // guide cards.
        touList.add("");
        touList.add("");
        touList.add("");

        // Asynchronous; the labels, bounds and cards are filled later in its callback, not before
        // the listeners below are attached.
        GetLoanDetail();


        sb_fee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts from 0, so the amount is the lower bound plus progress; with a
                // minimum of 1000 and progress 500 the amount is 1500.
                feenum = minfeenum + progress;
                tvFee.setText(feenum + "");
                tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_date.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same offset rule for the term: a minimum of 3 months and progress 9 give 12
                // instalments.
                datenum = mindatenum + progress;
                tvDate.setText(datenum + "");
                tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_lilv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The rate starts at minlilvnum, so progress 4 gives 12 percent; this bar's
                // maximum is not set in this class.
                lilvnum = minlilvnum + progress;
                tvLilv.setText(lilvnum + "%");
                tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @OnClick({R.id.tv_reward, R.id.tv_explain, R.id.tv_condition, R.id.tv_examine, R.id.tv_sina, R.id.tv_investment, R.id.lay_right, R.id.tv_fee_jian, R.id.tv_fee_jia, R.id.tv_date_jian, R.id.tv_date_jia, R.id.tv_lilv_jian, R.id.tv_lilv_jia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_investment://立即投资
                // An empty stored userid is treated as logged out, so a prompt is shown and the
                // apply screen is not opened.
                if(MySharedPreference.get("userid","",getApplicationContext()).equals("")){
                    MyDialog dialog = new MyDialog(LoanDetailActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {

                        @Override
                        public void sureOnClick(View v) {
                            // Confirming sends the user to the main screen with id "1" and closes
                            // this detail screen.
                            Intent intent = new Intent(LoanDetailActivity.this,MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void cancleOnClick(View v) {
                            // Cancelling also closes this detail screen, not just the dialog.
                            finish();
                        }
                    });
                    dialog.show();
                    return;
                }
                // Passes the platform name and link from the loaded detail; both are "" if the
                // request has not succeeded yet.
                intent = new Intent(getApplicationContext(),GoLoanActivity.class);
                intent.putExtra("title", platform);
                intent.putExtra("url", urlname);
                startActivity(intent);
                break;

            case R.id.tv_reward://奖励
                intent = new Intent(getApplicationContext(), LoanRewardActivity.class);
                // Forwards the same id extra this screen was opened with, so the reward screen
                // refers to the same product.
                intent.putExtra("id", getIntent().getExtras().getString("id"));
                intent.putExtra("platform", platform);
                startActivity(intent);
                break;

            case R.id.tv_explain://简介
                // The four tabs are mutually exclusive: the tapped tab is highlighted, its panel
                // shown, and the other three tabs and panels reset.
                setSelected(tvExplain);
                setNoSelected(tvCondition);
                setNoSelected(tvExamine);
                setNoSelected(tvSina);
                layExplain.setVisibility(View.VISIBLE);
                layCondition.setVisibility(View.GONE);
                layExamine.setVisibility(View.GONE);
                laySina.setVisibility(View.GONE);
                break;

            case R.id.tv_condition://条件
                setSelected(tvCondition);
                setNoSelected(tvExplain);
                setNoSelected(tvExamine);
                setNoSelected(tvSina);
                layCondition.setVisibility(View.VISIBLE);
                layExplain.setVisibility(View.GONE);
                layExamine.setVisibility(View.GONE);
                laySina.setVisibility(View.GONE);
                break;

            case R.id.tv_examine://审核
                setSelected(tvExamine);
                setNoSelected(tvExplain);
                setNoSelected(tvCondition);
                setNoSelected(tvSina);
                layExamine.setVisibility(View.VISIBLE);
                layCondition.setVisibility(View.GONE);
                layExplain.setVisibility(View.GONE);
                laySina.setVisibility(View.GONE);
                break;

            case R.id.tv_sina://新浪
                setSelected(tvSina);
                setNoSelected(tvExplain);
                setNoSelected(tvCondition);
                setNoSelected(tvExamine);
                laySina.setVisibility(View.VISIBLE);
                layCondition.setVisibility(View.GONE);
                layExamine.setVisibility(View.GONE);
                layExplain.setVisibility(View.GONE);
                break;

            case R.id.tv_fee_jian://minfeenum
                // Steps down 1000 at a time while still above the minimum, then redraws both
                // summary lines.
                if (minfeenum < feenum) {
                    feenum -= 1000;
                    tvFee.setText(feenum + "");
                    // Setting the progress also fires the sb_fee listener, which recomputes feenum
                    // from the bar's clamped progress and redraws the labels again.
                    sb_fee.setProgress(feenum - minfeenum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.tv_fee_jia://maxfeenum
                // Steps up 1000 while below the maximum; before the response maxfeenum is 0, so
                // the button does nothing.
                if (maxfeenum > feenum) {
                    feenum += 1000;
                    tvFee.setText(feenum + "");
                    sb_fee.setProgress(feenum - minfeenum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.tv_date_jian://mindatenum
                // Term steps by one month within mindatenum and maxdatenum; the bar is kept in
                // step through its progress offset.
                if (mindatenum < datenum) {
                    datenum -= 1;
                    tvDate.setText(datenum + "");
                    sb_date.setProgress(datenum - mindatenum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.tv_date_jia://maxdatenum
                if (maxdatenum > datenum) {
                    datenum += 1;
                    tvDate.setText(datenum + "");
                    sb_date.setProgress(datenum - mindatenum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.tv_lilv_jian://minlilvnum
                // Rate steps by one point; this label omits the percent sign that the SeekBar
                // listener adds.
                if (minlilvnum < lilvnum) {
                    lilvnum -= 1;
                    tvLilv.setText(lilvnum + "");
                    sb_lilv.setProgress(lilvnum - minlilvnum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.tv_lilv_jia://maxlilvnum
                // The plus button stops at the fixed cap of 36 percent.
                if (maxlilvnum > lilvnum) {
                    lilvnum += 1;
                    tvLilv.setText(lilvnum + "");
                    sb_lilv.setProgress(lilvnum - minlilvnum);
                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                }
                break;
            case R.id.lay_right:
                // The call icon in the title bar opens the customer-service screen.
                intent = new Intent(getApplicationContext(),CustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Selected tabs use the normal_bg text color on the bt_loan_bai background; setNoSelected
     * restores white text on bt_loan_lan.
     */
    public void setSelected(TextView v) {
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        v.setBackgroundResource(R.drawable.bt_loan_bai);
    }

    public void setNoSelected(TextView v) {
        v.setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundResource(R.drawable.bt_loan_lan);
    }

    List<String> touList = new ArrayList<>();

    /**
     * Builds one guide card per list entry, choosing the text and color by index 0, 1 or 2;
     * entries past index 2 get an inflated card with the layout's default text.
     */
    public void addTouItem(List<String> dataLis) {
        // Clears earlier cards first so a repeated call does not add duplicates.
        itemGong.removeAllViews();
        if (dataLis.size() > 0) {
            for (int i = 0; i < dataLis.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_gong, null);
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                TextView tv_careful = (TextView) v.findViewById(R.id.tv_careful);

                // The card texts include platform, so this must run after the response has set
                // platform, as the success branch does.
                if(i == 0){
                    tv_title.setBackgroundResource(R.drawable.box_purple);
                    tv_title.setText("第一步：注册成为"+platform+"会员");
                    tv_content.setText("1.点击本页左下方“立即借款”进入【"+platform+"】专属注册页面");
                    tv_careful.setText("注意：必须是点击石头客专属邀请链接首次借款才有返利，其他链接进入借款无返利。");
                }else if(i == 1){
                    tv_title.setBackgroundResource(R.drawable.box_orange);
                    tv_title.setText("第二步：跳转到"+platform+"借款");
                    tv_content.setText("1.在【"+platform+"】平台完成实名认证、银行卡绑定；\n2.借款成功后回到石头客广告页面提交宜人贷平台注册投资的手机号领奖。");
                    tv_careful.setText("");
                }else if(i == 2){
                    tv_title.setBackgroundResource(R.drawable.box_blue);
                    tv_title.setText("第三步：完成借款并提交你的信息");
                    tv_content.setText("1.完成借款后，点击本页右下方“借款返利”进入页面填写信息，完成后提交。");
                    tv_careful.setText("");
                }
                itemGong.addView(v);
            }
        }

    }

    //获取详情
    public void GetLoanDetail() {
        // The progress dialog is closed in both callbacks, so every finished request, failed or
        // not, hides it.
        showDialog();
        long date = System.currentTimeMillis()/1000;
        String sign = "YOUR_SIGN_SALT"+date;
        Tools.SHA256(sign);
        // The request carries key_app, a timestamp and a signature computed from them by AppUtils,
        // plus the product id from the launching intent's extras.
        String url = AppHttpUrl.GetLoanDetail;
        String timestamp = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(timestamp, key_app);

        OkHttpUtils
                .post()
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",timestamp)
                .addParams("id", getIntent().getExtras().getString("id"))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure only a toast is shown; the labels, bounds and cards
                        // stay at their defaults.
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>"+response);
                            // Status 0 means success; any other status shows the server's message
                            // field as a toast.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    //成功
                                    String result = jsonObject.getString("result");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<LoanDetail>() {}.getType();
                                    // Gson maps the result object onto LoanDetail; urlname is kept
                                    // for the apply button.
                                    loanDetail = gson.fromJson(result,type);
                                    urlname = loanDetail.getUrl();

                                    Tools.ImageLoaderShow(LoanDetailActivity.this, loanDetail.getLogo(), ivLogo);
                                    tvLoanTitle.setText(loanDetail.getTitle());
                                    tvSubheading.setText(loanDetail.getSubheading());
                                    tvStbRate.setText(loanDetail.getStb_rate() + "%");
                                    tvMinMoney.setText(loanDetail.getMin_money());
                                    tvMaxMoney.setText(loanDetail.getMax_money());
                                    tvMonthFrom.setText(loanDetail.getMonth_from());
                                    tvMonthTo.setText(loanDetail.getMonth_to());
                                    tvCheckExplanation.setText(loanDetail.getCheck_explanation());
                                    tvRequirements.setText(loanDetail.getRequirements());
                                    // platform is stored before addTouItem runs so the cards can
                                    // name it.
                                    platform = loanDetail.getPlatform();
                                    //SeekBar
                                    if (!"".equals(loanDetail.getMin_money())) {
                                        minfeenum = Integer.valueOf(loanDetail.getMin_money());
                                        feenum = minfeenum;
                                    }
                                    if (!"".equals(loanDetail.getMax_money())) {
                                        maxfeenum = Integer.valueOf(loanDetail.getMax_money());
                                    }
                                    if (!"".equals(loanDetail.getMonth_from())) {
                                        mindatenum = Integer.valueOf(loanDetail.getMonth_from());
                                        datenum = mindatenum;
                                    }
                                    if (!"".equals(loanDetail.getMonth_to())) {
                                        maxdatenum = Integer.valueOf(loanDetail.getMonth_to());
                                    }

                                    // SeekBar ranges are the bound widths, so progress 0 is the
                                    // minimum; amounts of 1000 to 20000 give a bar max of 19000.
                                    sb_fee.setMax(maxfeenum - minfeenum);
                                    sb_date.setMax(maxdatenum - mindatenum);
                                    tvDai.setText(Html.fromHtml("贷款<font color=#1DD3D5>" + feenum + "</font>元"));
                                    tvQi.setText(Html.fromHtml("分<font color=#FF6000>" + datenum + "</font>期还清，则每月应还本息<font color=#FF6000>" + calculationMonth(feenum, lilvnum, datenum) + "</font>元"));
                                    // Cards are built only on success, after the labels and bounds
                                    // are set.
                                    addTouItem(touList);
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
                        // Runs after the switch and both catch blocks, so the dialog closes on
                        // success, on a non-zero status and on a parse error.
                        dismissDialog();
                    }
                });
    }

    /**
     * Computes the equal monthly instalment for an amortised loan with the annual rate in percent,
     * formatted to two decimals. Example: 10000 at 12 over 12 gives a monthly rate of 0.01,
     * 1.01^12 ≈ 1.126825, numerator ≈ 112.6825, denominator ≈ 0.126825, result 888.49.
     */
    public String calculationMonth(int principal, int lilv, int date) {
        DecimalFormat df = new DecimalFormat("0.00"); // 设置保留位数

        // Turns the annual percent into a monthly fraction: 12 becomes 12 / 12 / 100 = 0.01.
        Double monthRate = Double.valueOf(lilv) / 12 / 100;

        Double numerator = principal * monthRate * Math.pow(1 + monthRate, date);
        // With a term of 0 the power is 1 and this denominator is 0, so the division gives an
        // infinite or NaN value instead of a number.
        Double denominator = Math.pow(1 + monthRate, date) - 1;

        Double monthFee = (numerator / denominator);
        return df.format(monthFee);
    }
}
