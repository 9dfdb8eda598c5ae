/*
 * Binds LoanDetailActivity's views. Most become plain fields, seven are both fields and click
 * sources, and six more are bound only for clicks. Every one of the thirteen click sources has its
 * own debounced listener that calls the single target.onClick(View), so the activity must branch
 * on the view's id. Each *View or viewtv_* field keeps a clicked view so unbind can detach it;
 * unbind also nulls every activity field and may run only once.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Binds the views and click methods of LoanDetailActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null and uses that to refuse a second
   * call.
   */
  protected T target;

  /**
   * Views that are both activity fields and click sources are also kept here, because unbind nulls
   * the activity's fields first and then detaches listeners through these references.
   */
  private View layRightView;

  private View tvExplainView;

  private View tvConditionView;

  private View tvExamineView;

  private View tvRewardView;

  private View tvInvestmentView;

  private View tvSinaView;

  /**
   * Click-only views have no activity field, so these references are the only way unbind reaches
   * them.
   */
  private View viewtv_fee_jian;

  private View viewtv_fee_jia;

  private View viewtv_date_jian;

  private View viewtv_date_jia;

  private View viewtv_lilv_jian;

  private View viewtv_lilv_jia;

  /**
   * Must be given the inflated content view as source. Each required lookup throws an exception
   * naming the field or method if its id is absent.
   */
  @UiThread
  public LoanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // fanhui is bound only as an ImageView field; this class wires no click to it.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    View view;
    // Field-and-click views are found once, cast to their field type, stored for unbind, then
    // given a listener. castView throws if lay_right is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight' and method 'onClick'");
    target.layRight = Utils.castView(view, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    layRightView = view;
    // ButterKnife's debouncing ignores further clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is how onClick tells lay_right apart from the
        // other sources.
        target.onClick(p0);
      }
    });
    // The title, logo, rate, money and month views below are display-only and get no listener.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgSc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'imgSc'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
    target.tvSubheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tvSubheading'", TextView.class);
    // This class sets no text on any of these TextViews.
    target.tvStbRate = Utils.findRequiredViewAsType(source, R.id.tv_stb_rate, "field 'tvStbRate'", TextView.class);
    target.tvMinMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_money, "field 'tvMinMoney'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tvMaxMoney'", TextView.class);
    target.tvMinRate = Utils.findRequiredViewAsType(source, R.id.tv_min_rate, "field 'tvMinRate'", TextView.class);
    target.tvMaxRate = Utils.findRequiredViewAsType(source, R.id.tv_max_rate, "field 'tvMaxRate'", TextView.class);
    target.tvMonthFrom = Utils.findRequiredViewAsType(source, R.id.tv_month_from, "field 'tvMonthFrom'", TextView.class);
    target.tvMonthTo = Utils.findRequiredViewAsType(source, R.id.tv_month_to, "field 'tvMonthTo'", TextView.class);
    // tv_explain, tv_condition and tv_examine are clickable TextViews; the lay_* layouts bound
    // after them are not.
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onClick'");
    target.tvExplain = Utils.castView(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClick'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    tvConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine, "field 'tvExamine' and method 'onClick'");
    target.tvExamine = Utils.castView(view, R.id.tv_examine, "field 'tvExamine'", TextView.class);
    tvExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields, with no listener attached here.
    target.layExplain = Utils.findRequiredViewAsType(source, R.id.lay_explain, "field 'layExplain'", LinearLayout.class);
    target.layCondition = Utils.findRequiredViewAsType(source, R.id.lay_condition, "field 'layCondition'", LinearLayout.class);
    target.layExamine = Utils.findRequiredViewAsType(source, R.id.lay_examine, "field 'layExamine'", LinearLayout.class);
    target.tvCheckExplanation = Utils.findRequiredViewAsType(source, R.id.tv_check_explanation, "field 'tvCheckExplanation'", TextView.class);
    target.tvRequirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'tvRequirements'", TextView.class);
    // The three SeekBars are bound without any listener; any change handling must be set up by the
    // activity.
    target.sb_fee = Utils.findRequiredViewAsType(source, R.id.sb_fee, "field 'sb_fee'", SeekBar.class);
    target.sb_lilv = Utils.findRequiredViewAsType(source, R.id.sb_lilv, "field 'sb_lilv'", SeekBar.class);
    target.sb_date = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'sb_date'", SeekBar.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvLilv = Utils.findRequiredViewAsType(source, R.id.tv_lilv, "field 'tvLilv'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tv_reward, tv_investment and tv_sina repeat the field-and-click pattern, each with its own
    // listener instance.
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDai, tvQi, itemGong and laySina are display-only fields placed between the clickable ones.
    target.tvDai = Utils.findRequiredViewAsType(source, R.id.tv_dai, "field 'tvDai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_investment, "field 'tvInvestment' and method 'onClick'");
    target.tvInvestment = Utils.castView(view, R.id.tv_investment, "field 'tvInvestment'", TextView.class);
    tvInvestmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    target.itemGong = Utils.findRequiredViewAsType(source, R.id.item_gong, "field 'itemGong'", LinearLayout.class);
    target.laySina = Utils.findRequiredViewAsType(source, R.id.lay_sina, "field 'laySina'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onClick'");
    target.tvSina = Utils.castView(view, R.id.tv_sina, "field 'tvSina'", TextView.class);
    tvSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_tou is the last plain field; every view bound after it is click-only.
    target.rl_tou = Utils.findRequiredViewAsType(source, R.id.rl_tou, "field 'rl_tou'", RelativeLayout.class);
    // The six tv_*_jian and tv_*_jia views are bound only for clicks and share
    // target.onClick(View) with every other source, so that method must switch on p0's id.
    view = Utils.findRequiredView(source, R.id.tv_fee_jian, "method 'onClick'");
    viewtv_fee_jian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each button gets a separate listener instance even though all of them call the same method,
    // so detaching one leaves the others working.
    view = Utils.findRequiredView(source, R.id.tv_fee_jia, "method 'onClick'");
    viewtv_fee_jia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_jian, "method 'onClick'");
    viewtv_date_jian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_jia, "method 'onClick'");
    viewtv_date_jia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lilv_jian, "method 'onClick'");
    viewtv_lilv_jian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lilv_jia, "method 'onClick'");
    viewtv_lilv_jia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first; the listeners are still reachable afterwards through the private
    // references kept in this class.
    target.fanhui = null;
    target.tvTitlename = null;
    target.layRight = null;
    target.tvRight = null;
    target.imgSc = null;
    target.ivLogo = null;
    target.tvLoanTitle = null;
    target.tvSubheading = null;
    target.tvStbRate = null;
    target.tvMinMoney = null;
    target.tvMaxMoney = null;
    target.tvMinRate = null;
    target.tvMaxRate = null;
    target.tvMonthFrom = null;
    target.tvMonthTo = null;
    target.tvExplain = null;
    target.tvCondition = null;
    target.tvExamine = null;
    target.layExplain = null;
    target.layCondition = null;
    target.layExamine = null;
    target.tvCheckExplanation = null;
    target.tvRequirements = null;
    target.sb_fee = null;
    target.sb_lilv = null;
    target.sb_date = null;
    target.tvFee = null;
    target.tvLilv = null;
    target.tvDate = null;
    target.tvReward = null;
    target.tvDai = null;
    target.tvInvestment = null;
    target.tvQi = null;
    target.itemGong = null;
    target.laySina = null;
    target.tvSina = null;
    target.rl_tou = null;

    // Each listener captures target, so detaching them stops late clicks from reaching an activity
    // whose fields are already null.
    layRightView.setOnClickListener(null);
    layRightView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvConditionView.setOnClickListener(null);
    tvConditionView = null;
    tvExamineView.setOnClickListener(null);
    tvExamineView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvInvestmentView.setOnClickListener(null);
    tvInvestmentView = null;
    tvSinaView.setOnClickListener(null);
    tvSinaView = null;
    viewtv_fee_jian.setOnClickListener(null);
    viewtv_fee_jian = null;
    viewtv_fee_jia.setOnClickListener(null);
    viewtv_fee_jia = null;
    viewtv_date_jian.setOnClickListener(null);
    viewtv_date_jian = null;
    viewtv_date_jia.setOnClickListener(null);
    viewtv_date_jia = null;
    viewtv_lilv_jian.setOnClickListener(null);
    viewtv_lilv_jian = null;
    viewtv_lilv_jia.setOnClickListener(null);
    viewtv_lilv_jia = null;

    // Clearing target last marks the binding as released for the guard at the top.
    this.target = null;
  }
}
