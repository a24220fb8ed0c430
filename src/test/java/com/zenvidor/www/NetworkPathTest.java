/*
 * Exercises the request path without a screen. MQuery builds an OkhttpUtils on a bare activity and
 * the fake server answers. The listener records the flag, whether it ran on the main thread, and
 * NetResult's verdict. One test covers an accepted reply and the loading dialog; the other covers
 * a refused reply and a request to a stopped server.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.os.Looper;

import com.zenvidor.www.network.MQuery;
import com.zenvidor.www.network.NetResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NetworkPathTest extends FakeServerTest {
    /**
     * A bare activity supplies the context for the dialog and the toasts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> replies = new ArrayList<>();

    /** POSTs p=2 as MQuery's callers do and records each reply as "flag main-thread isSuccess3". */
    private void request() {
        new MQuery(activity).okRequest().setParams2(Collections.singletonMap("p", "2")).setFlag("mine")
                .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=yqFriend",
                        (success, object, error, flag) -> replies.add(flag + " " + (Looper.myLooper() == Looper.getMainLooper())
                                + " " + NetResult.isSuccess3(activity, success, object, error)));
    }

    @Test
    public void aReplyReachesItsListenerOnTheMainThreadWithItsFlag() throws Exception {
        request();
        // The dialog is up as soon as byPost returns, before any reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.idleUntil(() -> !replies.isEmpty());
        // The flag is echoed, the listener ran on the main thread, and the verdict is true.
        assertEquals("[mine true true]", replies.toString());
        assertEquals("yqFriend 2", call(0, "ctrl", "p"));
        // The dialog is dismissed once the reply has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedReplyAndAFailedRequestAreRefusedWithAMessage() throws Exception {
        refuse = "余额不足";
        request();
        Screens.idleUntil(() -> !replies.isEmpty());
        assertEquals("[mine true false]", replies.toString());
        // The refusal's msg becomes the toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the proxied request cannot connect, so it takes the onFailure
        // path.
        server.shutdown();
        request();
        Screens.idleUntil(() -> replies.size() == 2);
        assertEquals("mine true false", replies.get(1));
        // A failed request shows the fixed network-failure text, not any server msg.
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
