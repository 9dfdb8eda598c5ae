/*
 * An auto-advancing image ViewPager with a row of dot indicators. start() builds one ImageView
 * page and one dot per image, installs an adapter over those pages, highlights dot 0 and schedules
 * the autoSwitch runnable, which moves to the next page modulo the count and reposts itself every
 * switchTime ms. The page-change listener registered in the constructor repaints the dots on each
 * selection, whether it comes from the timer or a swipe. Page clicks report their index to the
 * listener set by setMyOnItemClickListener.
 */
package com.alvatix.stoneguest.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图，下方一排圆点指示当前页。
 */
public class MyPagerGalleryView extends ViewPager {

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private MyOnItemClickListener listener;
    private LinearLayout dots;
    /**
     * Drawable resource ids for the selected and unselected dots, and the page interval in ms;
     * start() sets all three before the dots or the timer use them.
     */
    private int focusedDot, normalDot, switchTime;
    private final Runnable autoSwitch = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with 3 pages, index 2 goes to (2+1)%3 = 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, switchTime);
        }
    };

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setMyOnItemClickListener(MyOnItemClickListener l) {
        listener = l;
    }

    /**
     * 开始轮播（可重复调用，每次从头开始）。urls 为空时轮播 defaultImages；
     * 某个 url 为空时那一页显示默认图。每 switchTime 毫秒换一页。
     */
    public void start(Activity activity, String[] urls, int[] defaultImages, int switchTime,
                      LinearLayout ovalLayout, int focusedDot, int normalDot) {
        this.switchTime = switchTime;
        this.dots = ovalLayout;
        this.focusedDot = focusedDot;
        this.normalDot = normalDot;
        // The page count follows urls unless it is null or empty; for example, 4 urls with 2
        // default images give 4 pages.
        int count = urls == null || urls.length == 0 ? defaultImages.length : urls.length;
        final List<ImageView> pages = new ArrayList<>();
        ovalLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView page = new ImageView(activity);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page first shows a default image, cycling through defaultImages by index (page
            // 3 with 2 defaults uses defaultImages[1]); a non-empty url then has its image loaded
            // over it.
            page.setImageResource(defaultImages[i % defaultImages.length]);
            if (urls != null && i < urls.length && !TextUtils.isEmpty(urls[i])) {
                ImageLoader.getInstance().displayImage(urls[i], page);
            }
            // Final copy of the loop index, so each click listener reports its own page.
            final int index = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            pages.add(page);
            ImageView dot = new ImageView(activity);
            dot.setPadding(5, 0, 5, 0);
            // Dots start without an image; showDot paints them.
            ovalLayout.addView(dot);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is created once in start() and reused; the adapter only attaches
                // and detaches it.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Highlights the dot of page 0 for the adapter just installed.
        showDot(0);
        // Cancels a timer left from an earlier start(), so repeated calls never run two
        // auto-switch loops at once.
        removeCallbacks(autoSwitch);
        // A single page has nothing to rotate to, so the timer only starts for two or more pages.
        if (count > 1) {
            postDelayed(autoSwitch, switchTime);
        }
    }

    /**
     * Paints the dot at position with focusedDot and every other dot with normalDot.
     */
    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? focusedDot : normalDot);
        }
    }
}
