/*
 * Covers the fan list. It has a totals header row with a sort bar, and a copy of that bar pinned
 * above the list once the header scrolls away. The two sort columns toggle their order on repeated
 * taps. Paging and the pull reload keep the current sort.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.www.ui.partner.MeFansActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeFansActivityTest extends FakeServerTest {

    @Test
    public void totalsPinnedBarSortedReloadAndPages() throws Exception {
        MeFansActivity fans = open(MeFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler);
        View pinned = fans.findViewById(R.id.return_title);
        assertEquals("myFan 1 1 20", call(0, "ctrl", "sort", "p", "num"));
        // Row 0 is the header: the count of 25 and the sum from the myFan reply, then the sort bar
        // with both arrows off.
        assertEquals("累计25人 | 9.50 | 注册时间 | [screen_off] | 佣金 | [screen_off]", rows(fans).get(0));
        assertEquals("n1 | t1 | 1.00", rows(fans).get(1));
        // 22 is the header, 20 rows and the footer.
        assertEquals(22, rows(fans).size());

        // The bottom of the top block inside the header; scrolling past it should pin the bar.
        int top = fans.findViewById(R.id.layout_top).getBottom();
        list.scrollBy(0, top + 10);
        // Scrolling 10 px past the top block shows the pinned copy; scrolling back 20 px hides it,
        // and scrolling further down shows it again.
        assertEquals(View.VISIBLE, pinned.getVisibility());
        list.scrollBy(0, -20);
        assertEquals(View.GONE, pinned.getVisibility());
        list.scrollBy(0, 200);
        assertEquals(View.VISIBLE, pinned.getVisibility());

        fans.findViewById(R.id.ll_commis).performClick();
        settle(2);
        // Tapping commission sets sort 3 and reloads page 1.
        assertEquals("3 1", call(1, "sort", "p"));
        // After a sort change, the first data row sits just below the pinned bar, so its top
        // equals the bar's height.
        assertEquals(pinned.getLayoutParams().height, list.findViewHolderForAdapterPosition(1).itemView.getTop());

        stopAtBottom(fans);
        settle(3);
        assertEquals("3 2", call(2, "sort", "p"));
        // 26 is the header plus all 25 rows.
        assertEquals(26, rows(fans).size());
        stopAtBottom(fans);
        settle(3);
        // No request for page 3, since page 2 was short.
        assertEquals(3, calls.size());

        pull(fans);
        settle(4);
        // The reload keeps sort 3.
        assertEquals("3 1", call(3, "sort", "p"));
        stopAtBottom(fans);
        settle(5);
        // A fifth request shows that paging restarted after the reload.
        assertEquals(5, calls.size());

        fans.findViewById(R.id.back).performClick();
        assertTrue(fans.isFinishing());
    }

    @Test
    public void eitherBarFlipsTheSortAndBothShowIt() throws Exception {
        MeFansActivity fans = open(MeFansActivity.class);
        // Each column keeps its own toggle. Time taps give 1, 2, 1 and commission taps give 3, 4,
        // 3, whatever the other column did in between. Sorts 1 and 3 show screen_up, and 2 and 4
        // show screen_down.
        int[] taps = {R.id.head_ll_time, R.id.ll_commis, R.id.head_ll_time, R.id.ll_time, R.id.head_ll_commis, R.id.ll_commis};
        String[] sorts = {"1", "3", "2", "1", "4", "3"};
        String[] bars = {
                "注册时间(red) | [screen_up] | 佣金 | [screen_off]",
                "注册时间 | [screen_off] | 佣金(red) | [screen_up]",
                "注册时间(red) | [screen_down] | 佣金 | [screen_off]",
                "注册时间(red) | [screen_up] | 佣金 | [screen_off]",
                "注册时间 | [screen_off] | 佣金(red) | [screen_down]",
                "注册时间 | [screen_off] | 佣金(red) | [screen_up]"};
        for (int i = 0; i < taps.length; i++) {
            fans.findViewById(taps[i]).performClick();
            // i + 2 requests: the launch plus one for each tap so far.
            settle(i + 2);
            assertEquals(sorts[i], call(i + 1, "sort"));
            assertEquals(bars[i], bar(fans, R.id.ll_time, R.id.ll_commis));
            // Both bars render the same state after every tap.
            assertEquals(bars[i], bar(fans, R.id.head_ll_time, R.id.head_ll_commis));
        }
    }

    private static String bar(Activity fans, int time, int commis) {
        return Screens.line(fans.findViewById(time)) + " | " + Screens.line(fans.findViewById(commis));
    }
}
