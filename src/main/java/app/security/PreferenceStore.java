package app.security;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Preference file with a fixed name, holding one string value under a decoded key.
 */
public class PreferenceStore extends FileMarkedPreferences {

    public final static String PREFS_NAME = StringDecoder.decode("F5A88479189772F7AF72DBD25F24C4");
    public final static String PREF_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("C4B19C6F0F9A4CDE886FDA"));

    /**
     * Passed to the superclass as-is. It holds 37 entries. Within each group one hex input appears
     * twice, so the array contains repeats.
     */
    public final static String[] KEYS = new String[]{
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC3F")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB99C3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB99C3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD999C3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED999C3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB9BC3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB9BC3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD99BC3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC3C")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB99C3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB99C3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD999C3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED999C3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB9BC3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB9BC3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD99BC3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC3D")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB99C32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB99C32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD999C32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED999C32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB9BC32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB9BC32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD99BC32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC32")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB99C33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB99C33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD999C33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED999C33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CDB9BC33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("EDB9BC33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("CD99BC33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC33")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("ED99BC33")),
    };

    public PreferenceStore(Context context) {
        super(context, PREFS_NAME, KEYS);
    }

    /**
     * Returns null when the key is absent. Presence is tested with decode of the hex, while the
     * read uses PREF_KEY, built with xorDecode from the same hex.
     */
    public String getStringValue() {
        return contains(StringDecoder.decode("C4B19C6F0F9A4CDE886FDA")) ? getString(PREF_KEY) : null;
    }

    public void clearValue() {
        // The key is decoded on each call, not taken from PREF_KEY.
        removeKey(StringDecoder.decode("C4B19C6F0F9A4CDE886FDA"));
    }

    public void setValue(@NonNull String value) {
        // Uses the same decoded key as clearValue and the presence test in getStringValue.
        putString(StringDecoder.decode("C4B19C6F0F9A4CDE886FDA"), value);
    }
}
