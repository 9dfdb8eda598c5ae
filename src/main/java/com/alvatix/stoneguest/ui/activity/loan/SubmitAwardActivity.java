/*
 * Shows the static award-submission layout and adds no behaviour beyond setting the content view.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.os.Bundle;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;

/**
 * 提交领奖页面
 */
public class SubmitAwardActivity extends PageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_award);
    }
}
