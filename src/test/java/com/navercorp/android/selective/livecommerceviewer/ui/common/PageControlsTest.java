package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.player.Player;
import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * What a live, a replay and a short clip show can be tapped: each shown control of the viewer's window has a size, lies
 * inside the window, and a touch sent through the window at its centre reaches it (or a child of it).
 */
@RunWith(RobolectricTestRunner.class)
public class PageControlsTest {
    private ViewerStubServer server;

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    @Test
    public void eachShownControlOfALiveAReplayAndAShortClipHasASizeAPlaceAndTakesATapAtItsCentre() throws Exception {
        List<String> faults = new ArrayList<>();
        // Each page with the texts that show in the window once its answers have come in (its product strip's row, its like
        // count or channel), and some of the controls it shows.
        String[][] pages = {
            {"https://view.portal.example/lives/123", "Organic carrots 1kg", "340"},
            {"https://view.portal.example/replays/7", "Fuji apples 3kg"},
            {"https://view.portal.example/shortclips/501", "Cherry tomatoes 1kg", "Green Market"}};
        String[][] someControls = {
            {"play_control_button", "imageSecond", "imageThird", "content_layout", "lead_image", "icon_one", "backKeyEditTextText", "lottie_view"},
            {"play_control_button", "imageSecond", "imageThird", "imageSixth", "footer", "image_one"},
            {"play_control_button", "includedBinding", "liveBadgeLayoutThird"}};
        for (int p = 0; p < pages.length; p++) {
            String[] shown = pages[p];
            String url = shown[0];
            server = ViewerHost.startServer();
            HostFragment page = ViewerHost.open(url);
            ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING
                    && java.util.Arrays.stream(shown, 1, shown.length).allMatch(text -> {
                        android.widget.TextView found = ViewerHost.findText(page.requireView(), text);
                        View decor = page.requireActivity().getWindow().getDecorView();
                        return found != null && found.isShown()
                                && new Rect(0, 0, decor.getWidth(), decor.getHeight()).contains(bounds(found));
                    }), 15000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View window = page.requireActivity().getWindow().getDecorView();
            if (p == 0) {
                // The live's chat list slides in once its first chats are in: it lies in the window, its newest chat shown in
                // it (on this window the list keeps the few dp between the event banner and the notices).
                androidx.recyclerview.widget.RecyclerView chats = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
                java.util.function.BooleanSupplier chatsIn = () -> chats.isShown() && chats.getChildCount() > 0
                        && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(bounds(chats))
                        && chats.getChildAt(chats.getChildCount() - 1).isShown()
                        && Rect.intersects(bounds(chats), bounds(chats.getChildAt(chats.getChildCount() - 1)));
                if (!ViewerHost.runUntil(chatsIn, 15000)) faults.add(url + " chat list: not in the window with its chats " + bounds(chats));
            }
            walk(url, window, page.requireView(), faults, someControls[p]);
            if (p == 1) {
                // The replay's play/pause button looks different while the player plays and once a tap has paused it.
                android.widget.ImageView playPause = page.requireView().findViewById(R.id.play_control_button);
                android.graphics.drawable.Drawable.ConstantState playing = playPause.getDrawable().getCurrent().getConstantState();
                playPause.performClick();
                ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED, 15000);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertNotSame(playing, playPause.getDrawable().getCurrent().getConstantState());
            }
            page.requireActivity().finish();
            ViewerHost.viewer.pause().stop().destroy();
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
            ViewerHost.stopServer(server);
            server = null;
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Walks the shown controls of [window] (of the pager's pages only [page]) with touches at their centres: a fault for
     * each that a touch does not reach, and for each of [ids] that is not among them, each named after [state].
     */
    static void walk(String state, View window, View page, List<String> faults, String... ids) {
        List<View> controls = new ArrayList<>();
        collect(window, page, controls);
        for (View control : controls) {
            String fault = fault(window, control);
            if (fault != null) faults.add(state + " " + name(control) + ": " + fault);
        }
        for (String id : ids) {
            if (controls.stream().noneMatch(control -> name(control).contains("/" + id + "("))) faults.add(state + " " + id + ": not shown");
        }
    }

    /**
     * The shown views under [view] that take taps, of the pager's pages only those of [page] (the one shown). A view that
     * the code has moved out of its parent (the drawer's background image) is hidden.
     */
    private static void collect(View view, View page, List<View> controls) {
        if (!view.isShown()) return;
        if ((view.getTranslationX() != 0 || view.getTranslationY() != 0) && view.getParent() instanceof View) {
            Rect moved = new Rect();
            view.getHitRect(moved);
            View parent = (View) view.getParent();
            if (!moved.intersect(0, 0, parent.getWidth(), parent.getHeight())) return;
        }
        if (view instanceof androidx.viewpager2.widget.ViewPager2) view = page;
        if (view.isClickable() || view.isLongClickable()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), page, controls);
        }
    }

