package com.alvatix.stoneguest.loans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the loans-area tests: intents, tab fragments in an activity, popups, ListView rows, a pause. */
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
}
