/*
 * Applies the shared list rules to every list screen against the fake server. Each test loops over
 * several screens within one test instance, so calls keeps growing; positions are therefore taken
 * relative to calls.size() read before each step.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.view.View;

import com.zenvidor.www.ui.partner.HeroAcrivity;
import com.zenvidor.www.ui.partner.MeFansActivity;
import com.zenvidor.www.ui.upgradepartner.FamilyMemberActivity;
import com.zenvidor.www.ui.upgradepartner.HeroUpGradeAcrivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules under every list: the empty state, the end of loading, a failed page, a refused reply. */
public class ListRulesTest extends FakeServerTest {
    /**
     * All four list screens; the empty-state test below checks only three of them.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(HeroAcrivity.class,
            MeFansActivity.class, FamilyMemberActivity.class, HeroUpGradeAcrivity.class);

    @Test
    public void noRowsShowsTheEmptyState() throws Exception {
        // No rows at all, so the first page comes back empty.
        total = 0;
        for (Class<? extends Activity> type : Arrays.asList(HeroAcrivity.class, FamilyMemberActivity.class,
                HeroUpGradeAcrivity.class)) {
            Activity screen = open(type);
            assertEquals(type.getSimpleName(), View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
            // ll_fill is hidden while ll_empty is shown.
            assertEquals(View.GONE, screen.findViewById(R.id.ll_fill).getVisibility());
            assertEquals(0, rows(screen).size());
        }
    }

    @Test
    public void anEmptyPageEndsLoading() throws Exception {
        // 40 rows fill pages 1 and 2 exactly, so page 3 is the first empty page.
        total = 40;
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = open(type);
            int before = calls.size();
            stopAtBottom(screen);
            settle(before + 1);
            stopAtBottom(screen);
            settle(before + 2);
            // The second scroll asked for page 3, which came back empty.
            assertEquals(type.getSimpleName(), "3", call(before + 1, "p"));
            // The empty page removes the loading footer.
            assertFalse(rows(screen).contains("正在加载..."));
            stopAtBottom(screen);
            settle(before + 2);
            // A third stop at the bottom sends nothing once loading has ended.
            assertEquals(before + 2, calls.size());
        }
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = open(type);
            int before = calls.size();
            // Set only for the next request, so page 2 is refused once and then served.
            refuse = "请稍后再试";
            stopAtBottom(screen);
            settle(before + 1);
            refuse = null;
            stopAtBottom(screen);
            settle(before + 2);
            // Both requests asked for page 2, so a refused page does not advance the page number.
            assertEquals(type.getSimpleName(), "2 2", call(before, "p") + " " + call(before + 1, "p"));
        }
    }

    @Test
    public void aRefusedReplyShowsItsMessageAndClosesThePull() throws Exception {
        // Every reply is refused, including each screen's first.
        refuse = "活动已结束";
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = open(type);
            assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
            // No adapter is attached, because the first reply never reached the list.
            assertNull(((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recycler)).getAdapter());
            ShadowToast.reset();
            PtrFrameLayout frame = pull(screen);
            // One more request: the reload sent by the pull.
            settle(calls.size() + 1);
            assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
            // The pull closes even on a refusal, so the header does not stay open.
            assertFalse(type.getSimpleName(), frame.isRefreshing());
        }
    }
}
