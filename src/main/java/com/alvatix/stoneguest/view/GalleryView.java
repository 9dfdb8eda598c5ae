/*
 * A Gallery subclass that adds only the two-argument constructor so layouts can inflate it; all
 * carousel behaviour is inherited.
 */
package com.alvatix.stoneguest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页推荐平台的横向画廊（选中项居中，缩放动画由页面自己做）。
 */
public class GalleryView extends Gallery {

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
