/*
 * Binds GoInvestmentActivity's header, phone, platform and countdown views as fields. A click on
 * imageView11 goes to the activity's no-argument onClick(). Unbind clears those fields and the
 * listener, and works only once.
 */
package com.alvatix.stoneguest.ui.activity.investment;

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
 * Binds the views and click methods of GoInvestmentActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class GoInvestmentActivity_ViewBinding<T extends GoInvestmentActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked view is held only here, so unbind can detach its listener.
   */
  private View viewimageView11;

  @UiThread
  public GoInvestmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or a wrong view type, naming the field in the
    // message.
    target.layTou = Utils.findRequiredViewAsType(source, R.id.lay_tou, "field 'layTou'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageView11, "method 'onClick'");
    viewimageView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since target.onClick takes no argument; only one view
        // is wired to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTou = null;
    target.tvPhone = null;
    target.tvPlatform = null;
    target.item = null;
    target.tvCountDown = null;
    target.tvTitlename = null;

    // Removing the listener stops the anonymous class, which captures target, from calling into an
    // unbound activity.
    viewimageView11.setOnClickListener(null);
    viewimageView11 = null;

    this.target = null;
  }
}
