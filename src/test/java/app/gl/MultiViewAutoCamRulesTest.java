package app.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import app.media.ApiConfig;
import app.media.Dimension;
import app.media.Media;
import app.media.MediaMeta;
import app.media.MediaResource;
import app.media.TestPlayerConf;

import com.naver.prismplayer.multiview.TimedRectF;

import multiview.RectTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MultiViewAutoCamRulesTest {

    private static Media media(Map<String, ?> extras) {
        return new Media(Collections.emptyList(), null, null, null, false, 0L, false, null, new ApiConfig(), new MediaMeta(),
                new MediaResource(), new Dimension(), null, null, 0L, Collections.emptySet(), extras, null);
    }

    private static List<String> names(List<GlVideoView.GlSprite> sprites) {
        List<String> names = new ArrayList<>();
        for (GlVideoView.GlSprite sprite : sprites) {
            names.add(sprite.getName());
        }
        return names;
    }

    /** The job: the media's "autocam" tracks become one named sprite each, after the unnamed full-frame sprite. */
    @Test
    public void autoCamTracksBecomeNamedSpritesAfterTheDefaultOne() {
        TestPlayerConf.install();
        RectTrack left = new RectTrack("left");
        left.add(new TimedRectF(0L, 0f, 0f, 0.5f, 1f));
        RectTrack late = new RectTrack("late");
        MultiView view = new MultiView(RuntimeEnvironment.getApplication());

        view.setup(media(Collections.singletonMap("autocam", Arrays.asList(left, late))));

        assertEquals(Arrays.asList("", "left", "late"), names(view.getGlObjects()));
        // Without a player the frames are taken at position 0; a track with no frame gets an empty source.
        assertEquals(new RectF(0f, 0f, 0.5f, 1f), view.getGlObjects().get(1).getSource());
        assertTrue(view.getGlObjects().get(2).getSource().isEmpty());
        assertEquals(Arrays.asList(left, late), view.getAutoCamList());

        // A media without an autocam list leaves the sprites; no media resets to the single default sprite.
        view.setup(media(Collections.singletonMap("other", "x")));
        assertEquals(Arrays.asList("", "left", "late"), names(view.getGlObjects()));
        view.setup(null);
        assertEquals(Collections.singletonList(""), names(view.getGlObjects()));
    }
}
