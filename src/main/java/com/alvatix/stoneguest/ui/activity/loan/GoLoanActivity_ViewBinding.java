/*
 * Binds GoLoanActivity's title, phone, platform, countdown and layout views as fields, and routes
 * one view's click to the activity's no-argument onClick(). Unbind releases the fields and that
 * listener, and throws if called again.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Binds the views and click methods of GoLoanActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class GoLoanActivity_ViewBinding<T extends GoLoanActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable view, held only so unbind can remove its listener.
   */
  private View view2131558558;

  @UiThread
  public GoLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws at once if a required id is missing or the view has another type, so binding fails
    // before the activity can use a null field.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.layTou = Utils.findRequiredViewAsType(source, R.id.lay_tou, "field 'layTou'", LinearLayout.class);
    View view;
    // This view is looked up by a numeric id and bound only for its click; no activity field
    // refers to it.
    view = Utils.findRequiredView(source, 2131558558, "method 'onClick'");
    view2131558558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click does not pass the view on, so onClick cannot tell sources apart; only this one
        // view is wired.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.tvPhone = null;
    target.tvPlatform = null;
    target.tvCountDown = null;
    target.item = null;
    target.layTou = null;

    view2131558558.setOnClickListener(null);
    view2131558558 = null;

    this.target = null;
  }
}
