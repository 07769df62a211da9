package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;

import analytics2.PlaybackProperties;
import app.player.Player;
import io.reactivex.observers.TestObserver;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class ConcatFilterLoaderRulesTest {

    /** Media defaults read the installed player configuration; "TEST" skips the application lookups. */
    @Before
    public void installTestConfiguration() {
        TestPlayerConf.install();
    }

    private static Media mediaOf(long durationMs) {
        return new Media.MediaBuilder().durationInMsec(durationMs).build();
    }

    /** The job: a ConcatSource loads each of its sources in order into one media with their start times. */
    @Test
    public void concatSourceLoadsSourcesInOrderAndSumsDurations() {
        Media first = mediaOf(3000L);
        Media second = mediaOf(5000L);
        ConcatSource source = new ConcatSource(Arrays.asList(new MediaProxySource(first), new MediaProxySource(second)), "pair");

        Media loaded = new ConcatLoader(new PassthroughLoader()).load(source, MediaLoader.LoadParams.DEFAULT).blockingGet();

        List<Media> parts = loaded.getConcatenatedMedia();
        assertEquals(2, parts.size());
        assertSame(first, parts.get(0));
        assertSame(second, parts.get(1));
        assertEquals(8000L, loaded.getDurationInMsec());
        assertEquals(Arrays.asList(0L, 3000L, 8000L), loaded.getStartTimes());
    }

    /** Wrong or empty sources fail through the returned Single instead of throwing. */
    @Test
    public void otherSourcesAndEmptyConcatFailThroughTheSingle() {
        ConcatLoader concat = new ConcatLoader(new PassthroughLoader());
        TestObserver<Media> empty = concat.load(new ConcatSource(Collections.<MediaSource>emptyList(), null), MediaLoader.LoadParams.DEFAULT).test();
        empty.assertNoValues();
        assertEquals(1, empty.errorCount());

        FilteredLoader filtered = new FilteredLoader(new PassthroughLoader());
        TestObserver<Media> wrong = filtered.load(new MediaProxySource(mediaOf(1000L)), MediaLoader.LoadParams.DEFAULT).test();
        wrong.assertNoValues();
        assertEquals(1, wrong.errorCount());
    }

    /** A FilteredSource loads its wrapped source, then its filter changes the loaded media. */
    @Test
    public void filteredSourceAppliesItsFilterAfterTheBaseLoad() {
        Media base = mediaOf(2000L);
        FilteredSource source = new FilteredSource(new MediaProxySource(base), media -> media.toBuilder().durationInMsec(media.getDurationInMsec() * 2).build());

        Media loaded = new FilteredLoader(new PassthroughLoader()).load(source, MediaLoader.LoadParams.DEFAULT).blockingGet();

        assertEquals(4000L, loaded.getDurationInMsec());
        assertTrue(base.getDurationInMsec() == 2000L);
    }
}
