package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The current-screen call crosses the service interface with the activity wrapped, and the time it was made. */
@RunWith(RobolectricTestRunner.class)
public class SetCurrentScreenTaskTest {

    @Test
    public void theServiceGetsTheWrappedActivityTheNamesAndTheCallsTime() throws Exception {
        Object[] received = new Object[4];
        MeasurementClient client = new MeasurementClient();
        Field service = MeasurementClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(client, new MeasurementClient.MeasurementService() {
            @Override public void setDefaultEventParameters(Bundle parameters) { }

            @Override public void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) {
                received[0] = ObjectWrapper.unwrap(activity);
                received[1] = screenName;
                received[2] = screenClass;
                received[3] = timestamp;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        SetCurrentScreenTask task = new SetCurrentScreenTask(client, activity, "cart", "CartActivity");
        task.execute();

        assertSame(activity, received[0]);
        assertEquals("cart", received[1]);
        assertEquals("CartActivity", received[2]);
        assertEquals(task.timestamp, received[3]);
    }
}
