/*
 * A plain ImageView with only the XML-attribute constructor, so it can be inflated from layouts
 * but not built in code.
 */
package com.alvatix.stoneguest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一元夺宝各页的商品/晒单图片（普通的矩形图片）。
 */
public class RectangleView extends ImageView {

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
