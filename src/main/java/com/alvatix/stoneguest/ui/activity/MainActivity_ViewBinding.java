/*
 * Binds MainActivity's bottom tab bar. Five clickable tab layouts share one debounced listener
 * that forwards to target.onClick(View), and the icons, labels, bar and content frame are looked
 * up as plain fields. The constructor needs the inflated layout, because every lookup is required;
 * unbind reverses the binding and works only once.
 */
package com.alvatix.stoneguest.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills MainActivity's bound views and wires the five tabs to onClick. unbind releases all of them.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The bound activity. Unbind clears it and uses null to detect a second unbind.
   */
  protected T target;

  /**
   * Keeps the five tab views so unbind can detach their listeners; slots 0–4 match ll_01–ll_05 in
   * order.
   */
  private View[] tabViews = new View[5];

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single listener instance serves all five tabs, so target.onClick must tell them apart by
    // the view it is passed.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the id is missing from source, so a layout without this tab fails
    // here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_01, "field 'll_01' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws with the quoted description
    // otherwise.
    target.ll_01 = Utils.castView(view, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    tabViews[0] = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_02, "field 'll_02' and method 'onClick'");
    target.ll_02 = Utils.castView(view, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    tabViews[1] = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_03, "field 'll_03' and method 'onClick'");
    target.ll_03 = Utils.castView(view, R.id.ll_03, "field 'll_03'", LinearLayout.class);
    tabViews[2] = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_04, "field 'll_04' and method 'onClick'");
    target.ll_04 = Utils.castView(view, R.id.ll_04, "field 'll_04'", LinearLayout.class);
    tabViews[3] = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_05, "field 'll_05' and method 'onClick'");
    target.ll_05 = Utils.castView(view, R.id.ll_05, "field 'll_05'", LinearLayout.class);
    tabViews[4] = view;
    view.setOnClickListener(click);
    // From here on, views are bound only as fields, with no click handling.
    target.ll_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_Bottom'", LinearLayout.class);
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
    target.iv_05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv_05'", ImageView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    target.tv_05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv_05'", TextView.class);
    target.fl_01 = Utils.findRequiredViewAsType(source, R.id.fl_01, "field 'fl_01'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_01 = null;
    target.ll_02 = null;
    target.ll_03 = null;
    target.ll_04 = null;
    target.ll_05 = null;
    target.ll_Bottom = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.iv_03 = null;
    target.iv_04 = null;
    target.iv_05 = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
    target.tv_05 = null;
    target.fl_01 = null;

    // Relies on the constructor having filled all five slots. Detaching the listeners stops clicks
    // from reaching an activity whose fields are now null.
    for (int i = 0; i < tabViews.length; i++) {
      tabViews[i].setOnClickListener(null);
      tabViews[i] = null;
    }

    this.target = null;
  }
}
