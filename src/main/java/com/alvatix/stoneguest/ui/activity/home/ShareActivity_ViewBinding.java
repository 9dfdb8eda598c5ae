/*
 * Binds ShareActivity's two images and its title as fields. Clicks on tv_share and tv_myshare go
 * to target.onClick(View), each through its own debounced listener. Unbind nulls the fields,
 * detaches both listeners and may run only once.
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

/**
 * Binds the views and click methods of ShareActivity (ButterKnife 8 form; no annotation processor runs). unbind releases them.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the view itself is not exposed to the activity.
   */
  private View viewtv_share;

  private View viewtv_myshare;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    View view;
    // Bound for its click alone, so the activity has no field for it and must identify it by view
    // id in onClick.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewtv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myshare, "method 'onClick'");
    viewtv_myshare = view;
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

    target.ivShare = null;
    target.tvTitlename = null;
    target.iv_image = null;

    // Detaching the listeners drops their hold on target, so clicks no longer reach the activity
    // after teardown.
    viewtv_share.setOnClickListener(null);
    viewtv_share = null;
    viewtv_myshare.setOnClickListener(null);
    viewtv_myshare = null;

    this.target = null;
  }
}
