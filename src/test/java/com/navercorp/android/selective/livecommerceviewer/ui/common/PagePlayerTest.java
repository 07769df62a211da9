package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.player.Player;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.scheduler.PlayerSchedulersKt;
import app.solrera.ui.HostFragment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * The page's player plays the stand-in's HLS stream (stubs/server/media: a master playlist with two variants of 1 s
 * segments); each page is opened as the host opens it (ViewerHost) against the stand-in (ViewerStubServer).
 */
@RunWith(RobolectricTestRunner.class)
public class PagePlayerTest {

    private ViewerStubServer server;

    @Before
    public void serve() {
        server = ViewerHost.startServer();
    }

    @After
    public void stop() {
        shadowOf(PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    /** Runs [call] on the player's thread (the engine answers there). */
    static <T> T onPlayerThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Handler(PlayerSchedulersKt.getPlayerLooper()).post(task);
        return task.get(2, TimeUnit.SECONDS);
    }

    /** Lets the page's player, its requests and the main looper run until [done] holds, 15 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        ViewerHost.runUntil(done, 15000);
    }

    private static long position(HostFragment page) throws Exception {
        return onPlayerThread(() -> page.getPlayerManager().getCurrentPosition());
    }

    private static void assertPlaysWithAMovingPosition(HostFragment page) throws Exception {
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
        long first = position(page);
        waitUntil(() -> {
            try {
                return position(page) > first + 300;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(first + " -> " + position(page), position(page) > first + 300);
    }

    @Test
    public void aLivePagePlaysItsStream() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        assertPlaysWithAMovingPosition(page);
    }

    @Test
    public void thePagesPlayButtonPausesAndResumesThePlayer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        assertTrue(ViewerHost.withNeighbours(page));
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        android.view.View button = page.getPlayerControls().playControlButton;
        assertTrue(button.isSelected());
        button.performClick();
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED);
        assertEquals(Player.PlayerState.PAUSED, page.getPlayerManager().getPlayerState());
        assertFalse(button.isSelected());
        button.performClick();
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
    }

    @Test
    public void aPinchOverThePageZoomsItsVideo() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        // Two fingers spread over the viewer's gesture layout (the pager's), from 200 px apart to 400 px.
        android.view.View gestures = page.requireActivity().findViewById(R.id.gesture_detect_layout);
        long t = android.os.SystemClock.uptimeMillis();
        gestures.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_DOWN, 1, 0));
        gestures.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, 100));
        gestures.dispatchTouchEvent(pinch(t + 20, android.view.MotionEvent.ACTION_MOVE, 2, 150));
        gestures.dispatchTouchEvent(pinch(t + 40, android.view.MotionEvent.ACTION_MOVE, 2, 200));
        gestures.dispatchTouchEvent(pinch(t + 60, android.view.MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, 200));
        gestures.dispatchTouchEvent(pinch(t + 60, android.view.MotionEvent.ACTION_UP, 1, 200));
        assertTrue(page.getContentBinding().videoView.getScaleX() > 1.2f);
    }

    /** A touch event of [count] fingers on one line, each [half] px from the middle (the first finger at 300 px). */
    private static android.view.MotionEvent pinch(long time, int action, int count, float half) {
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 300 - half : 300 + half;
            coords[i].y = 300;
        }
        return android.view.MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void theReplaysOptionSheetSetsThePlayersSpeed() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        // The more menu's option button opens the page's player option sheet.
        new androidx.lifecycle.ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        android.view.View row = findRow(sheet, "1.50x");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, (int) onPlayerThread(() -> page.getPlayerManager().getPlayer().getPlaybackSpeed()));
    }

    @Test
    public void theReplaysOptionSheetListsTheStreamsVariantsAndCaptionsAndAQualityRowSwitchesTheEngine() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        Player player = page.getPlayerManager().getPlayer();
        new androidx.lifecycle.ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        // The master playlist's two variants (160x90, 96x54) are rows; its subtitle renditions give the caption rows.
        java.util.Map<Integer, ads2.VideoTrack> byHeight = new java.util.HashMap<>();
        for (ads2.TrackGroup<ads2.VideoTrack> group : player.getVideoTrackGroups()) {
            for (ads2.VideoTrack track : group.getTracks()) byHeight.put(track.getHeight(), track);
        }
        assertTrue(byHeight.keySet().toString(), byHeight.containsKey(90) && byHeight.containsKey(54));
        assertTrue(findRow(sheet, byHeight.get(90).getTitle()) != null);
        assertTrue(findRow(sheet, "On") != null && findRow(sheet, "Off") != null);
        findRow(sheet, byHeight.get(54).getTitle()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine plays the chosen variant's stream.
        assertEquals(byHeight.get(54).getId(), onPlayerThread(() -> player.getMediaStream().getTrack().getId()));
    }

    /** The list row (a list's child) under [view] that shows [text]. */
    private static android.view.View findRow(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View found = findRow(group.getChildAt(i), text);
            if (found != null) return group instanceof androidx.recyclerview.widget.RecyclerView ? group.getChildAt(i) : found;
        }
        return null;
    }

    @Test
    public void theLiveHeadersPipButtonAndTheHomeKeyOnAReplayEnterPictureInPicture() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        HostFragment live = ViewerHost.open("https://view.portal.example/lives/123");
        waitUntil(() -> live.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        live.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.imageFourth).performClick();
        assertTrue(live.requireActivity().isInPictureInPictureMode());

        HostFragment replay = ViewerHost.open("https://view.portal.example/replays/7");
        waitUntil(() -> replay.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(replay.requireActivity());
        assertTrue(replay.requireActivity().isInPictureInPictureMode());
    }

    @Test
    public void aLiveStreamThatFailsShowsItsErrorWithARetryThatAsksAgain() throws Exception {
        // The broadcast's playback is an address the stand-in doesn't have (404).
        // The manifest loader asks 5 more times, 5 s apart, before the engine gets the stream: its clock runs here.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/126");
        android.view.View error = page.requireView().findViewById(R.id.errorLayout);
        waitUntil(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return error.getVisibility() == android.view.View.VISIBLE;
        });
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertFalse(((android.widget.TextView) error.findViewById(R.id.errorMessage)).getText().toString().isEmpty());
        long asked = server.requests().stream().filter(r -> r.contains("/media/gone.m3u8")).count();
        error.findViewById(R.id.retryButton).performClick();
        waitUntil(() -> server.requests().stream().filter(r -> r.contains("/media/gone.m3u8")).count() > asked);
        assertTrue(server.requests().stream().filter(r -> r.contains("/media/gone.m3u8")).count() > asked);
    }

    @Test
    public void goingToTheBackgroundPausesThePlayerAndComingBackPlaysOn() throws Exception {
        // The host's configs allow no background playback: the page's player pauses while the viewer is stopped.
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.app.Activity activity = page.requireActivity();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED);
        assertEquals(Player.PlayerState.PAUSED, page.getPlayerManager().getPlayerState());
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
    }

    @Test
    public void turningTheDeviceKeepsThePageAndItsPlayerPosition() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        Player player = page.getPlayerManager().getPlayer();
        long starts = broadcastRequests(7);
        long before = position(page);
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        ViewerHost.viewer.configurationChange(org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // The same activity shows the same page, whose player plays on from where it was; the page is not asked again.
        waitUntil(() -> {
            try {
                return position(page) > before + 300;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        app.pager.CalreDexViewerPagerFragment pager = (app.pager.CalreDexViewerPagerFragment) ViewerHost.viewer.get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertSame(page, pager.getCurrentPageFragment());
        assertSame(player, page.getPlayerManager().getPlayer());
        assertTrue(before + " -> " + position(page), position(page) > before + 300);
        assertEquals(starts, broadcastRequests(7));
    }

    /** How many times the stand-in was asked for the broadcast [id] (a page's start request). */
    private long broadcastRequests(long id) {
        return server.requests().stream().filter(r -> r.matches("GET /v1/broadcast/" + id + "(\\?.*)?")).count();
    }

    @Test
    public void aReplayPagePlaysItsVideo() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        assertPlaysWithAMovingPosition(page);
    }
}
