/*
 * An empty Fragment subclass with no members of its own.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.app.Fragment;

public class Testfragment extends Fragment {
}