    /** What keeps [control] from being seen and tapped in [window], null when nothing does. */
    private static String fault(View window, View control) {
        Rect box = bounds(control);
        // A list's row shows only within its list.
        if (control.getParent() instanceof androidx.recyclerview.widget.RecyclerView && !box.intersect(bounds((View) control.getParent()))) return null;
        if (box.isEmpty()) return "no size " + box;
        if (!new Rect(0, 0, window.getWidth(), window.getHeight()).contains(box)) return "outside the window " + box;
        View hit = ViewerHost.touch(window, box.centerX(), box.centerY(), android.view.MotionEvent.ACTION_CANCEL);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return null;
        }
        return "a touch reaches " + name(hit) + (hit == null ? "" : " " + bounds(hit));
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** [view]'s id, after those of its named parents. */
    private static String name(View view) {
        if (view == null) return "nothing";
        StringBuilder path = new StringBuilder("(" + view.getClass().getSimpleName() + ")");
        for (View v = view; v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && v != view);
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) path.insert(0, "/" + v.getResources().getResourceEntryName(v.getId()));
        }
        return path.toString();
    }

    @Test
    public void aLiveOnAirPausesAndPlaysByTouchAndATouchWhereNoControlIsReachesItsTapAndFlickLayer() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        View window = page.requireActivity().getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        walk("live", window, page.requireView(), faults, "play_control_button");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        ViewerHost.tap(page.getPlayerControls().playControlButton);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED, 15000));
        ViewerHost.tap(page.getPlayerControls().playControlButton);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000));
        // Halfway between the window's top and the seek bar no control lies: a tap there reaches the live's tap and flick
        // layer, and a flick to the right there opens the live's content layer.
        float x = window.getWidth() / 2f, y = bounds(page.getPlayerControls().seekBar).top / 2f;
        assertSame(page.getContentBinding().controlsBinding.getRoot(), ViewerHost.touch(window, x, y, android.view.MotionEvent.ACTION_UP));
        drag(window, x - 80, x + 80, y);
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("CalreDexEventTracker").stream()
                .anyMatch(l -> l.msg.endsWith(live.model.FlickingLogCode.LIVE_LIVE_LAYER_OPEN.getDescription())));
        closeViewer();
    }

    @Test
    public void aLiveInErrorReloadsByATouchOnRetry() throws Exception {
        server = ViewerHost.startServer();
        reloadsByATouchOnRetry("https://view.portal.example/lives/126");
    }

    @Test
    public void aReplayInErrorReloadsByATouchOnRetry() throws Exception {
        // The test's own server answers the replay with a stream it doesn't have (404).
        okhttp3.mockwebserver.MockWebServer own = ViewerHost.startServer(new okhttp3.mockwebserver.MockWebServer());
        own.setDispatcher(ViewerHost.answering("/v1/broadcast/7", "{\"id\":7,\"sessionStatus\":\"END\",\"vid\":\"v7\",\"vodReady\":true}",
                "/v2/video/hls-url", "{\"value\":\"" + own.url("/gone.m3u8") + "\"}"));
        reloadsByATouchOnRetry("https://view.portal.example/replays/7");
        ViewerHost.stopServer(own);
    }

    /** Opens [url], whose stream fails, until its error shows: Retry takes a touch, and a tap on it loads the stream again. */
    private static void reloadsByATouchOnRetry(String url) throws Exception {
        // The manifest loader asks again 5 s apart before the player fails: its clock runs here.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = ViewerHost.open(url);
        View retry = page.requireView().findViewById(R.id.retryButton);
        ViewerHost.runUntil(() -> {
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            return retry.isShown();
        }, 15000);
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        List<String> faults = new ArrayList<>();
        walk(url + " in error", page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "retryButton");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        ViewerHost.tap(retry);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() != Player.PlayerState.ERROR, 5000));
        closeViewer();
    }

    @Test
    public void aDragOnAReplaysSeekBarSeeksItsPlayerAndThePlayersTextsAndImagesLieOverNoControl() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        View window = page.requireActivity().getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        walk("replay", window, page.requireView(), faults, "play_control_button");
        List<View> controls = new ArrayList<>();
        collect(window, page.requireView(), controls);
        ViewGroup player = page.getPlayerControls().getRoot();
        for (int i = 0; i < player.getChildCount(); i++) {
            for (View control : controls) {
                View view = player.getChildAt(i);
                if (view != control && Rect.intersects(bounds(view), bounds(control))) faults.add(name(view) + " lies over " + name(control));
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
        // Paused, a drag along the seek bar from its start to three quarters of it (a quarter once the player is past its
        // middle) moves the player there, and opens no link.
        ViewerHost.tap(page.getPlayerControls().playControlButton);
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED, 15000);
        android.widget.SeekBar bar = page.getPlayerControls().seekBar;
        long duration = bar.getMax();
        float part = PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getCurrentPosition()) < duration / 2 ? 0.75f : 0.25f;
        Rect track = bounds(bar);
        track.inset(bar.getPaddingLeft(), 0);
        drag(window, track.left, track.left + part * track.width(), track.centerY());
        long position = PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getCurrentPosition());
        assertTrue(position + " of " + duration, Math.abs(position - part * duration) < duration / 10);
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
        closeViewer();
    }

    /** A finger goes down at ([x0], [y]) of [window], moves to [x1] in 5 steps 10 ms apart and lifts there. */
    private static void drag(View window, float x0, float x1, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * i, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 60, android.view.MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Closes the viewer that the test opened, so its page asks nothing of the next test's server. */
    private static void closeViewer() {
        ViewerHost.viewer.get().finish();
        ViewerHost.viewer.pause().stop().destroy();
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
    }
}
