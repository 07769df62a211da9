/*
 * Converts counts of KiB, MiB and GiB to bytes by left shifts of 10, 20 and 30 bits. int inputs
 * are widened before shifting, so 4 GiB gives 4294967296 instead of the 0 an int shift would give;
 * very large long inputs still wrap.
 */
package app.util;

public final class DataSizes {
    public static final long toGibiBytes(int value) {
        return (long) value << 30;
    }

    public static final long toGibiBytes(long value) {
        return value << 30;
    }

    public static final long toKibiBytes(int value) {
        return (long) value << 10;
    }

    public static final long toKibiBytes(long value) {
        return value << 10;
    }

    public static final long toMebiBytes(int value) {
        return (long) value << 20;
    }

    public static final long toMebiBytes(long value) {
        return value << 20;
    }
}
