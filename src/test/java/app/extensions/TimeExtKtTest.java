package app.extensions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeExtKtTest {

    @Test
    public void countsFromTheThresholdUpAreShownInTenThousands() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0", TimeExtKt.formatCount(null, context, 10000L));
        assertEquals("9,999", TimeExtKt.formatCount(9999L, context, 10000L));
        assertEquals("12.3만", TimeExtKt.formatCount(123456L, context, 10000L));
        assertEquals("1.1만", TimeExtKt.formatCount(10500L, context, 10000L));   // half up
        // a lower threshold still divides by 10000
        assertEquals("0.5만", TimeExtKt.formatCount(5000L, context, 1000L));
    }
}
