/*
 * Screen with two buttons shown after receipt is confirmed: one opens PublishedActivity with the
 * id, url and hid extras this screen was started with, and the other just goes back.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

public class QuerenTuActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    Toolbar tool;
    Button duobaojili,shaidan;

    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("确认收货");
        duobaojili= (Button) findViewById(R.id.duobaojili);
        shaidan= (Button) findViewById(R.id.shaidan);
        shaidan.setOnClickListener(this);
        duobaojili.setOnClickListener(this);
        AppUtils.AddActivity(QuerenTuActivity.this,"QuerenTuActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.sinagle_layout);
    }

    /**
     * Both buttons share this listener. The view id picks the action, and any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shaidan:
                // getStringExtra gives null for a missing extra, and that null is what gets passed
                // on.
                AppUtils.StartintendexActivitys(QuerenTuActivity.this,PublishedActivity.class,getIntent().getStringExtra("id"),getIntent().getStringExtra("url"),getIntent().getStringExtra("hid"));
                break;
            case R.id.duobaojili:
                onBackPressed();
                break;
        }
    }
}
