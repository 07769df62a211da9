package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.observers.TestObserver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintPostProcessorTest {

    @Before
    public void installTestConfiguration() {
        TestPlayerConf.install();
    }

    private static Throwable causeOf(TestObserver<Media> observer) {
        observer.assertNoValues();
        return observer.errors().get(0).getCause();
    }

    /**
     * Only a source that carries a built media with the DVA meta hint is post-processed (a stream that is not
     * DVA comes back as it was, without a device-meta lookup); another hint fails as unsupported, and any other
     * source fails as not a post-processing source.
     */
    @Test
    public void onlyTheDvaMetaHintIsPostProcessed() {
        Media media = new Media.MediaBuilder().durationInMsec(1000L).build();
        HintPostProcessor loader = new HintPostProcessor();

        assertSame(media, loader.load(new MetaHintSource("id", media, MetaHintSource.HINT_META), MediaLoader.LoadParams.DEFAULT).blockingGet());

        Throwable otherHint = causeOf(loader.load(new MetaHintSource("id", media, "hint.other"), MediaLoader.LoadParams.DEFAULT).test());
        assertEquals(UnsupportedOperationException.class, otherHint.getClass());

        Throwable otherSource = causeOf(loader.load(new MediaProxySource(media), MediaLoader.LoadParams.DEFAULT).test());
        assertEquals("Source isn't PostProcessingSource", otherSource.getMessage());
    }
}
