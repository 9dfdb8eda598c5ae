/*
 * Looks up eleven required views under the source view and stores them in the target activity's
 * fields. Four of them (fanhui, tv_success, tv_ing, tv_fail) also get a debounced click listener
 * that calls target.onClick with the clicked view. Those four views are kept in private fields so
 * unbind can detach their listeners. The constructor fills everything in one pass, and unbind
 * nulls it all again and may run only once.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;

/**
 * Fills InvestmentRecordActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class InvestmentRecordActivity_ViewBinding<T extends InvestmentRecordActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove each view's listener, because by that point unbind has
     * already nulled the matching target fields.
     */
    private View viewFanhui;
    private View viewTvSuccess;
    private View viewTvIng;
    private View viewTvFail;

    @UiThread
    public InvestmentRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, so a layout without R.id.fanhui fails here, at bind time.
        view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onClick'");
        // castView reuses the view found above and throws if it is not an ImageView.
        target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
        viewFanhui = view;
        // The listener holds the final target, so the view keeps the activity reachable until
        // unbind clears it. The debouncing base drops a second click that arrives before the first
        // click's re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one call; note that the field tvTitle
        // is bound to R.id.tv_titlename.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onClick'");
        target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        viewTvSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ing, "field 'tvIng' and method 'onClick'");
        target.tvIng = Utils.castView(view, R.id.tv_ing, "field 'tvIng'", TextView.class);
        viewTvIng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onClick'");
        target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
        viewTvFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", XListView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
        target.lay_no = Utils.findRequiredViewAsType(source, R.id.lay_no, "field 'lay_no'", LinearLayout.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the fields below are cleared through it while this.target is nulled
        // last, which makes any later unbind call throw.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fanhui = null;
        target.tvTitle = null;
        target.tvSuccess = null;
        target.tvIng = null;
        target.tvFail = null;
        target.listview = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.lay_no = null;
        target.tv_no = null;

        viewFanhui.setOnClickListener(null);
        viewFanhui = null;
        viewTvSuccess.setOnClickListener(null);
        viewTvSuccess = null;
        viewTvIng.setOnClickListener(null);
        viewTvIng = null;
        viewTvFail.setOnClickListener(null);
        viewTvFail = null;

        this.target = null;
    }
}
