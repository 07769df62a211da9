package app.security;

public class StringDecoder {
    public static byte[] key = {};

    public static String xorDecode(byte[] input) {
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            // The key repeats cyclically: a five-byte input with a three-byte key uses key indices
            // 0, 1, 2, 0, 1. new String decodes the result with the platform default charset.
            output[i] = (byte) (input[i] ^ key[i % key.length]);
        }
        return new String(output);
    }

    public static String decode(String hex) {
        return xorDecode(hexToBytes(hex));
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0, j = 0; i < hex.length(); i += 2, j++) {
            // Each pair of hex digits becomes one byte, high nibble first: "4f" gives (4 << 4) +
            // 15 = 79.
            bytes[j] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /** The same as xorDecode (the name some callers use). */
    public static String decodeRaw(byte[] input) {
        return xorDecode(input);
    }

    /** The same as hexToBytes (the name some callers use). */
    public static byte[] parseHex(String hex) {
        return hexToBytes(hex);
    }
}
