/*
 * Binds ActivityListActivity's views and tab clicks in the form ButterKnife generates. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * the target. A missing or wrongly typed view fails with the quoted field description. unbind()
 * reverses this once.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

public class ActivityListActivity_ViewBinding<T extends ActivityListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listeners from the two tab views.
   */
  private View tvRemenView;

  private View tvWangqiView;

  @UiThread
  public ActivityListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_remen, "field 'tvRemen' and method 'onClick'");
    target.tvRemen = Utils.castView(view, R.id.tv_remen, "field 'tvRemen'", TextView.class);
    tvRemenView = view;
    // Both tabs go through a debouncing listener, so a burst of taps within one frame reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangqi, "field 'tvWangqi' and method 'onClick'");
    target.tvWangqi = Utils.castView(view, R.id.tv_wangqi, "field 'tvWangqi'", TextView.class);
    tvWangqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.tvRemen = null;
    target.tvWangqi = null;
    target.line1 = null;
    target.line2 = null;
    target.listview = null;
    target.iv_image = null;

    tvRemenView.setOnClickListener(null);
    tvRemenView = null;
    tvWangqiView.setOnClickListener(null);
    tvWangqiView = null;

    this.target = null;
  }
}
