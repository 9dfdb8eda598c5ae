/*
 * Binds SineActivity's views and click handler. The constructor finds four views in source by id,
 * assigns them to the activity's fields, and routes tv_qiandao clicks through a
 * DebouncingOnClickListener to the activity's onClick. unbind clears those fields and the
 * listener, then nulls target, so a second call throws IllegalStateException.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

public class SineActivity_ViewBinding<T extends SineActivity> implements Unbinder {
  protected T target;

  private View tvQiandaoView;

  @UiThread
  public SineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onClick'");
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    // Keeps the button view so unbind can still remove its listener after the activity's field has
    // been set to null.
    tvQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.iv_sine = Utils.findRequiredViewAsType(source, R.id.iv_sine, "field 'iv_sine'", ImageView
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.tvQiandao = null;
    target.tvSuccess = null;
    target.iv_sine = null;

    tvQiandaoView.setOnClickListener(null);
    tvQiandaoView = null;

    this.target = null;
  }
}
