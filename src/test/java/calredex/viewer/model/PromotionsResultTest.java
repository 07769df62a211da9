package calredex.viewer.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Which promotion counts as ongoing, and when a promotion list replaces the previous one. */
public class PromotionsResultTest {
    private static CalreDexProduct event(CalreDexStatus status) {
        return new CalreDexProduct("p1", status, null, null);
    }

    @Test
    public void firstUndatedEventDecidesWhetherAPromotionIsOngoing() {
        assertTrue(new PromotionsResult(Arrays.asList(event(CalreDexStatus.PROGRESS), event(CalreDexStatus.END))).hasOngoingPromotion());
        // ties keep the earlier event, so a later PROGRESS entry does not count
        assertFalse(new PromotionsResult(Arrays.asList(event(CalreDexStatus.WAIT), event(CalreDexStatus.PROGRESS))).hasOngoingPromotion());
        // dated events are left out of the choice
        assertFalse(new PromotionsResult(Collections.singletonList(
                new CalreDexProduct("p2", CalreDexStatus.PROGRESS, "2026-12-15T10:00:00.000+0900", null))).hasOngoingPromotion());
        assertFalse(new PromotionsResult(null).hasOngoingPromotion());
    }

    @Test
    public void aListIsNewerOnlyWhenThePreviousOneWasEmpty() {
        PromotionsResult some = new PromotionsResult(Collections.singletonList(event(CalreDexStatus.WAIT)));
        assertTrue(some.isNewerThan(null));
        assertTrue(some.isNewerThan(new PromotionsResult(Collections.emptyList())));
        assertFalse(some.isNewerThan(some));
        assertFalse(new PromotionsResult(null).isNewerThan(null));
    }
}
