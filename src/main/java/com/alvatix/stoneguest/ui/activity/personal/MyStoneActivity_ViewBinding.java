/*
 * Binds MyStoneActivity's title view and list view from a source view, and clears both again on
 * unbind.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;

public class MyStoneActivity_ViewBinding<T extends MyStoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyStoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given type.
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titlename = null;
    target.listview = null;

    this.target = null;
  }
}
