/*
 * Walks through start-up by hand and prints what happens: it starts the in-process backend, builds
 * MainActivity, taps 同意 on the tips dialog, runs the main looper briefly and prints the visible
 * texts under id_fl_main. print walks the view tree and skips hidden subtrees. It hands each
 * RecyclerView row to texts, which joins that row's visible, non-empty TextViews into one line.
 */
package com.callevo.filament;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * The README's start example: starts the backend stand-in, launches MainActivity, answers the
 * tips dialog with 同意, waits for the home page and prints what it shows (sections and items).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Before
    public void setUp() throws IOException {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void start() {
        System.out.println("backend stand-in: " + TestSupport.server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        System.out.println("tips dialog shown: " + (tips != null && tips.isShowing()) + ", answering 同意");
        tips.findViewById(R.id.id_tv_agree).performClick();
        // Only 100 ms of looper time is run here, not TestSupport.idle, so anything posted later
        // or still waiting on a request is not printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("---- home page ----");
        print(activity.findViewById(R.id.id_fl_main), "");
    }

    /** Prints the shown texts; a list prints one line per row. */
    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // RecyclerView is tested before ViewGroup because it is itself a ViewGroup; each attached
        // child becomes one dash line, so only rows that have been laid out are printed.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                System.out.println(indent + "  - " + row.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
    }

    /**
     * Unlike print, this enters hidden groups; each TextView's own isShown decides instead, and
     * isShown is false under any hidden parent, so the result is the same.
     */
    private static void texts(View view, StringBuilder row) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            row.append(((TextView) view).getText()).append("  ");
        }
    }
}
