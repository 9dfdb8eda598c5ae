/*
 * Displays a static guide layout under a fixed toolbar title; tapping the image with id mashan
 * acts like the back button and leaves the screen.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

/**
 * 用法： 夺宝攻略
 */

public class GraphicstrategyActivity extends BaseActivity {
    Toolbar tool;
    TextView toolbarTitle;
    ImageView imageView;
    @Override
    void Init() {
        tool=(Toolbar)findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("夺宝攻略");
        AppUtils.AddActivity(this,"GraphicstrategyActivity");
        imageView=(ImageView) findViewById(R.id.mashan);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back handling, so the previous screen is shown again.
                onBackPressed();
            }
        });
    }

    @Override
    void Layout() {
        setContentView(R.layout.xinshou_layout);
    }
}
