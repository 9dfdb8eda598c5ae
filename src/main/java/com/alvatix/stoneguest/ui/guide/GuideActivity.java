/*
 * Shows the three guide drawables in a PullViewPage and, when guide_start is tapped, opens
 * MainActivity and closes itself.
 */
package com.alvatix.stoneguest.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.PullViewPage;
import com.alvatix.stoneguest.ui.activity.MainActivity;

import java.util.Arrays;

/**
 * First-run guide: pages through the intro pictures; "立即体验" opens MainActivity.
 */
public class GuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below expect guide_pages and guide_start in this layout; a missing id gives
        // null and a NullPointerException.
        setContentView(R.layout.activity_guide);
        ((PullViewPage) findViewById(R.id.guide_pages)).setPics(Arrays.asList(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3));
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish takes the guide off the back stack, so Back from MainActivity does not
                // return here.
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
