package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.naver.prismplayer.ui.SharedSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A SharedSurface lives while references are held on it and is released with the last one. */
@RunWith(RobolectricTestRunner.class)
public class SharedSurfaceTest {

    @Test
    public void lastReferenceReleasesTheSurface() {
        SurfaceTexture texture = new SurfaceTexture(1);
        SharedSurface surface = new SharedSurface(texture, true, "test");
        assertSame(surface, SharedSurfaceKt.toSharedSurface(texture));

        assertSame(surface, SharedSurfaceKt.incrementRefCount(surface, "second user"));
        SharedSurfaceKt.decrementRefCount(surface, "second user done");
        assertSame("one reference is left", surface, SharedSurfaceKt.toSharedSurface(texture));

        SharedSurfaceKt.decrementRefCount(surface, "owner done");
        assertNull("released surfaces leave the registry", SharedSurfaceKt.toSharedSurface(texture));
        assertNull("a released surface takes no new reference", surface.incrementRefCount("late"));
    }

    @Test
    public void plainSurfacesAreLeftAlone() {
        Surface plain = new Surface(new SurfaceTexture(2));
        assertSame(plain, SharedSurfaceKt.incrementRefCount(plain, "plain"));
        SharedSurfaceKt.decrementRefCount(plain, "plain");
    }
}
