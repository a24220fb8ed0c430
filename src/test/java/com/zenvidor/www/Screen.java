/*
 * Drives one screen end to end. It points the JVM's HTTP proxy at the local port and builds the
 * named activity. Screens.idleUntil then pumps the main looper, and the content view is walked and
 * printed, with the list kept apart from the parts that each fold into one line.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The start, not a test: opens the screen named by -Dscreen (such as ui.partner.HeroAcrivity) under
 * Robolectric as Android would, against the API stub on 127.0.0.1:-Dport (8089 by default), and
 * prints what it shows once its reply has arrived. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen {

    @Test
    public void open() throws Exception {
        // Set before the activity is built, so any request it starts during its lifecycle already
        // goes through this proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("port", "8089"));
        Class<? extends Activity> type = Class.forName("com.zenvidor.www." + System.getProperty("screen"))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Gives up without error after about 10 s, so a screen that never answers is still printed
        // as it stands.
        Screens.idleUntil(() -> recycler.getAdapter() != null || ShadowToast.getLatestToast() != null);
        print(activity.findViewById(android.R.id.content));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A part that holds the list, a part a line; the list an item a line. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            for (String row : Screens.rows((RecyclerView) view)) {
                System.out.println("  " + row);
            }
        } else if (view instanceof PtrFrameLayout) {
            // Only the content view is followed; the layout's other children print nothing.
            print(((PtrFrameLayout) view).getContentView());
        } else if (view instanceof ViewGroup && view.findViewById(R.id.recycler) != null) {
            // Only groups that hold the list are opened child by child. Any other part becomes one
            // line; for example, a row with texts Total and 12.00 prints Total | 12.00.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (!Screens.line(view).isEmpty()) {
            System.out.println(Screens.line(view));
        }
    }
}
