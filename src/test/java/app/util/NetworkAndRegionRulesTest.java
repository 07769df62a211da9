package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import org.junit.Test;

/** Cellular subtypes map to the network type the player reports; region codes match Japan in any case. */
public class NetworkAndRegionRulesTest {
    @Test
    public void cellularSubtypesMapToTheirNetworkType() {
        assertEquals(NetworkType.CELLULAR, NetworkUtil.getCellularNetworkType(TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(NetworkType.CELLULAR, NetworkUtil.getCellularNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP));
        assertEquals(NetworkType.LTE, NetworkUtil.getCellularNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(NetworkType.WIFI, NetworkUtil.getCellularNetworkType(TelephonyManager.NETWORK_TYPE_IWLAN));
        assertNull(NetworkUtil.getCellularNetworkType(TelephonyManager.NETWORK_TYPE_NR));
    }

    @Test
    public void japaneseRegionCodesMatchIgnoringCase() {
        assertTrue(JapanRegionKt.isJapaneseCode("JP"));
        assertTrue(JapanRegionKt.isJapaneseCode("Japanese"));
        assertFalse(JapanRegionKt.isJapaneseCode("ko"));
        assertFalse(JapanRegionKt.isJapaneseCode(null));
    }
}
