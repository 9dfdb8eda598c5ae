/*
 * Connects DrawDetailActivity's view fields to views in the layout and routes clicks on the two
 * tab labels to its onClick. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target, keeping the two clickable views so their listeners can
 * be removed later. unbind reverses this: it clears every field and listener and then the target
 * itself, so it can run only once.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

public class DrawDetailActivity_ViewBinding<T extends DrawDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The two tab views that carry click listeners, kept so unbind can detach them.
     */
    private View view2131558551;
    private View view2131558552;

    @UiThread
    public DrawDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_opportunity, "field 'tvOpportunity' and method 'onClick'");
        target.tvOpportunity = Utils.castView(view, R.id.tv_opportunity, "field 'tvOpportunity'", TextView.class);
        view2131558551 = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap triggers one tab switch, not two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        view2131558552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;
        target.tvOpportunity = null;
        target.tvRecord = null;
        target.line1 = null;
        target.line2 = null;
        target.listview = null;

        // Listeners are removed from the kept views, since those views may outlive the cleared
        // fields.
        view2131558551.setOnClickListener(null);
        view2131558551 = null;
        view2131558552.setOnClickListener(null);
        view2131558552 = null;

        this.target = null;
    }
}
