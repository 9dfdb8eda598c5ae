/*
 * The constructor assigns eight fields. Clicks on iv_yinlian, iv_add and bt_ok all go to the
 * activity's single onClick(View), which must tell them apart by the view it receives. Those three
 * views are kept here so that unbind can detach their listeners. unbind then nulls every field and
 * clears target, so it works only once.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills GoWithdrawActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class GoWithdrawActivity_ViewBinding<T extends GoWithdrawActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * These three references exist only so that unbind can remove the listeners; none of them is
     * read anywhere else.
     */
    private View viewIvYinlian;
    private View viewIvAdd;
    private View viewBtOk;

    @UiThread
    public GoWithdrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        // iv_yinlian is both a field and a click source, so the description names both, and the
        // error for a missing view says which was needed.
        view = Utils.findRequiredView(source, R.id.iv_yinlian, "field 'ivYinlian' and method 'onClick'");
        // castView checks that the view is an ImageView before it is assigned to the field.
        target.ivYinlian = Utils.castView(view, R.id.iv_yinlian, "field 'ivYinlian'", ImageView.class);
        viewIvYinlian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
        target.tvBankno = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tvBankno'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llYinlian = Utils.findRequiredViewAsType(source, R.id.ll_yinlian, "field 'llYinlian'", LinearLayout.class);
        // iv_add follows the same pattern as iv_yinlian: it is a field and also forwards its
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // bt_ok has no field in the activity and is bound for its click only.
        view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
        viewBtOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onClick receives bt_ok, so the activity tells it apart from the two
                // image views by the view passed in.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;
        target.ivYinlian = null;
        target.tvBankname = null;
        target.tvBankno = null;
        target.tvName = null;
        target.llYinlian = null;
        target.ivAdd = null;
        target.etMoney = null;

        // Listeners are removed before the references are dropped, so the three views stop calling
        // into the released activity.
        viewIvYinlian.setOnClickListener(null);
        viewIvYinlian = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewBtOk.setOnClickListener(null);
        viewBtOk = null;

        this.target = null;
    }
}
