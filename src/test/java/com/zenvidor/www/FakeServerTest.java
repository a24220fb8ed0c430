/*
 * Base class for screen tests. Each test gets a MockWebServer set up as the HTTP proxy, so
 * requests to any host reach its dispatcher, which logs them and answers with paged rows. open()
 * launches an activity and waits for its first reply, settle() drives the main looper until
 * replies are handled, and call() reads fields back from the log. stopAtBottom and pull simulate
 * the two gestures that load more and reload. Subclasses change total and refuse to shape the
 * replies.
 */
package com.zenvidor.www;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zenvidor.www.network.OkhttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A fake API server as the app's HTTP proxy, and what a person does on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class FakeServerTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, started in
     * startServer and shut down in stopServer.
     */
    protected final MockWebServer server = new MockWebServer();
    /** The rows n1..n{total} that the server pages 20 at a time; a refused reply's msg when set. */
    protected volatile int total = 25;
    protected volatile String refuse;
    /** Every request's URL with its form fields added to the query. */
    protected final List<HttpUrl> calls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // The dispatcher runs on MockWebServer's own thread, which is why total and refuse are
        // volatile and calls is a copy-on-write list that the test thread reads.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request line's second token is the path with its query; appending the form
                // body after '&' merges both into one URL, so a path ending in "?ctrl=..." plus a
                // body of "p=2&num=20" parses as one query.
                HttpUrl call = HttpUrl.parse(request.getRequestLine().split(" ")[1] + "&" + request.getBody().readUtf8());
                calls.add(call);
                StringBuilder rows = new StringBuilder();
                // Page p covers rows (p-1)*20+1 through min(total, p*20); with total 25, page 1 is
                // n1..n20, page 2 is n21..n25, and page 3 is empty.
                int p = Integer.parseInt(call.queryParameter("p"));
                for (int i = (p - 1) * 20 + 1; i <= Math.min(total, p * 20); i++) {
                    // Each row carries every field any screen reads, so one shape serves both
                    // ranking and fan rows: row i has nickname ni, count i, reg_time ti and
                    // commission i.00.
                    rows.append(rows.length() == 0 ? "" : ",").append("{\"nickname\":\"n").append(i)
                            .append("\",\"count\":\"").append(i).append("\",\"reg_time\":\"t").append(i)
                            .append("\",\"commission\":\"").append(i).append(".00\"}");
                }
                String list = "[" + rows + "]";
                String ctrl = call.queryParameter("ctrl");
                // myFan wraps the rows with a count and a sum, myHhr wraps them with a rules-page
                // address, and every other ctrl gets the bare array.
                String data = ctrl.equals("myFan") ? "{\"count\":" + total + ",\"sum\":\"9.50\",\"fan\":" + list + "}"
                        : ctrl.equals("myHhr") ? "{\"family\":\"http://www.app.example/family\",\"fan\":" + list + "}" : list;
                // When refuse is set, every reply becomes success 0 with that msg, whatever the
                // ctrl or page.
                return new MockResponse().setBody(refuse != null ? "{\"success\":\"0\",\"msg\":\"" + refuse + "\"}"
                        : "{\"success\":\"1\",\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        // These plain-HTTP proxy properties route the app's fixed hosts to the local server
        // without any change to app code.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        // Clearing them keeps one test's proxy from reaching the next test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts the screen as Android does and waits for its first reply. */
    protected <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // Counted before the launch, so the wait is for the request this launch sends, even when
        // earlier requests exist.
        int before = calls.size();
        // setup() runs create, start and resume, so the screen's onCreate sends its first request
        // here.
        T activity = Robolectric.buildActivity(type).setup().get();
        settle(before + 1);
        return activity;
    }

    /** Runs the main looper until n requests have been answered and every reply handled. */
    protected void settle(int n) throws InterruptedException {
        // The app's private static client is read by reflection, to tell when OkHttp has no calls
        // in flight.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkhttpUtils.class, "client");
        // calls grows as soon as the server receives a request, before the reply arrives. Waiting
        // for the running count to reach zero as well keeps settle from returning before the
        // callback has posted its result.
        Screens.idleUntil(() -> calls.size() >= n && client.dispatcher().runningCallsCount() == 0);
    }

    /** The named form fields of request i, joined by spaces. */
    protected String call(int i, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            // Form fields read back as query parameters because the dispatcher merged the body
            // into the URL; an absent field is null and joins as "null".
            values.add(calls.get(i).queryParameter(name));
        }
        return String.join(" ", values);
    }

    protected static List<String> rows(Activity activity) {
        // Every list screen is found by the same recycler id.
        return Screens.rows(activity.findViewById(R.id.recycler));
    }

    /** A finger drags the list far up, holds still at its end, and lifts: the scroll stops at the bottom. */
    protected static void stopAtBottom(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // All events share the down time t and step 50 ms apart, so the touch handling sees one
        // continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starting one pixel above the bottom edge keeps the down event inside the list.
        float y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 500 px drag 5000 px upward, far more than any test's content.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - 500 * i, 0));
        }
        // The last move is at t+500 and the up at t+1000 at the same y, so velocity tracking sees
        // no motion and the list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 5000, 0));
        // Idling the main looper runs the scroll callbacks that decide whether to load the next
        // page.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A pull that has opened the header and started the refresh. The frame's own touch scrolling
     * loops forever under Robolectric's paused looper, so its state is set and its handler called.
     */
    protected static PtrFrameLayout pull(Activity activity) {
        PtrFrameLayout frame = activity.findViewById(R.id.rotate_header_grid_view_frame);
        // A zero minimum loading time keeps the frame from delaying the end of the refresh once
        // the screen reports completion.
        frame.setLoadingMinTime(0);
        // Forcing the loading status makes the frame treat the later completion as the end of a
        // real refresh.
        ReflectionHelpers.setField(frame, "mStatus", PtrFrameLayout.PTR_STATUS_LOADING);
        // Calling the screen's handler directly sends the reload request, just as a released pull
        // would.
        ReflectionHelpers.<PtrHandler>getField(frame, "mPtrHandler").onRefreshBegin(frame);
        return frame;
    }
}
