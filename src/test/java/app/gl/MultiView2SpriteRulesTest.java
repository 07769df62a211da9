package app.gl;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiView2SpriteRulesTest {

    private static GlVideoView.SpriteSpec sprite(String name) {
        return new GlVideoView.SpriteSpec(new RectF(0f, 0f, 0.5f, 0.5f), null, name, false, 0f, 0f, 0f, 0f, 0, 0f, 0, 0f, 4088, null);
    }

    private static List<String> names(List<GlVideoView.GlSprite> sprites) {
        List<String> names = new ArrayList<>();
        for (GlVideoView.GlSprite sprite : sprites) {
            names.add(sprite.getName());
        }
        return names;
    }

    /** The job: a multi-view shows the given sprites, the first is the default projection, and an empty setup falls back to "default". */
    @Test
    public void spritesSetTheProjectionsAndAnEmptySetupFallsBackToDefault() {
        MultiView2 view = new MultiView2(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList("default"), names(view.getGlObjects()));
        assertEquals("default", view.getDefaultProjectionName());

        view.setGlVideoSprites(Arrays.asList(sprite("cam1"), sprite("cam2"), sprite("cam3")), null);
        assertEquals(Arrays.asList("cam1", "cam2", "cam3"), names(view.getGlObjects()));
        assertEquals("cam1", view.getDefaultProjectionName());
        view.setGlVideoSprites(Collections.<GlVideoView.SpriteSpec>emptyList(), "cam2");
        assertEquals(Collections.singletonList("default"), names(view.getGlObjects()));
        assertEquals("default", view.getDefaultProjectionName());
    }

    /** Picking a projection moves its sprite to the end (drawn on top); an unknown or repeated name changes nothing. */
    @Test
    public void pickingAProjectionMovesItsSpriteLast() {
        MultiView2 view = new MultiView2(RuntimeEnvironment.getApplication());
        view.setGlVideoSprites(Arrays.asList(sprite("a"), sprite("b"), sprite("c")), "a");

        view.setPickedProjectionName("a");
        assertEquals(Arrays.asList("b", "c", "a"), names(view.getGlObjects()));

        view.setPickedProjectionName("zz");
        assertEquals(Arrays.asList("b", "c", "a"), names(view.getGlObjects()));

        view.setPickedProjectionName("b");
        view.setPickedProjectionName("b");
        assertEquals(Arrays.asList("c", "a", "b"), names(view.getGlObjects()));
    }
}
