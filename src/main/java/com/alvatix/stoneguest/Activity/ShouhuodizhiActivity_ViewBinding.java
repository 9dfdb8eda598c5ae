/*
 * Looks up the name, phone and address EditTexts in a source view and stores them on the target
 * activity, then sets them back to null on unbind.
 */
package com.alvatix.stoneguest.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.stoneguest.R;

/**
 * Binds the three input fields of ShouhuodizhiActivity and clears them again.
 */
public class ShouhuodizhiActivity_ViewBinding<T extends ShouhuodizhiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouhuodizhiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
    // quoted field name appears in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.phone = null;
    target.address = null;

    this.target = null;
  }
}
