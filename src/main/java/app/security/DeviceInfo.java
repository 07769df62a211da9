package app.security;

import android.os.Build;

/**
 * Utility responsible for building device information.
 */
public final class DeviceInfo {
    public static final String KEY_VERSION = StringDecoder.decode("CEBABE6F0F8744DDB9");
    public static final String KEY_MANUFACTURER = StringDecoder.xorDecode(StringDecoder.hexToBytes("CCA8867F1B954EC6A274DBD2"));
    public static final String KEY_MODEL = StringDecoder.xorDecode(StringDecoder.hexToBytes("CCA68C6F11"));

    /**
     * Values are copied from android.os.Build at call time. An org.json.JSONException thrown by put is passed on
     * to the caller.
     */
    public org.json.JSONObject buildInfo() throws org.json.JSONException {
        org.json.JSONObject map = new org.json.JSONObject();
        map.put(KEY_VERSION, Build.VERSION.RELEASE);
        map.put(KEY_MANUFACTURER, Build.MANUFACTURER);
        map.put(KEY_MODEL, Build.MODEL);
        return map;
    }

}
