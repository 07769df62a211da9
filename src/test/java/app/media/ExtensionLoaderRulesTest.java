package app.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class ExtensionLoaderRulesTest {

    /** Without the vendor libraries every probe says unavailable and the quiet factories give null. */
    @Test
    public void absentExtensionsAreUnavailableAndTheirFactoriesGiveNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ExtensionLoader.isDaaAvailable());
        assertFalse(ExtensionLoader.isDoviAvailable());
        assertFalse(ExtensionLoader.isGaudioAvailable());
        assertFalse(ExtensionLoader.isMd360Available());
        assertFalse(ExtensionLoader.isCronetAvailable());
        assertNull(ExtensionLoader.INSTANCE.createDaaRenderer(null, null, new com.google.android.exoplayer2.audio.DefaultAudioSink.Builder().build()));
        assertNull(ExtensionLoader.createDvaVideoFilter(context, "meta", false));
        assertNull(ExtensionLoader.createLocalPqMetaProvider(context));
        assertNull(ExtensionLoader.createGaudioAudioProcessorFactory());
        // An absent 360 library is "unavailable", not an error.
        assertNull(ExtensionLoader.INSTANCE.createMd360ProjectionRenderer(context));
    }

    /** The Cronet factory does not hide a missing library: the caller gets the error. */
    @Test
    public void aMissingCronetLibraryReachesTheCaller() {
        try {
            ExtensionLoader.createCronetFactory(RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor(), null,
                    8000, 8000, false, "agent", new DefaultHttpDataSource.Factory());
            fail("expected ClassNotFoundException");
        } catch (Exception e) {
            if (!(e instanceof ClassNotFoundException)) {
                throw new AssertionError("unexpected " + e, e);
            }
        }
    }
}
