/*
 * Binds six required views into the target activity: four clickable TextViews (tv_shiming,
 * tv_bangding, tv_ziliao, tv_edpass), a LinearLayout and the title TextView. Each clickable view
 * gets its own debounced listener that forwards the clicked view to the single
 * target.onClick(View). Each is also remembered in a private field so unbind can detach it after
 * the target's fields are nulled. unbind works only once; a second call throws.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills UserInforActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class UserInforActivity_ViewBinding<T extends UserInforActivity> implements Unbinder {
    protected T target;

    /**
     * The four saved click views; unbind uses these rather than the target fields, which it has
     * just nulled.
     */
    private View viewTvShiming;
    private View viewTvBangding;
    private View viewTvZiliao;
    private View viewTvEdpass;

    @UiThread
    public UserInforActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if tv_shiming is missing; castView on
        // the next line throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_shiming, "field 'tvShiming' and method 'onClick'");
        target.tvShiming = Utils.castView(view, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
        viewTvShiming = view;
        // The listener captures target, so the view holds the activity until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bangding, "field 'tvBangding' and method 'onClick'");
        target.tvBangding = Utils.castView(view, R.id.tv_bangding, "field 'tvBangding'", TextView.class);
        viewTvBangding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tvZiliao' and method 'onClick'");
        target.tvZiliao = Utils.castView(view, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
        viewTvZiliao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edpass, "field 'tvEdpass' and method 'onClick'");
        target.tvEdpass = Utils.castView(view, R.id.tv_edpass, "field 'tvEdpass'", TextView.class);
        viewTvEdpass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // item and tvTitlename take no clicks, so they need no saved view and have no listener to
        // remove in unbind.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can be cleared before this.target is nulled as the last
        // step.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvShiming = null;
        target.tvBangding = null;
        target.tvZiliao = null;
        target.tvEdpass = null;
        target.item = null;
        target.tvTitlename = null;

        // Listeners are removed after the target fields are cleared; this works because these
        // saved references are separate from those fields.
        viewTvShiming.setOnClickListener(null);
        viewTvShiming = null;
        viewTvBangding.setOnClickListener(null);
        viewTvBangding = null;
        viewTvZiliao.setOnClickListener(null);
        viewTvZiliao = null;
        viewTvEdpass.setOnClickListener(null);
        viewTvEdpass = null;

        this.target = null;
    }
}
