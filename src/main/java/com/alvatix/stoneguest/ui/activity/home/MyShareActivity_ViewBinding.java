/*
 * Looks up MyShareActivity's title TextView and pull-to-refresh list into its fields; no click
 * handlers are attached.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;

/**
 * Binds the views of MyShareActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class MyShareActivity_ViewBinding<T extends MyShareActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  @UiThread
  public MyShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain tv_titlename and list.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.listview = null;

    this.target = null;
  }
}
