/*
 * Same behaviour as TextAdpter under another name; only its constructor is passed through.
 */
package com.alvatix.stoneguest.Adpter;

import android.content.Context;

import java.util.List;

/**
 * testactivity 的网格：每格一个文字，与 TextAdpter 相同
 */
public class testAdpter extends TextAdpter {
    public testAdpter(List<String> list, Context context) {
        super(list, context);
    }
}
