package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;

/**
 * Fills MessageActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;
        target.listview = null;

        this.target = null;
    }
}
