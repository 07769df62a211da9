package app.playerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.video.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAspectScaleLayoutTest {

    @Test
    public void aModeStillPendingAtUnbindIsAppliedWhenBoundAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrismPlayerView playerView = new PrismPlayerView(activity);
        VideoAspectScaleLayout layout = new VideoAspectScaleLayout(activity);
        VideoView videoView = new VideoView(activity);
        // a 16:10 video in a 16:9 layout: scale delta 0.111, mode 2
        videoView.getRenderView().setVideoSize(1600, 1000);
        layout.addView(videoView);
        playerView.addView(layout);
        layout.layout(0, 0, 1600, 900);

        playerView.bindView(layout);
        playerView.unbindView(layout); // within the debounce interval
        playerView.bindView(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(2, (int) playerView.getUiContext().getScaleMode().getValue());
    }
}
