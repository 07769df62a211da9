package common;

import java.util.Arrays;

/** Byte array helpers. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Overwrites the array with zeros (a digest or key no longer needed). */
    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }
}
