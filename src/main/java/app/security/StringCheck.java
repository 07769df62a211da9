package app.security;

public final class StringCheck {
    /**
     Compares a test string with the decoded form of an encoded string.
     @return {@literal true} if the test string is the same as the decoded string.
     */
    public static boolean equalsDecoded(String encodedX, String test) {
        String x = StringDecoder.xorDecode(StringDecoder.hexToBytes(encodedX));
        return test.equals(x);
    }
}
