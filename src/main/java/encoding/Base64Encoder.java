package encoding;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, on one line), as UrlSigner puts a signature into a URL
 * before URL-encoding it.
 */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
