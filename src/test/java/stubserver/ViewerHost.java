package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pager.CalreDexViewerPagerFragment;
import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/**
 * Test side of the host app: points the SDK at the API server's stand-in and opens the viewer as a host does. The SDK's
 * init is process-wide within a Robolectric sandbox: the first start's configs stay for the tests after it.
 */
public final class ViewerHost {

    /** A host's settings: an external host app that starts the viewer as an activity. */
    public static class Configs extends CalreDexViewerSdkConfigs {
        @Override public String getTr() { return "host"; }
        @Override public String getViewerServiceId() { return "host-service"; }
        @Override public String getServiceAppName() { return "host-app"; }
        @Override public String getServiceAppLcsName() { return "host-app"; }
        @Override public boolean getUseActivity() { return true; }
        @Override public void loginNaver(Fragment fragment, int requestCode) { }
        @Override public String getWebBrowserCookie(String domain, String name) { return null; }
        @Override public String getExternalLiveShareUrlStringFormat() { return "https://host.example/live/%d"; }
    }

    private ViewerHost() {
    }

    /** Starts the stand-in and points the SDK's addresses (UrlUtils.baseUrlOverride, its Retrofit) at it. */
    public static ViewerStubServer startServer() {
        ownJvm();
        ViewerStubServer server = ViewerStubServer.start();
        UrlUtils.setBaseUrlOverride(server.baseUrl());
        CalreDexLcsRetrofit.INSTANCE.reset();
        return server;
    }

    /** Ends the test's viewer and closes the stand-in; the SDK's addresses stay on it, so a late request fails on this machine. */
    public static void stopServer(ViewerStubServer server) {
        closeViewer();
        server.close();
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    /** Starts [server] (a test's own answers) and points the SDK's addresses at it. */
    public static MockWebServer startServer(MockWebServer server) throws IOException {
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        CalreDexLcsRetrofit.INSTANCE.reset();
        return server;
    }

    /** Ends the test's viewer, shuts [server] down and points the SDK's addresses back at its own. */
    public static void stopServer(MockWebServer server) throws IOException {
        closeViewer();
        server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    /** Answers each path that starts with a key of [answers] (path, body, path, body ...) with its JSON; others 404. */
    public static Dispatcher answering(String... answers) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < answers.length; i += 2) {
                    if (request.getPath().startsWith(answers[i])) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answers[i + 1]);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    /** A class that starts the SDK runs in a JVM of its own: it is not named in sdk/shared-jvm-tests.txt. */
    private static void ownJvm() {
        if (Boolean.getBoolean("tests.sharedJvm")) {
            throw new IllegalStateException("this class starts the SDK: take it out of sdk/shared-jvm-tests.txt");
        }
    }

    /** The viewer's activity that [open] (or a test itself) started last (a test moves it to the background and back through it). */
    public static org.robolectric.android.controller.ActivityController<CalreDexViewerRootActivity> viewer;

    /** Ends the viewer that [open] started, if any: it finishes and is destroyed, with its pages, their polls and sockets. */
    private static void closeViewer() {
        if (viewer == null) return;
        viewer.get().finish();
        viewer.close();
        viewer = null;
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
    }

    /** The host opens the viewer at [url] with [configs] (startWithActivity) on a 360x640 dp phone, ending the one it opened before; the page the pager shows. */
    public static HostFragment open(String url, CalreDexViewerSdkConfigs configs) {
        ownJvm();
        closeViewer();
        online();
        animationsOff();
        RuntimeEnvironment.setQualifiers("+w360dp-h640dp");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url,
                RuntimeEnvironment.getApplication(), configs, new CalreDexViewerSdkUiConfigs());
        viewer = Robolectric.buildActivity(CalreDexViewerRootActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CalreDexViewerRootActivity activity = viewer.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
    }

    /**
     * Animations run as on a device whose animations are off (duration scale 0: each ends on its first frame).
     * Robolectric's Choreographer moves the clock one frame at each frame it schedules, so a running animation (the
     * seek bar's 500 ms progress step, renewed every 500 ms while the player plays) ran the clock, and the player's
     * playback with it, through the whole stream within one idle of the main looper.
     */
    private static void animationsOff() {
        try {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's active network reaches the internet (Robolectric's network has no capabilities until set). */
    public static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public static HostFragment open(String url) {
        return open(url, new Configs());
    }

    /**
     * Lets the page's requests, the main looper and the player's looper run until [done] holds, [millis] of the loopers'
     * time at most: rounds of 10 ms, each of which also leaves the stand-in's and the player's threads 10 ms of real time,
     * so a busy machine makes the wait longer in real time, never shorter in the loopers' time.
     */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long round = 0; round < millis / 10 && !done.getAsBoolean(); round++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Runs until the pager's answer has added [page]'s neighbours (the pager then selects the page again, which plays it),
     * 15 s at most; whether it has.
     */
    public static boolean withNeighbours(Fragment page) throws InterruptedException {
        androidx.viewpager2.widget.ViewPager2 pager = page.requireActivity().findViewById(R.id.view_pager);
        return runUntil(() -> pager.getAdapter().getItemCount() > 1, 15000);
    }

    /** A finger taps [view] at its centre: a DOWN and an UP sent through its window, then the main looper runs. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on [view]'s centre moves [dy] down (up when negative) in 2 px steps, as a finger's moves come, and lifts. */
    public static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        drag(view.getRootView(), x, y, x, y + dy, Math.max(1, Math.abs(dy) / 2));
    }

    /**
     * A finger goes down at ([x0], [y0]) of [window], moves to ([x1], [y1]) in [steps] moves 10 ms apart and lifts there:
     * each sent through the window, then the main looper runs.
     */
    public static void drag(View window, float x0, float y0, float x1, float y1, int steps) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= steps + 1; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(step, steps) / (float) steps;
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, action, x0 + (x1 - x0) * part, y0 + (y1 - y0) * part, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends a DOWN at ([x], [y]) of [root]'s window through the window, then [end] (UP: a tap, CANCEL: none); the view
     * that took the DOWN (the deepest touch target), null when none did.
     */
    public static View touch(View root, float x, float y, int end) {
        long now = android.os.SystemClock.uptimeMillis();
        View target = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)) ? root : null;
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (target instanceof ViewGroup && first.get(target) != null) {
                Object touchTarget = first.get(target);
                java.lang.reflect.Field child = touchTarget.getClass().getDeclaredField("child");
                child.setAccessible(true);
                target = (View) child.get(touchTarget);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, end, x, y, 0));
        return target;
    }

    /** A shown text view under [view] holds [part] and lies within [view]'s bounds (a list's row scrolled out does not). */
    public static boolean inView(View view, String part) {
        TextView found = findText(view, part);
        int[] at = new int[2], row = new int[2];
        view.getLocationInWindow(at);
        if (found != null) found.getLocationInWindow(row);
        return found != null && found.isShown() && new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())
                .contains(new android.graphics.Rect(row[0], row[1], row[0] + found.getWidth(), row[1] + found.getHeight()));
    }

    /** The first text view under [view] (itself included) whose text contains [part], else null. */
    public static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text view under [view] (itself included) whose whole text, blanks at its ends aside, is [text], else null. */
    public static TextView findExact(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findExact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
