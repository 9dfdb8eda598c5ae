/*
 * Shows a modal loading dialog whose image starts a frame animation as soon as the dialog is
 * created; a touch outside the dialog does not close it.
 */
package com.alvatix.stoneguest.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvatix.stoneguest.R;

public class MyDialog_02 extends Dialog {
    public MyDialog_02(Context context) {
        super(context, R.style.style_dialog_03);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_02);

        ImageView img = (ImageView) findViewById(R.id.iv_huanchong);
        // The image's drawable in dialog_02 must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable)img.getDrawable();
        anim.start();
        this.setCanceledOnTouchOutside(false);
    }
}
