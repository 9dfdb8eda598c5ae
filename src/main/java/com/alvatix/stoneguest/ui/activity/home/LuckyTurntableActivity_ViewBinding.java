/*
 * Binds the views of a turntable screen's layout into fields of a LuckyTurntableActivity and wires
 * one click handler. It removes all of these again on unbind. The constructor looks up each view
 * in the source tree by id, casts it to the field's type and stores it on the target. unbind nulls
 * the same fields, detaches the click listener and drops the target, so it can succeed only once
 * per binding. The constructor must run before any bound field is read, and unbind only after the
 * views are no longer used.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.view.MarqueeText;

public class LuckyTurntableActivity_ViewBinding<T extends LuckyTurntableActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ivGo so unbind can still reach the view to detach its listener after
   * that field has been nulled.
   */
  private View ivGoView;

  @UiThread
  public LuckyTurntableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted description names the field in that error.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.bt_chou = Utils.findRequiredViewAsType(source, R.id.bt_chou, "field 'bt_chou'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The layout must hold a MarqueeText at this id, or the cast check fails when the screen
    // opens.
    target.tv_lottery_title = Utils.findRequiredViewAsType(source, R.id.tv_lottery_title, "field 'tv_lottery_title'", MarqueeText.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.ll03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll03'", LinearLayout.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.ll04 = Utils.findRequiredViewAsType(source, R.id.ll_04, "field 'll04'", LinearLayout.class);
    target.tv005 = Utils.findRequiredViewAsType(source, R.id.tv_005, "field 'tv005'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.ll05 = Utils.findRequiredViewAsType(source, R.id.ll_05, "field 'll05'", LinearLayout.class);
    target.iv06 = Utils.findRequiredViewAsType(source, R.id.iv_06, "field 'iv06'", ImageView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.ll06 = Utils.findRequiredViewAsType(source, R.id.ll_06, "field 'll06'", LinearLayout.class);
    target.iv07 = Utils.findRequiredViewAsType(source, R.id.iv_07, "field 'iv07'", ImageView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.ll07 = Utils.findRequiredViewAsType(source, R.id.ll_07, "field 'll07'", LinearLayout.class);
    target.iv08 = Utils.findRequiredViewAsType(source, R.id.iv_08, "field 'iv08'", ImageView.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv08'", TextView.class);
    target.ll08 = Utils.findRequiredViewAsType(source, R.id.ll_08, "field 'll08'", LinearLayout.class);
    target.iv09 = Utils.findRequiredViewAsType(source, R.id.iv_09, "field 'iv09'", ImageView.class);
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv09'", TextView.class);
    target.ll09 = Utils.findRequiredViewAsType(source, R.id.ll_09, "field 'll09'", LinearLayout.class);
    target.rlChangjiang = Utils.findRequiredViewAsType(source, R.id.rl_changjiang, "field 'rlChangjiang'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both; a
    // missing view then reports the method as well.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'OnClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted back to
    // the main thread, so a burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view to the activity's OnClick handler.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.bt_chou = null;
    target.listview = null;
    target.tv_content = null;
    target.tv_lottery_title = null;
    target.iv01 = null;
    target.tv01 = null;
    target.ll01 = null;
    target.iv02 = null;
    target.tv02 = null;
    target.ll02 = null;
    target.iv03 = null;
    target.tv03 = null;
    target.ll03 = null;
    target.iv04 = null;
    target.tv04 = null;
    target.ll04 = null;
    target.tv005 = null;
    target.tv05 = null;
    target.ll05 = null;
    target.iv06 = null;
    target.tv06 = null;
    target.ll06 = null;
    target.iv07 = null;
    target.tv07 = null;
    target.ll07 = null;
    target.iv08 = null;
    target.tv08 = null;
    target.ll08 = null;
    target.iv09 = null;
    target.tv09 = null;
    target.ll09 = null;
    target.rlChangjiang = null;
    target.ivGo = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    ivGoView.setOnClickListener(null);
    ivGoView = null;

    // Cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
