package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusKtTest {

    @Test
    public void restrictBackgroundStatusIsReadFromTheConnectivityService() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);

        assertEquals(3, NetworkStatusKt.getRestrictBackgroundStatus(context));
        assertEquals("ENABLED", NetworkStatusKt.getRestrictBackgroundStatusString(context));
    }

    @Test
    public void statusNamesCoverTheThreeStatesAndShowOthersAsUnknown() {
        assertEquals("DISABLED", NetworkStatusKt.toRestrictBackgroundName(1));
        assertEquals("WHITELISTED", NetworkStatusKt.toRestrictBackgroundName(2));
        assertEquals("UNKNOWN(-1)", NetworkStatusKt.toRestrictBackgroundName(-1));
    }
}
