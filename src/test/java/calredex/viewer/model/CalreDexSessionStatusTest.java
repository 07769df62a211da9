package calredex.viewer.model;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;
import java.util.function.Predicate;

import org.junit.Test;

/** The live-status groups the viewers branch on (which statuses play, end or can be shown). */
public class CalreDexSessionStatusTest {
    private static EnumSet<CalreDexSessionStatus> where(Predicate<CalreDexSessionStatus> rule) {
        EnumSet<CalreDexSessionStatus> set = EnumSet.noneOf(CalreDexSessionStatus.class);
        for (CalreDexSessionStatus status : CalreDexSessionStatus.values()) {
            if (rule.test(status)) set.add(status);
        }
        return set;
    }

    @Test
    public void broadcastingIsOnAirOrTemporaryButOnAirPhaseLeavesTemporaryOut() {
        assertEquals(EnumSet.of(CalreDexSessionStatus.ONAIR, CalreDexSessionStatus.TEMPORARY),
                where(CalreDexSessionStatus::isBroadcasting));
        assertEquals(EnumSet.of(CalreDexSessionStatus.STANDBY, CalreDexSessionStatus.ONAIR),
                where(CalreDexSessionStatus::isStandbyOrOnAirPhase));
    }

    @Test
    public void terminatedAndRestrictedSets() {
        assertEquals(EnumSet.of(CalreDexSessionStatus.END, CalreDexSessionStatus.BLOCK, CalreDexSessionStatus.ABORT),
                where(CalreDexSessionStatus::isTerminated));
        assertEquals(EnumSet.of(CalreDexSessionStatus.END, CalreDexSessionStatus.BLOCK, CalreDexSessionStatus.ABORT,
                CalreDexSessionStatus.BLIND), where(CalreDexSessionStatus::isTerminatedOrRestricted));
        assertEquals(where(CalreDexSessionStatus::isAbortBlockOrNone), where(CalreDexSessionStatus::isUnavailable));
    }

    @Test
    public void normalStatusExcludesBlindNoneBlockAndAbort() {
        assertEquals(EnumSet.complementOf(EnumSet.of(CalreDexSessionStatus.BLIND, CalreDexSessionStatus.NONE,
                CalreDexSessionStatus.BLOCK, CalreDexSessionStatus.ABORT)), where(CalreDexSessionStatus::isNormalStatus));
    }
}
