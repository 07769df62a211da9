package com.naver.prismplayer.ui.component.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.gl.GlVideoView;
import app.gl.MultiView;
import app.media.ApiConfig;
import app.media.Dimension;
import app.media.Media;
import app.media.MediaMeta;
import app.media.MediaResource;
import app.media.TestPlayerConf;

import com.naver.prismplayer.multiview.TimedRectF;
import com.naver.prismplayer.ui.PrismPlayerView;

import multiview.RectTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoCamLayoutPinTest {

    private static RectTrack track(String name, float left, float right) {
        RectTrack track = new RectTrack(name);
        track.add(new TimedRectF(0L, left, 0f, right, 1f));
        return track;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * The job: a tap on a camera of the auto camera view pins it - the member cameras stand at full
     * height, the tapped one centred and drawn in front, the others fanned out beside it, the whole
     * picture hidden - and the tap is marked handled.
     */
    @Test
    public void tappingACameraPinsItInTheMiddle() {
        TestPlayerConf.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity;
        PrismPlayerView playerView = new PrismPlayerView(context);
        MultiView multiView = new MultiView(context);
        AutoCamLayout layout = new AutoCamLayout(context);
        playerView.addView(multiView, new FrameLayout.LayoutParams(1000, 500));
        playerView.addView(layout, new FrameLayout.LayoutParams(1000, 500));
        multiView.setup(new Media(Collections.emptyList(), null, null, null, false, 0L, false, null, new ApiConfig(),
                new MediaMeta(), new MediaResource(), new Dimension(), null, null, 0L, Collections.emptySet(),
                Collections.singletonMap("autocam", Arrays.asList(track("member1", 0f, 0.5f), track("member2", 0.5f, 1f))),
                null));
        activity.setContentView(playerView, new ViewGroup.LayoutParams(1000, 500));
        ShadowLooper.idleMainLooper();
        playerView.bindView(layout);

        // The left half of the frame is member1's picture.
        tap(playerView, 250f, 250f);
        // The tap is confirmed once no second tap can follow; the pin layout then animates for 250 ms.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(playerView.getUiContext().getTapHandled().getValue());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        List<String> order = new ArrayList<>();
        for (GlVideoView.GlSprite sprite : multiView.getGlObjects()) {
            order.add(sprite.getName());
        }
        assertEquals(Arrays.asList("", "member2", "member1"), order);
        List<GlVideoView.SpriteSpec> sprites = multiView.getGlVideoSprites();
        assertFalse(sprites.get(0).getVisible());
        // 150 dp (150 px here) of a 1000 px frame apart: member2 moves 0.15 to the left of the centre.
        assertRect(new RectF(0.1f, 0f, 0.6f, 1f), sprites.get(1).getTarget());
        assertRect(new RectF(0.25f, 0f, 0.75f, 1f), sprites.get(2).getTarget());
        assertEquals(0f, sprites.get(2).getDepth(), 0.001f);
    }

    private static void assertRect(RectF expected, RectF actual) {
        assertEquals(expected.left, actual.left, 0.001f);
        assertEquals(expected.top, actual.top, 0.001f);
        assertEquals(expected.right, actual.right, 0.001f);
        assertEquals(expected.bottom, actual.bottom, 0.001f);
    }
}
