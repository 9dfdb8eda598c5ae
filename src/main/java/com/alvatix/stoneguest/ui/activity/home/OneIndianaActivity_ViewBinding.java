/*
 * Binds only OneIndianaActivity's title TextView and clears it again in unbind.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Binds the views of OneIndianaActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class OneIndianaActivity_ViewBinding<T extends OneIndianaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OneIndianaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if tv_titlename is missing or not a TextView, so the activity's layout must define
    // it.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;

    this.target = null;
  }
}
