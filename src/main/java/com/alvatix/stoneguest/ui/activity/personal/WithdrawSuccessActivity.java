/*
 * Shows a confirmation screen after a withdrawal request, titled for the withdrawal and with the
 * shared toolbar hidden. Tapping tv_funs moves on to InvestmentRecordActivity and closes this
 * screen.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;

public class WithdrawSuccessActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    public WithdrawSuccessActivity() {
        isCanSlideClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        ButterKnife.bind(this);
        tvTitlename.setText("申请提现");
        toolbar.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_funs)
    public void onClick() {
        Intent intent = new Intent(getApplicationContext(), InvestmentRecordActivity.class);
        // mtype 3 is the extra InvestmentRecordActivity receives; FLAG_ACTIVITY_CLEAR_TOP brings
        // forward an instance already in the task and closes any activities above it.
        intent.putExtra("mtype", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
