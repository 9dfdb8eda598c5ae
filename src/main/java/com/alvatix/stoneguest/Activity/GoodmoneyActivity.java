/*
 * Shows a top-up success screen whose amount text is the "id" extra followed by the coin label.
 * Its one button calls AppUtils.StartintendexActivitys with TopupActivity and "2". Like the other
 * screens, Init registers the activity with AppUtils.AddActivity under its class name.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

public class GoodmoneyActivity extends BaseActivity implements View.OnClickListener {


    TextView titleText;
    Toolbar tool;
    Button button;
    TextView coinText;

    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText("充值成功");
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        coinText = (TextView) findViewById(R.id.dbb);
        coinText.setText(getIntent().getStringExtra("id")+"夺宝币");
        AppUtils.AddActivity(this,"GoodmoneyActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.yeschongzhi_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This screen stays open when TopupActivity starts, because onClick does not call
            // finish.
            case R.id.button:
                AppUtils.StartintendexActivitys(GoodmoneyActivity.this, TopupActivity.class, "2");
                break;
        }
    }
}
