/*
 * Binds the views of a CompanyProfileActivity to its fields and click handler, and later undoes
 * that binding. The constructor looks up each required view in `source` by id, casts it to the
 * expected widget type and stores it in the matching field of `target`. `tv_company` and
 * `tv_about` also get click listeners that forward to `target.onClick`, and both views are kept so
 * `unbind` can detach those listeners. `unbind` clears every bound field, removes both listeners
 * and then drops `target`, so it can run only once per binding.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * The type parameter lets the same binding serve CompanyProfileActivity or a subclass of it, with
 * every field written through `target`.
 */
public class CompanyProfileActivity_ViewBinding<T extends CompanyProfileActivity> implements Unbinder {
  /**
   * Set in the constructor and reset to null at the end of `unbind`; a null value marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the `tv_company` view after construction so `unbind` can remove the click listener
   * attached to it.
   */
  private View view2131558530;

  /**
   * Keeps the `tv_about` view for the same reason, so its listener can be detached in `unbind`.
   */
  private View view2131558531;

  @UiThread
  public CompanyProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports in its error if the id is missing from
    // `source` or the view has another type.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    // This view is looked up once as a plain View because it is used three ways: cast into the
    // field, kept for `unbind`, and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view2131558530 = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier click is still
    // being handled, then calls `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both text views route to the same `onClick`, so the activity has to tell them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image_call = Utils.findRequiredViewAsType(source, R.id.image_call, "field 'image_call'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.tvAbout1 = Utils.findRequiredViewAsType(source, R.id.tv_about1, "field 'tvAbout1'", TextView.class);
    target.tvGuarantee1 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee1, "field 'tvGuarantee1'", TextView.class);
    target.tvGuarantee2 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee2, "field 'tvGuarantee2'", TextView.class);
    target.tvGuarantee3 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee3, "field 'tvGuarantee3'", TextView.class);
    target.tvGuarantee4 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee4, "field 'tvGuarantee4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to `unbind` fails here, because the first call ended by setting `this.target`
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitlename = null;
    target.tvCompany = null;
    target.tvAbout = null;
    target.line1 = null;
    target.line2 = null;
    target.image = null;
    target.image_call = null;
    target.layout = null;
    target.rlCompany = null;
    target.tvAbout1 = null;
    target.tvGuarantee1 = null;
    target.tvGuarantee2 = null;
    target.tvGuarantee3 = null;
    target.tvGuarantee4 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // `target`, after unbinding.
    view2131558530.setOnClickListener(null);
    view2131558530 = null;
    view2131558531.setOnClickListener(null);
    view2131558531 = null;

    // Cleared last, so the null check above sees bindings that are fully released.
    this.target = null;
  }
}
