package com.alvatix.stoneguest.loans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the loans-area tests: intents, tab fragments in an activity, popups, ListView rows, a pull, a layout. */
class LA {
    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** A tab fragment shown in a plain activity. */
    static Activity host(Fragment f) {
        Activity a = Robolectric.setupActivity(Activity.class);
        a.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The rows of the list (without XListView's header and footer). */
    static Adapter rows(Activity a) {
        Adapter ad = ((ListView) a.findViewById(com.alvatix.stoneguest.R.id.list)).getAdapter();
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** XListView's "查看更多" footer. */
    static View more(Activity a) {
        ListView lv = (ListView) a.findViewById(com.alvatix.stoneguest.R.id.list);
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(com.alvatix.stoneguest.R.id.xlistview_footer_hint);
    }

    /** Row i of the list as the adapter draws it. */
    static View row(Activity a, int i) {
        return rows(a).getView(i, null, (ViewGroup) a.findViewById(com.alvatix.stoneguest.R.id.list));
    }

    /** A pull down on the list far enough to refresh it. */
    static void pull(Activity a) {
        ListView lv = (ListView) a.findViewById(com.alvatix.stoneguest.R.id.list);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}})
            lv.onTouchEvent(MotionEvent.obtain(t, t, e[0], 0, e[1], 0));
    }

    /** XListView's header hint: "正在加载..." while a refresh runs. */
    static String header(Activity a) {
        ListView lv = (ListView) a.findViewById(com.alvatix.stoneguest.R.id.list);
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(com.alvatix.stoneguest.R.id.xlistview_header_hint)).getText().toString();
    }

    /** Moves the list a pixel down without measuring it, as a layout pass does when a view above it grows; a ListView
     *  whose adapter changed unnotified throws then. */
    static void layout(Activity a) {
        View lv = a.findViewById(com.alvatix.stoneguest.R.id.list);
        lv.layout(lv.getLeft(), lv.getTop() + 1, lv.getRight(), lv.getBottom() + 1);
    }
}
