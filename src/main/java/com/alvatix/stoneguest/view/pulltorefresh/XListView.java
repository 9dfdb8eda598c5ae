/*
 * A ListView with a pull-down header and a load-more footer. onTouchEvent grows the header content
 * with the finger's downward travel while the list is at its top. On release it either starts a
 * refresh, pinning the header at the hint's height and calling onRefresh, or collapses the header.
 * Loading more starts from a footer tap or, with auto-load on, when scrolling stops at the last
 * row; the loading and refreshing flags block repeats until the caller calls stopLoadMore or
 * stopRefresh.
 */
package com.alvatix.stoneguest.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;

/**
 * 下拉刷新、加载更多的列表：在顶部下拉超过头部高度后松手即刷新（onRefresh），
 * 点击底部“查看更多”或开启自动加载后滑到底部即加载更多（onLoadMore）。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final View headerContent;
    private final TextView headerHint, footerHint;
    /**
     * -1 means no touch is tracked; onTouchEvent then seeds it from the current event, so a MOVE
     * without a tracked DOWN gives a dy of 0 instead of a jump measured from -1.
     */
    private float lastY = -1;
    /**
     * refreshing and loading keep the same action from starting twice; pullLoad gates every
     * load-more, autoLoad only the one triggered by scrolling.
     */
    private boolean refreshing, loading, pullLoad, autoLoad;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        addHeaderView(header);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText("查看更多");
    }

    private void startLoadMore() {
        // Needs load-more enabled, no load already running and a listener; otherwise a tap or
        // scroll does nothing.
        if (pullLoad && !loading && listener != null) {
            loading = true;
            footerHint.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private int headerHeight() {
        // The header's visible size is its content's layout height, which setHeaderHeight changes.
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Clamped at 0, so pushing up past the top collapses the header instead of giving it a
        // negative height.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes only when no refresh is running and the list is at its top, and only
                // while the header is already open or the finger moves down; otherwise the list
                // scrolls normally.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    // Finger travel is damped by 1.8: a 90px drag adds 50px of header.
                    setHeaderHeight(headerHeight() + (int) (dy / 1.8f));
                    // The header must be pulled taller than the hint text for a release to
                    // refresh.
                    headerHint.setText(headerHeight() > headerHint.getHeight() ? "松开刷新数据" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // On release, a header taller than the hint starts a refresh if there is a
                // listener; in every other case the header snaps shut.
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() > headerHint.getHeight() && listener != null) {
                        refreshing = true;
                        headerHint.setText("正在加载...");
                        setHeaderHeight(headerHint.getHeight());
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event is always passed on, so the list still scrolls and handles clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when scrolling stops with the
        // footer row visible.
        if (autoLoad && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
