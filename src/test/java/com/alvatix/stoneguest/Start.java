/*
 * A Robolectric test used as a runner. It starts the stub server and builds the first screen's
 * intent, then, up to six times, creates the activity for the current intent, waits for it to
 * start another, prints its visible texts and saves a PNG of its decor view. When a screen starts
 * nothing within the wait, it taps a view reading 立即体验 and follows whatever that starts.
 * waitForNext, print and find do the waiting, the text dump and the text search.
 */
package com.alvatix.stoneguest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the program in Robolectric against stubs/server. It opens SplashActivity (or the
 * activity named by -Dstart="class key=value ..."), follows each activity started, prints every screen with its
 * visible texts and saves it as target/start/N-Name.png. Where a screen waits for the user to go on, it taps the
 * button that says so ("立即体验").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        T.server();
        // An empty -Dstart means the splash screen; otherwise the first word is a class name and
        // each further key=value becomes a string extra.
        String named = System.getProperty("start", "").trim();
        Intent intent;
        if (named.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        } else {
            String[] words = named.split("\\s+");
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(words[0]));
            // Splitting with a limit of 2 keeps any later = in the value: a=b=c gives key a and
            // value b=c.
            for (int i = 1; i < words.length; i++) intent.putExtra(words[i].split("=", 2)[0], words[i].split("=", 2)[1]);
        }
        new File("target/start").mkdirs();
        // Stops after six screens or once a screen leads nowhere, so a chain of screens that loops
        // cannot run forever.
        for (int n = 1; intent != null && n <= 6; n++) {
            // The class comes from the intent's component, so only explicit intents can be
            // followed.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            // Waits before drawing, so replies have filled the screen and an automatic move on is
            // caught.
            Intent next = waitForNext(a);
            String name = a.getClass().getSimpleName();
            System.out.println("== screen " + n + ": " + name);
            print(a.getWindow().getDecorView());
            View v = a.getWindow().getDecorView();
            // The bitmap has the laid-out decor view's size; the w360dp-h640dp-xhdpi qualifiers
            // give a 720x1280px screen.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream("target/start/" + n + "-" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            // Only a screen that started nothing by itself gets the tap; if no such view exists,
            // next stays null and the loop ends.
            if (next == null) {
                View go = find(v, "立即体验");
                if (go != null) {
                    go.performClick();
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            intent = next;
        }
    }

    /** Lets replies arrive and delays pass (3.5 s, the program's clock kept with real time); returns the activity started. */
    private static Intent waitForNext(Activity a) throws InterruptedException {
        // 35 steps of 100ms make the 3.5s budget; each step advances the looper clock and sleeps
        // the same real time, so replies from background threads can arrive.
        for (int i = 0; i < 35; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Drains the tasks already queued before the next screen is built.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
        }
        return null;
    }

    private static void print(View v) {
        // Hidden views and their subtrees are skipped, so only texts a user would see are printed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    private static View find(View v, String text) {
        // contentEquals compares the text with any CharSequence, styled text included; the first
        // match in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
