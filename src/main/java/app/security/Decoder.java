package app.security;

/**
 * StringDecoder under the name most of this package's checks call it by (decode, xorDecode,
 * hexToBytes, decodeRaw, parseHex are inherited); decodeParsed is its xorDecode.
 */
public final class Decoder extends StringDecoder {
    private Decoder() {
    }

    public static String decodeParsed(byte[] input) {
        return xorDecode(input);
    }
}
