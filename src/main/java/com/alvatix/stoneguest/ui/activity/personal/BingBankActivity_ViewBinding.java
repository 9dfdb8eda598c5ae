/*
 * The constructor assigns four fields and routes clicks on bt_two to the activity's no-argument
 * onClick(). The bt_two view is kept here so that unbind can detach its listener. unbind nulls the
 * fields, removes that listener and clears target, so a second call throws.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Fills BingBankActivity's bound fields and click handlers from its content view (ButterKnife, hand-written
 * in the form of the generated bindings) and clears them again on unbind.
 */
public class BingBankActivity_ViewBinding<T extends BingBankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener on bt_two.
     */
    private View viewBtTwo;

    @UiThread
    public BingBankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.etBankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'etBankname'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etBankno = Utils.findRequiredViewAsType(source, R.id.et_bankno, "field 'etBankno'", EditText.class);
        // The description names only the method, because bt_two has no field in the activity.
        view = Utils.findRequiredView(source, R.id.bt_two, "method 'onClick'");
        viewBtTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This onClick takes no view, so bt_two is the only view that can trigger it.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitlename = null;
        target.etBankname = null;
        target.etName = null;
        target.etBankno = null;

        // The listener is cleared first, so bt_two no longer calls into the released activity.
        viewBtTwo.setOnClickListener(null);
        viewBtTwo = null;

        this.target = null;
    }
}
