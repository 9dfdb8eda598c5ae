/*
 * The constructor finds seven views in the given source view, stores them in the activity's
 * fields, and sends clicks on the date field and the submit button to the activity's single
 * onClick(View). The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind works only once: it nulls target, so a second call throws.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Binds the views and click methods of LoanRewardActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class LoanRewardActivity_ViewBinding<T extends LoanRewardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on tv_date.
   */
  private View tvDateView;

  private View viewbt_tijiao;

  @UiThread
  public LoanRewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    View view;
    // The description names both the field and the method, so the error raised for a missing
    // tv_date says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    // bt_tijiao is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "method 'onClick'");
    viewbt_tijiao = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.tvText1 = null;
    target.etPhone = null;
    target.tvText2 = null;
    target.etMoney = null;
    target.tvDate = null;
    target.tvText3 = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the released activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    viewbt_tijiao.setOnClickListener(null);
    viewbt_tijiao = null;

    this.target = null;
  }
}
