package playerui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import app.media.Media;
import app.media.MediaProxySource;
import app.media.MultiTrack;
import app.media.MultiTrackSet;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.player.PrismPlayerImpl;
import app.util.TrackSelectionKt;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.ui.component.multiview.GridMultiViewLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller lays a MultiViewContainer into its PrismPlayerView and plays a media of two camera streams: once the
 * media is loaded, the container shows the multi-view layout over the player's two tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiViewJobTest {

    @Test
    public void aTwoStreamMediaShowsItsMultiView() throws Exception {
        TestPlayerConf.install();
        VodServer server = new VodServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PrismPlayerView playerView = new PrismPlayerView(activity);
            MultiViewContainer container = new MultiViewContainer(activity);
            playerView.addView(container);
            activity.setContentView(playerView);
            Media media = new Media.MediaBuilder(Arrays.asList(
                    TrackSelectionKt.streamSet(0, Collections.singletonList(
                            TrackSelectionKt.videoStream$default(server.url("/media/low/index.m3u8"), 360, false, null, 8, null))),
                    TrackSelectionKt.streamSet(1, Collections.singletonList(
                            TrackSelectionKt.videoStream$default(server.url("/media/high/index.m3u8"), 360, false, null, 8, null)))))
                    .multiTrackSet(new MultiTrackSet("cameras", true, Arrays.asList(
                            new MultiTrack("0", "Camera A", true, null), new MultiTrack("1", "Camera B", false, null))))
                    .build();
            PrismPlayerImpl player = new PrismPlayerImpl();
            playerView.attachPlayer(player);
            player.load(new MediaProxySource(media), null);
            for (int i = 0; i < 1000 && container.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }

            assertEquals(View.VISIBLE, container.getVisibility());
            assertTrue(container.getChildAt(0) instanceof ListMultiViewLayout);
            assertEquals(2, player.getPlaylistItems().size());
            player.release();
        } finally {
            server.close();
        }
    }

    @Test
    public void aMediaOfEightTracksIsLaidOutAsAGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MultiTrack> tracks = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            tracks.add(new MultiTrack(String.valueOf(i), "Camera " + i, i == 0, null));
        }
        Media media = new Media.MediaBuilder().multiTrackSet(new MultiTrackSet("cameras", true, tracks)).build();

        assertTrue(new MultiViewContainer(activity).createMediaView(activity, media) instanceof GridMultiViewLayout);
    }
}
