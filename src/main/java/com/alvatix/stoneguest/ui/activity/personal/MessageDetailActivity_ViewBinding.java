/*
 * Finds four required TextViews (tv_titlename, message_title, tv_time and tv_content) under the
 * source view and writes them into the target activity's fields. unbind nulls the same four fields
 * and then the target, after which another unbind throws.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills MessageDetailActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or is not
        // a TextView, so binding stops at the first bad view.
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;
        target.message_title = null;
        target.tvTime = null;
        target.tvContent = null;

        // Nulled last; the guard above relies on it.
        this.target = null;
    }
}
