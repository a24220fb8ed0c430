/*
 * Checks the ranking screen's paging against 25 server rows. Page 1 fills 20 rows plus the loading
 * footer, page 2 brings the last 5 and ends paging, and a further stop at the bottom sends
 * nothing. A pull then resets to page 1, so paging can run again.
 */
package com.zenvidor.www;

import android.widget.TextView;

import com.zenvidor.www.ui.partner.HeroAcrivity;

import org.junit.Test;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HeroAcrivityTest extends FakeServerTest {

    @Test
    public void ranksPagesOnePageAStopPullsAndCloses() throws Exception {
        HeroAcrivity hero = open(HeroAcrivity.class);
        assertEquals("英雄榜", ((TextView) hero.findViewById(R.id.title)).getText().toString());
        assertEquals("yqFriend 1 20", call(0, "ctrl", "p", "num"));
        // 21 is 20 rows plus the footer showing the loading text.
        assertEquals(21, rows(hero).size());
        assertEquals("1 | n1 | 1", rows(hero).get(0));
        assertEquals("正在加载...", rows(hero).get(20));

        stopAtBottom(hero);
        settle(2);
        assertEquals("yqFriend 2 20", call(1, "ctrl", "p", "num"));
        assertEquals(25, rows(hero).size());
        assertEquals("25 | n25 | 25", rows(hero).get(24));
        stopAtBottom(hero);
        // settle(2) only drains the looper here; the count stays at 2 because page 2 was short.
        settle(2);
        assertEquals(2, calls.size());

        PtrFrameLayout frame = pull(hero);
        settle(3);
        // The pull's refresh is over once its reply has been handled.
        assertFalse(frame.isRefreshing());
        assertEquals("1 20", call(2, "p", "num"));
        assertEquals(21, rows(hero).size());
        stopAtBottom(hero);
        settle(4);
        // Paging restarts after the reload: the fourth request fetches page 2 again, and the list
        // is back to 25 rows.
        assertEquals(4, calls.size());
        assertEquals(25, rows(hero).size());

        hero.findViewById(R.id.back).performClick();
        assertTrue(hero.isFinishing());
    }
}
