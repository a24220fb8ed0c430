/*
 * Checks the partner ranking screen and its two tabs, family count and commission. Each tab sends
 * its own ctrl, relabels the value column and marks itself as chosen. Paging and the pull reload
 * stay on the chosen tab's ctrl, and switching back to the family tab restarts at page 1.
 */
package com.zenvidor.www;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.www.ui.upgradepartner.HeroUpGradeAcrivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HeroUpGradeAcrivityTest extends FakeServerTest {

    @Test
    public void familyAndCommissionRankingsWithTheirTabsAndPages() throws Exception {
        HeroUpGradeAcrivity hero = open(HeroUpGradeAcrivity.class);
        assertEquals("英雄榜", ((TextView) hero.findViewById(R.id.title)).getText().toString());
        assertEquals("teamUserCount 1 20", call(0, "ctrl", "p", "num"));
        // The family tab is chosen by default, with the column caption for member counts.
        assertEquals("家族排行(red) | 佣金排行 | 家族成员(个)", tabs(hero));
        assertEquals("1 | n1 | 1", rows(hero).get(0));

        hero.findViewById(R.id.ll_commission).performClick();
        settle(2);
        assertEquals("teamUser 1 20", call(1, "ctrl", "p", "num"));
        assertEquals("家族排行 | 佣金排行(red) | 获得佣金", tabs(hero));

        stopAtBottom(hero);
        settle(3);
        // This is page 2 of the commission ranking, not of the family ranking.
        assertEquals("teamUser 2", call(2, "ctrl", "p"));
        assertEquals(25, rows(hero).size());
        pull(hero);
        settle(4);
        // The reload stays on teamUser and goes back to page 1.
        assertEquals("teamUser 1", call(3, "ctrl", "p"));

        hero.findViewById(R.id.ll_family).performClick();
        settle(5);
        assertEquals("teamUserCount 1", call(4, "ctrl", "p"));
        assertEquals("家族排行(red) | 佣金排行 | 家族成员(个)", tabs(hero));

        hero.findViewById(R.id.back).performClick();
        assertTrue(hero.isFinishing());
    }

    /** The two tabs, the chosen one white with red text, the other red, and the column caption. */
    private static String tabs(HeroUpGradeAcrivity hero) {
        // The column caption is read along with the tabs because it changes with the tab.
        return tab(hero.findViewById(R.id.ll_family)) + " | " + tab(hero.findViewById(R.id.ll_commission))
                + " | " + Screens.line(hero.findViewById(R.id.tv_famili_commission));
    }

    private static String tab(View tab) {
        // A white background marks the chosen tab.
        boolean white = ((ColorDrawable) tab.getBackground()).getColor() == tab.getResources().getColor(R.color.white);
        boolean redText = Screens.line(tab).endsWith("(red)");
        // The white background and the red text must agree, so a tab that is only half switched
        // fails here.
        assertEquals(white, redText);
        return Screens.line(tab);
    }
}
