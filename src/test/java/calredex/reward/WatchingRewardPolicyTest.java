package calredex.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/** The watching reward: which duration policy the watched time has just passed. */
public class WatchingRewardPolicyTest {

    private static LiveRewardDurationTimePolicy policy(long durationMillis, int points) {
        return new LiveRewardDurationTimePolicy(null, null, durationMillis, 7, durationMillis, points);
    }

    @Test
    public void theLongestDurationPassedSinceTheLastRewardWinsAndEachIsRewardedOnce() {
        LiveRewardDurationTimePolicy oneMinute = policy(60_000L, 10);
        LiveRewardDurationTimePolicy fiveMinutes = policy(300_000L, 50);
        LiveRewardDurationTimePolicy tenMinutes = policy(600_000L, 100);
        LiveRewardConfigResult config = new LiveRewardConfigResult(7, Arrays.asList(oneMinute, fiveMinutes, tenMinutes), "id");

        // Nothing rewarded yet, six minutes watched: the five-minute policy (not the one-minute one).
        assertEquals(fiveMinutes, config.findDurationTimePolicy(0L, 360_000L));
        // Five minutes already rewarded: nothing new until ten minutes have passed.
        assertNull(config.findDurationTimePolicy(300_000L, 360_000L));
        assertEquals(tenMinutes, config.findDurationTimePolicy(300_000L, 660_000L));
        // A bound equal to a policy's duration does not match it.
        assertNull(config.findDurationTimePolicy(0L, 60_000L));
        // No policies, no reward.
        assertNull(new LiveRewardConfigResult(7, null, "id").findDurationTimePolicy(0L, 660_000L));
    }
}
