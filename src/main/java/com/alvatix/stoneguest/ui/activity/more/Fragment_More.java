/*
 * Drives the "more" tab: it supplies the `fragment_more` layout, looks up three clickable rows,
 * and gives each row a listener that starts one screen. The company row opens
 * CompanyProfileActivity, the activity row opens AnnouncementActivity, and the cal row opens
 * CustomerServiceActivity. The listeners in `configViews` assume `findViews` has already filled
 * the three fields.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.BaseFragment;

public class Fragment_More extends BaseFragment {


    /**
     * Filled by `findViews`; they stay null until then, so `configViews` would throw if run first.
     */
    LinearLayout lay_company,lay_activity,lay_cal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void findViews() {

        lay_company = findById(R.id.lay_company);
        lay_activity = findById(R.id.lay_activity);
        lay_cal = findById(R.id.lay_cal);
    }

    @Override
    protected void configViews() {
        // Each listener builds an explicit Intent from the host activity and starts the screen
        // with no extras.
        lay_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(),CompanyProfileActivity.class);
               startActivity(intent);
            }
        });
        lay_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(),AnnouncementActivity.class);
                startActivity(intent);
            }
        });
        lay_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(),CustomerServiceActivity.class);
                startActivity(intent);
            }
        });
    }
}
