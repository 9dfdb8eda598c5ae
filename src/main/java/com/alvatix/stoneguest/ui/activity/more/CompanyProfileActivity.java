/*
 * onCreate binds the views with ButterKnife, fills the texts from string resources, and opens on
 * the introduction tab by calling onClick(tvCompany) directly. onClick decides everything from
 * whether the clicked view is tv_company. It toggles the selected state of both tab labels, their
 * underlines, and which of the two panels is shown.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;

/**
 * Company profile with two tabs: the introduction (rl_company) and the guarantees (layout).
 */
public class CompanyProfileActivity extends PageBaseActivity {
    @BindView(R.id.tv_titlename) TextView tvTitlename;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_about) TextView tvAbout;
    @BindView(R.id.line1) TextView line1;
    @BindView(R.id.line2) TextView line2;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.image_call) ImageView image_call;
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.rl_company) RelativeLayout rlCompany;
    @BindView(R.id.tv_about1) TextView tvAbout1;
    @BindView(R.id.tv_guarantee1) TextView tvGuarantee1;
    @BindView(R.id.tv_guarantee2) TextView tvGuarantee2;
    @BindView(R.id.tv_guarantee3) TextView tvGuarantee3;
    @BindView(R.id.tv_guarantee4) TextView tvGuarantee4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        ButterKnife.bind(this);
        tvTitlename.setText("公司简介");
        // The array must have at least four entries; with fewer, the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] guarantees = getResources().getStringArray(R.array.company_guarantees);
        ((TextView) findViewById(R.id.tv_company_text)).setText(R.string.company_profile);
        tvAbout1.setText(R.string.company_about);
        tvGuarantee1.setText(guarantees[0]);
        tvGuarantee2.setText(guarantees[1]);
        tvGuarantee3.setText(guarantees[2]);
        tvGuarantee4.setText(guarantees[3]);
        // This selects the introduction tab without a real click, so the first screen is
        // consistent.
        onClick(tvCompany);
    }

    @OnClick({R.id.tv_company, R.id.tv_about})
    void onClick(View view) {
        // Any view other than tv_company, which here is only tv_about, selects the guarantees tab.
        boolean company = view.getId() == R.id.tv_company;
        tvCompany.setSelected(company);
        tvAbout.setSelected(!company);
        // Underlines use INVISIBLE so the tab row keeps its size, while the panels use GONE so the
        // hidden one takes no space.
        line1.setVisibility(company ? View.VISIBLE : View.INVISIBLE);
        line2.setVisibility(company ? View.INVISIBLE : View.VISIBLE);
        rlCompany.setVisibility(company ? View.VISIBLE : View.GONE);
        layout.setVisibility(company ? View.GONE : View.VISIBLE);
    }
}
