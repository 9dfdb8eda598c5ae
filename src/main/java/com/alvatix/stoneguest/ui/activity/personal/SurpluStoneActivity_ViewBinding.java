/*
 * Binds the title TextView and the XListView into the target activity and puts a debounced click
 * listener on R.id.iv_back that calls the activity's no-argument onClick. The back view has no
 * field on the activity; it is kept only here so unbind can remove its listener.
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
import com.alvatix.stoneguest.view.pulltorefresh.XListView;

/**
 * Fills SurpluStoneActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class SurpluStoneActivity_ViewBinding<T extends SurpluStoneActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    @UiThread
    public SurpluStoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", XListView.class);
        // The description names only the method, because this view is never assigned to a target
        // field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls onClick() without arguments, so the clicked view is not passed on.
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
        target.listview = null;

        // Removing the listener drops the view's reference to the captured target activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
