/*
 * A single-line TextView that keeps its text scrolling as a marquee without needing focus, set up
 * entirely in its constructor.
 */
package com.alvatix.stoneguest.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行走马灯文字：不需要获得焦点也一直滚动。
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        // The marquee only moves on a selected or focused view, so marking it selected starts it
        // without focus.
        setSelected(true);
    }
}
