/*
 * Static, stateless helpers for Screen. idleUntil runs main-thread work that Robolectric holds
 * until the looper is idled, and rows and line flatten views into text.
 */
package com.zenvidor.www;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a screen shows, read as a person reads it, and waiting for its replies. */
public class Screens {

    /** Runs the main looper, where replies arrive, until done holds (at most about 10 s). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so it returns at once if already true; 400 rounds of
        // 25 ms make the 10 s, and a timeout throws nothing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Runs tasks posted after the last check, even when done held from the start.
        shadowOf(getMainLooper()).idle();
    }

    /** Every adapter item of the list that shows, as laid out or else bound as the list binds it, a line each. */
    public static List<String> rows(RecyclerView recycler) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = recycler.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Null for items not laid out, such as those past the screen; they get a fresh holder
            // of their view type, bound as the list would bind it but never attached.
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
            }
            if (!line(holder.itemView).isEmpty()) {
                rows.add(line(holder.itemView));
            }
        }
        return rows;
    }

    /** The visible texts below view, joined by " | ", an arrow image as [name], red text as text(red). */
    public static String line(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An exact match against two colour resources: a text 3 in R.color.red gives 3(red),
            // and any other colour gives just 3.
            boolean red = text.getCurrentTextColor() == view.getResources().getColor(R.color.red)
                    || text.getCurrentTextColor() == view.getResources().getColor(R.color.bg_hero_choose_red);
            return text.length() == 0 ? "" : text.getText() + (red ? "(red)" : "");
        }
        if (view instanceof ImageView) {
            // Only drawables loaded from a resource have a positive id; one from R.drawable.x
            // prints [x], the others nothing.
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            return id > 0 ? "[" + view.getResources().getResourceEntryName(id) + "]" : "";
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = line(((ViewGroup) view).getChildAt(i));
            if (!part.isEmpty()) {
                // The separator goes only between non-empty parts, so parts A, empty and B give A
                // | B.
                line.append(line.length() == 0 ? "" : " | ").append(part);
            }
        }
        return line.toString();
    }
}
