/*
 * Adds only a listener type and its setter on top of XListView; every list behaviour is inherited.
 */
package com.alvatix.myviewlib.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.alvatix.stoneguest.view.pulltorefresh.XListView;

/**
 * 旧版页面的下拉刷新、加载更多列表：与 XListView 同一实现，只换了监听器的名字。
 */
public class WaterDropListView extends XListView {

    public interface IWaterDropListViewListener extends IXListViewListener {
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the listener straight to setXListViewListener, so this setter and that one behave
     * alike.
     */
    public void setWaterDropListViewListener(IWaterDropListViewListener l) {
        setXListViewListener(l);
    }
}
