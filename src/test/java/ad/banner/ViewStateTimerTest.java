package ad.banner;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.util.ObservableValue2;

@RunWith(RobolectricTestRunner.class)
public class ViewStateTimerTest {

    @Test
    public void openBannerTimeRunsOutWhilePauseKeepsAndOtherStatesResetTheClock() {
        ObservableValue2<BannerState> state = new ObservableValue2<>(BannerState.NONE, false);
        ViewStateTimer timer = new ViewStateTimer(state, 5000L);
        assertEquals(5000L, timer.getRemainingMs());

        state.setValue(BannerState.OPENED);
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        assertEquals(3000L, timer.getRemainingMs());

        timer.pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertEquals(3000L, timer.getRemainingMs());

        state.setValue(BannerState.FOLDED);
        assertEquals(5000L, timer.getRemainingMs());

        state.setValue(BannerState.OPENED);
        ShadowSystemClock.advanceBy(Duration.ofMillis(6000));
        assertEquals(0L, timer.getRemainingMs());

        state.setValue(BannerState.CLOSED);
        assertEquals(0L, timer.getRemainingMs());
    }
}
