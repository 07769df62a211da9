package com.naver.prismplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import ads.NonLinearAdContainer;
import app.player.Player;
import app.ui.FinishBehavior;
import app.ui.UiContext;
import com.naver.prismplayer.ui.component.DimmedView;
import com.naver.prismplayer.ui.component.MoreOptionButton;
import com.naver.prismplayer.ui.component.viewgroup.DoubleTapLayout;
import com.naver.prismplayer.ui.pip.component.PipAdLayout;
import com.naver.prismplayer.ui.pip.component.PipCircleProgressImageView;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import live.player.LiveOverlayLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.ui.DoubleTapView;
import player.ui.PlayerCoverView;

@RunWith(RobolectricTestRunner.class)
public class PrismPlayerViewBindTest {
    @Test
    public void boundComponentFollowsItsUiContextValue() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        DimmedView dimmed = new DimmedView(context);
        playerView.addView(dimmed);
        // Without animations the view changes at once.
        playerView.getUiContext().setAnimate(false);

        // Bound, the view takes the current value at once: not dimmed, so it goes.
        playerView.bindView(dimmed);
        assertEquals(View.GONE, dimmed.getVisibility());

        playerView.getUiContext().dimmedVisibility().setValue(true);
        assertEquals(View.VISIBLE, dimmed.getVisibility());

        playerView.getUiContext().dimmedVisibility().setValue(false);
        assertEquals(View.GONE, dimmed.getVisibility());
    }

    @Test
    public void moreOptionButtonStaysAfterTheEndByDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        MoreOptionButton more = new MoreOptionButton(context);
        playerView.addView(more);
        playerView.bindView(more);
        playerView.getUiContext().playerState().setValue(Player.PlayerState.PLAYING);
        assertEquals(View.VISIBLE, more.getVisibility());

        // showOnFinished is true unless the layout sets it.
        playerView.getUiContext().playerState().setValue(Player.PlayerState.FINISHED);
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void aFinishedCoverGoingToTheNextVideoStaysShown() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        PlayerCoverView cover = new PlayerCoverView(context);
        playerView.addView(cover);
        playerView.bindView(cover);
        playerView.getUiContext().playerState().setValue(Player.PlayerState.FINISHED);
        playerView.getUiContext().finishBehavior().setValue(FinishBehavior.NEXT_VIDEO);
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void aCountdownStoppedByAReplayRequestsNoNextVideo() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        PipCircleProgressImageView countdown = new PipCircleProgressImageView(context);
        playerView.addView(countdown);
        playerView.bindView(countdown);
        UiContext uiContext = playerView.getUiContext();
        uiContext.playerState().setValue(Player.PlayerState.FINISHED);
        uiContext.finishBehavior().setValue(FinishBehavior.NEXT_VIDEO);
        // The first frame starts the countdown; the replay stops it before it ends.
        playerView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        uiContext.playerState().setValue(Player.PlayerState.PLAYING);
        assertFalse(uiContext.nextRequested().getValue());
    }

    @Test
    public void anUnboundViewNoLongerFollowsItsUiContext() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        PlayerCoverView cover = new PlayerCoverView(context);
        LiveOverlayLayout overlay = new LiveOverlayLayout(context);
        playerView.addView(cover);
        playerView.addView(overlay);
        playerView.attachPlayer((Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class<?>[] {Player.class}, (proxy, method, args) -> defaultAnswer(method)));
        playerView.getUiContext().getAlpha().setValue(0.5f);
        assertEquals(0.5f, cover.getAlpha(), 0f);

        playerView.detachPlayer();
        playerView.getUiContext().getAlpha().setValue(0f);
        playerView.getUiContext().getOverlayHidden().setValue(true);
        assertEquals(0.5f, cover.getAlpha(), 0f);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void aPipAdLayoutShowsTheNonLinearAdUiBelowScaleOne() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        PipAdLayout adLayout = new PipAdLayout(context);
        playerView.addView(adLayout);
        List<Boolean> shown = new ArrayList<>();
        ((NonLinearAdContainer) adLayout.getChildAt(0)).setChangeUiVisibilityChangeListener(shown::add);
        playerView.bindView(adLayout);

        // As onFullscreenChanged outside fullscreen: shown below scale 1.
        playerView.getUiContext().scale().setValue(0.5f);
        assertEquals(List.of(true), shown);
    }

    @Test
    public void aForwardDoubleTapAfterARewindToTheStartSeeksAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrismPlayerView playerView = new PrismPlayerView(activity);
        DoubleTapLayout doubleTap = new DoubleTapLayout(activity);
        playerView.addView(doubleTap);
        activity.setContentView(playerView);
        shadowOf(Looper.getMainLooper()).idle();
        long[] position = {5_000L};
        playerView.attachPlayer(vodPlayer(position, Player.PlayerState.PLAYING));
        playerView.getUiContext().getLoadedObservable().setValue(true);

        // At 5 s a rewind of 10 s reaches the start: it seeks to 0.
        doubleTap(doubleTap, 0.25f);
        assertEquals(0L, position[0]);

        doubleTap(doubleTap, 0.75f);
        assertEquals(10_000L, position[0]);
        playerView.detachPlayer();
    }

    @Test
    public void aDoubleTapViewLeftWhileThePlayerBuffersFreesTheTaskQueue() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrismPlayerView playerView = new PrismPlayerView(activity);
        DoubleTapView doubleTap = new DoubleTapView(activity);
        playerView.addView(doubleTap);
        activity.setContentView(playerView);
        shadowOf(Looper.getMainLooper()).idle();
        playerView.attachPlayer(vodPlayer(new long[] {5_000L}, Player.PlayerState.BUFFERING));

        // The forward seek waits for the buffering to end; the view leaves the screen meanwhile.
        doubleTap(doubleTap, 0.75f);
        playerView.removeView(doubleTap);

        AsyncTask<Void, Void, Void> next = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
        try {
            next.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            fail("the next task never ran");
        } finally {
            playerView.detachPlayer();
        }
    }

    /** A video-on-demand player of 60 s in [state] at [position] ms, which seekTo moves. */
    private static Player vodPlayer(long[] position, Player.PlayerState state) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class<?>[] {Player.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentPosition": return position[0];
                        case "getDuration": return 60_000L;
                        case "getState": return state;
                        case "isPlayable":
                        case "isSeekable": return true;
                        case "seekTo":
                            position[0] = (Long) args[0];
                            return true;
                        default: return defaultAnswer(method);
                    }
                });
    }

    /** A player's answer to a call no case sets: the first constant of an enum, zero or false, else null. */
    private static Object defaultAnswer(Method method) {
        Class<?> type = method.getReturnType();
        if (type.isEnum()) return type.getEnumConstants()[0];
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /**
     * A finger double-taps [view] at [share] of its width, half way down: two taps 50 ms apart sent through its window;
     * then the main looper runs half a second.
     */
    private static void doubleTap(View view, float share) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * share, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(i < 2 ? now : now + 100, now + i * 50, actions[i], x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
