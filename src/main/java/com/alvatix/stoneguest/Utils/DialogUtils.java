/*
 * Keeps one shared loading dialog: code 1 shows it, building a fresh one when none exists or the
 * stored one was made for another context, and code 2 dismisses and drops it; other codes do
 * nothing.
 */
package com.alvatix.stoneguest.Utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.alvatix.stoneguest.Dialog.MyDialog_02;

public class DialogUtils {

    /**
     * Shared by all callers, so a show from one screen and a dismiss from another act on the same
     * dialog.
     */
    static MyDialog_02 myDialog_02=null;


    /**
     * 页面加载loading页面
     */
    public static void Dlogss(int dex,Context context){

        switch (dex){
            case 1:
                // A dialog made for another screen is not reused: its window may be gone.
                if (myDialog_02==null||((ContextWrapper) myDialog_02.getContext()).getBaseContext()!=context){
                    myDialog_02=new MyDialog_02(context);
                    myDialog_02.show();
                }else{
                    myDialog_02.show();
                }
                break;
            case 2:
                if (myDialog_02!=null){
                    myDialog_02.dismiss();
                    myDialog_02=null;
                }
                break;
        }

    }

}
