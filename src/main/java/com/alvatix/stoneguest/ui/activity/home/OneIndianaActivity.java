/*
 * Opens a screen from the activity_one_indiana layout and sets its bound title to a fixed text; it
 * loads no data and handles no input.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;

/**
* 文件名：OneIndianaActivity
* 描    述：一元夺宝
*/
public class OneIndianaActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_indiana);
        // Must follow setContentView so that tvTitlename resolves before its text is set.
        ButterKnife.bind(this);
        tvTitlename.setText("一元夺宝");
    }

}
