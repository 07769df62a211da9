package shortform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Short-clip result rules: the copy masks, value equality and when a banner counts as present. */
public class ShortFormResultsTest {

    @Test
    public void copyMaskKeepsTheMarkedTrackersAndReplacesTheRest() {
        ShortFormTrackersResult source = new ShortFormTrackersResult("tr", "fm", "sn");
        ShortFormTrackersResult copy = ShortFormTrackersResult.copy$default(source, "x", "new-fm", "y", 5, null);
        assertEquals(new ShortFormTrackersResult("tr", "new-fm", "sn"), copy);
        assertEquals(copy.hashCode(), new ShortFormTrackersResult("tr", "new-fm", "sn").hashCode());
        assertNotEquals(source, copy);
        assertNotEquals(new ShortFormTrackersResult(null, "a", "b"), new ShortFormTrackersResult("a", null, "b"));
    }

    @Test
    public void bannerCountsWhenAnyFieldIsPresentEvenIfEmpty() {
        assertFalse(BannerUtilsKt.hasBannerUrl(null));
        assertFalse(BannerUtilsKt.hasBannerUrl(new ShortFormBannerResult(null, null, null, null)));
        assertTrue(BannerUtilsKt.hasBannerUrl(new ShortFormBannerResult(null, null, "", null)));
    }
}
