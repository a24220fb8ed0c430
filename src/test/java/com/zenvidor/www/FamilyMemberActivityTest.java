/*
 * Walks the family-member screen through a full session: the first load, switching to the partner
 * tab, paging, a pull reload, opening the rules page and going back. Each request is checked by
 * its form fields, and each visible change by its rendered text.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvidor.www.ui.WebActivity;
import com.zenvidor.www.ui.upgradepartner.FamilyMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilyMemberActivityTest extends FakeServerTest {

    @Test
    public void tabsReloadRulesPageOpensAndPages() throws Exception {
        FamilyMemberActivity family = open(FamilyMemberActivity.class);
        // The parent of the first tab holds both tabs, so one line shows which tab is marked red.
        View tabs = (View) family.findViewById(R.id.ll_one_member).getParent();
        assertEquals("返回 | 家族成员 | 家族说明", Screens.line((View) family.findViewById(R.id.title).getParent()));
        // The first request asks for is_hhr 0, page 1, and 20 rows.
        assertEquals("myHhr 0 1 20", call(0, "ctrl", "is_hhr", "p", "num"));
        assertEquals("普通会员(red) | 合伙人", Screens.line(tabs));
        assertEquals("n1 | t1 | 1.00", rows(family).get(0));

        family.findViewById(R.id.ll_two_member).performClick();
        // Two requests so far: the launch and the tab switch.
        settle(2);
        assertEquals("1 1", call(1, "is_hhr", "p"));
        assertEquals("普通会员 | 合伙人(red)", Screens.line(tabs));

        stopAtBottom(family);
        settle(3);
        assertEquals("1 2", call(2, "is_hhr", "p"));
        // 25 matches total: 20 rows from page 1 and 5 from page 2.
        assertEquals(25, rows(family).size());
        pull(family);
        settle(4);
        // The reload goes back to page 1 of the same tab, with is_hhr still 1.
        assertEquals("1 1", call(3, "is_hhr", "p"));

        family.findViewById(R.id.right).performClick();
        // The rules button starts an intent, which is then run as a real WebActivity to check the
        // address it loads.
        Intent next = shadowOf(family).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // WebActivity's content is the WebView it created, found as the first child of the content
        // frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.app.example/family", shadowOf(page).getLastLoadedUrl());

        family.findViewById(R.id.back).performClick();
        assertTrue(family.isFinishing());
    }
}
