package logging;

/**
 * Hex text of bytes for log lines.
 */
public final class HexFormat {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexFormat() {
    }

    /** Two lowercase hex digits a byte, no separator; null gives "null". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
