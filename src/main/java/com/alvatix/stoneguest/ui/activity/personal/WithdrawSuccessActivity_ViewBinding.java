/*
 * Binds the title TextView into the target activity and gives R.id.tv_funs a debounced click
 * listener that calls the activity's no-argument onClick; tv_funs itself is not stored on the
 * activity.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills WithdrawSuccessActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> implements Unbinder {
    protected T target;

    private View viewTvFuns;

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        // Only the method is named in the description, since no field receives this view; the view
        // is saved here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_funs, "method 'onClick'");
        viewTvFuns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;

        // Detaching the listener drops the view's hold on the captured activity.
        viewTvFuns.setOnClickListener(null);
        viewTvFuns = null;

        // Nulled last so that a repeated unbind hits the guard and throws.
        this.target = null;
    }
}
