package com.naver.prismplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import ads.NonLinearAdContainer;
import app.player.Player;
import app.ui.FinishBehavior;
import app.ui.UiContext;
import com.naver.prismplayer.ui.component.DimmedView;
import com.naver.prismplayer.ui.component.MoreOptionButton;
import com.naver.prismplayer.ui.pip.component.PipAdLayout;
import com.naver.prismplayer.ui.pip.component.PipCircleProgressImageView;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import live.player.LiveOverlayLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
                new Class<?>[] {Player.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type.isEnum()) return type.getEnumConstants()[0];
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                }));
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
}
