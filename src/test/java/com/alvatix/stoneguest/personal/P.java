package com.alvatix.stoneguest.personal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.T;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Helpers of the personal-centre tests: finding shown texts, counting and tapping list rows, the dialog's message. */
class P {
    /** The shown view whose text is s, or null. */
    static View find(Activity a, String s) {
        return find(a.getWindow().getDecorView(), s);
    }

    static View find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** The number of data rows of the screen's list R.id.list (its header and footer aside). */
    static int rows(Activity a) {
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(com.alvatix.stoneguest.R.id.list)).getAdapter()).getWrappedAdapter().getCount();
    }

    /** Taps the list row that shows the text s. */
    static void tapRow(Activity a, String s) {
        View v = find(a, s);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        v.performClick();
    }

    /** The "查看更多" footer of the screen's list R.id.list; tapping it loads the next page. */
    static TextView footer(Activity a) {
        ListView l = (ListView) a.findViewById(com.alvatix.stoneguest.R.id.list);
        return (TextView) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).findViewById(com.alvatix.stoneguest.R.id.xlistview_footer_hint);
    }

    /**
     * A tap on the footer while the list's requests fail (path) stops the footer; the next tap, with the server
     * back, loads that page, so the list has `rows` rows.
     */
    static void nextPageAfterAFailure(Activity a, String path, int rows) {
        T.fail(path);
        T.click(footer(a));
        T.settle();
        assertEquals("查看更多", footer(a).getText().toString());
        T.server();
        T.click(footer(a));
        T.idleUntil(() -> rows(a) == rows);
    }

    /** Lays the screen's list out 800 pixels high, as a frame would. */
    static void layout(Activity a) {
        View l = a.findViewById(com.alvatix.stoneguest.R.id.list);
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 1080, 800);
    }

    /** Scrolls the screen's list, as a finger would (rows it no longer has throw, if it was not told). */
    static void scroll(Activity a) {
        ((ListView) a.findViewById(com.alvatix.stoneguest.R.id.list)).scrollListBy(700);
    }

    /** The message of the latest MyDialog. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(com.alvatix.stoneguest.R.id.dialogMsg)).getText().toString();
    }
}
