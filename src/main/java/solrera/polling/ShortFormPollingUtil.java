package solrera.polling;

import com.navercorp.android.selective.livecommerceviewer.tools.polling.CalreDexViewerShortFormPollingManager;

public final class ShortFormPollingUtil {
    /**
     * Equals Integer.MAX_VALUE, the largest int interval.
     */
    private static final long MAX_POLL_VALUE = 2147483647L;
    /**
     * The tag comes from CalreDexViewerShortFormPollingManager's simple name, not from this
     * class.
     */
    public static final String TAG = CalreDexViewerShortFormPollingManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
