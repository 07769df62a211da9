/*
 * Wraps an int error code in a value type and publishes the known codes as int constants, grouped
 * into nested singleton holders whose ranges follow their nesting: a group at 3000 has subgroups
 * at 3100, 3200 and up. Every constant passes through fromRaw, which returns its argument
 * unchanged, so the fields and getters hold bare ints rather than ErrorCode objects; of boxes one
 * when an object is needed. Equality and hashing look only at the int, and toString resolves a
 * name from the table returned by PlayerErrorsKt.getErrorCodes(), falling back to UNKNOWN.
 */
package app.player;

import kotlin.jvm.JvmInline;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Marked as an inline value class over the single value field: the static methods that take an int
 * work on the unboxed code, and the instance methods hand value to them.
 */
@JvmInline
public final class ErrorCode {
    /**
     * Companion exposes the three top-level codes through instance getters; it is created with a
     * null marker because its only public constructor takes one and ignores it.
     */
    @NotNull
    public static final ErrorCodeAccessors Companion = new ErrorCodeAccessors(null);
    /**
     * Set once when the class initialises; each equals its literal because fromRaw is the
     * identity, so code1000 is 1000.
     */
    private static final int code1000 = fromRaw(1000);
    private static final int code1001 = fromRaw(1001);
    private static final int code1002 = fromRaw(1002);
    /**
     * The wrapped code, fixed at construction; no method in this class changes it.
     */
    private final int value;

    /**
     * Private, so outside code obtains a boxed instance only through of.
     */
    private ErrorCode(int value) {
        this.value = value;
    }

    /**
     * Returns a bare int, whose toString prints only digits; of(getCode1002()).toString() goes
     * through describe and prints a name with the number.
     */
    public static final int getCode1002() {
        return code1002;
    }

    public static final int getCode1001() {
        return code1001;
    }

    public static final int getCode1000() {
        return code1000;
    }

    /**
     * Allocates a new box on every call, so two boxes for the same code are equal by equals but
     * are different references; comparing them with == gives false.
     */
    public static final ErrorCode of(int code) {
        return new ErrorCode(code);
    }

    /**
     * Identity conversion: fromRaw(2100) is 2100. Every constant in this file is built through it,
     * so a change here changes every published code at once.
     */
    public static int fromRaw(int rawIntValue) {
        return rawIntValue;
    }

    /**
     * True only when other is an ErrorCode holding the same int; null, an Integer with the same
     * number or any other type all give false.
     */
    public static boolean equalsCode(int code, Object other) {
        return other instanceof ErrorCode && code == ((ErrorCode) other).getCode();
    }

    /**
     * Compares two unboxed codes by plain int equality; no boxing or table lookup is involved.
     */
    public static final boolean equalsRaw(int First, int Second) {
        return First == Second;
    }

    /**
     * The hash is the code itself, so of(2100).hashCode() is 2100; this stays consistent with
     * equalsCode, which also looks only at the int.
     */
    public static int hashOf(int code) {
        return code;
    }

    /**
     * Builds "NAME(code)": the name comes from the shared table, and a code with no entry, say
     * 9999, yields "UNKNOWN(9999)".
     */
    @NotNull
    public static String describe(int code) {
        // The lookup result is cast to String, so entries stored for these codes are expected to
        // be strings; a null result is handled just below.
        String name = (String) PlayerErrorsKt.getErrorCodes().get(code);
        StringBuilder sb = new StringBuilder();
        // An absent entry is labelled rather than rejected, so any int, registered or not, can be
        // described without an exception.
        if (name == null) {
            name = "UNKNOWN";
        }
        sb.append(name);

        sb.append("(");
        sb.append(code);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to equalsCode with this box's value, so an ErrorCode never equals a bare
        // Integer holding the same number.
        return equalsCode(value, obj);
    }

    /**
     * getValue and getCode both return the same field; either can be used to unwrap.
     */
    public final int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Matches equals: boxes with equal codes get equal hashes, here simply the code.
        return hashOf(value);
    }

    public final int getCode() {
        return value;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the named form, such as "UNKNOWN(9999)" for an unregistered code, rather than the
        // bare number.
        return describe(value);
    }

    /**
     * Holds 6000–6002 itself, and its four nested holders take the 6100, 6200, 6300 and 6400
     * ranges. Like every holder here it is a singleton reached through Instance, with a private
     * constructor.
     */
    public static final class DecoderErrorCodes {
        @NotNull
        public static final DecoderErrorCodes Instance = new DecoderErrorCodes();
        /**
         * Set when DecoderErrorCodes initialises; the nested holders initialise on their own, so
         * reading a subgroup code does not initialise this class.
         */
        private static final int code6000 = ErrorCode.fromRaw(6000);
        private static final int code6001 = ErrorCode.fromRaw(6001);
        private static final int code6002 = ErrorCode.fromRaw(6002);

        private DecoderErrorCodes() {
        }

        public final int getCode6000() {
            return code6000;
        }

        public final int getCode6001() {
            return code6001;
        }

        public final int getCode6002() {
            return code6002;
        }

        /**
         * Four consecutive codes, 6200–6203, each returned by a matching getter.
         */
        public static final class AudioDecoderErrorCodes {
            @NotNull
            public static final AudioDecoderErrorCodes Instance = new AudioDecoderErrorCodes();
            private static final int code6200 = ErrorCode.fromRaw(6200);
            private static final int code6201 = ErrorCode.fromRaw(6201);
            private static final int code6202 = ErrorCode.fromRaw(6202);
            private static final int code6203 = ErrorCode.fromRaw(6203);

            private AudioDecoderErrorCodes() {
            }

            public final int getCode6200() {
                return code6200;
            }

            public final int getCode6201() {
                return code6201;
            }

            public final int getCode6202() {
                return code6202;
            }

            public final int getCode6203() {
                return code6203;
            }
        }

        /**
         * Two codes, 6400 and 6401, the highest range among the decoder subgroups.
         */
        public static final class DecoderInitErrorCodes {
            @NotNull
            public static final DecoderInitErrorCodes Instance = new DecoderInitErrorCodes();
            private static final int code6400 = ErrorCode.fromRaw(6400);
            private static final int code6401 = ErrorCode.fromRaw(6401);

            private DecoderInitErrorCodes() {
            }

            public final int getCode6400() {
                return code6400;
            }

            public final int getCode6401() {
                return code6401;
            }
        }

        /**
         * Three consecutive codes, 6300–6302.
         */
        public static final class SubtitleDecoderErrorCodes {
            @NotNull
            public static final SubtitleDecoderErrorCodes Instance = new SubtitleDecoderErrorCodes();
            private static final int code6300 = ErrorCode.fromRaw(6300);
            private static final int code6301 = ErrorCode.fromRaw(6301);
            private static final int code6302 = ErrorCode.fromRaw(6302);

            private SubtitleDecoderErrorCodes() {
            }

            public final int getCode6300() {
                return code6300;
            }

            public final int getCode6301() {
                return code6301;
            }

            public final int getCode6302() {
                return code6302;
            }
        }

        /**
         * Four consecutive codes, 6100–6103.
         */
        public static final class VideoDecoderErrorCodes {
            @NotNull
            public static final VideoDecoderErrorCodes Instance = new VideoDecoderErrorCodes();
            private static final int code6100 = ErrorCode.fromRaw(6100);
            private static final int code6101 = ErrorCode.fromRaw(6101);
            private static final int code6102 = ErrorCode.fromRaw(6102);
            private static final int code6103 = ErrorCode.fromRaw(6103);

            private VideoDecoderErrorCodes() {
            }

            public final int getCode6100() {
                return code6100;
            }

            public final int getCode6101() {
                return code6101;
            }

            public final int getCode6102() {
                return code6102;
            }

            public final int getCode6103() {
                return code6103;
            }
        }
    }

    /**
     * Nine top-level codes, 3000–3008, plus four nested holders that each start on their own
     * hundred: 3100, 3200, 3300 and 3400.
     */
    public static final class DrmErrorCodes {
        @NotNull
        public static final DrmErrorCodes Instance = new DrmErrorCodes();
        private static final int code3000 = ErrorCode.fromRaw(3000);
        private static final int code3001 = ErrorCode.fromRaw(3001);
        private static final int code3002 = ErrorCode.fromRaw(3002);
        private static final int code3003 = ErrorCode.fromRaw(3003);
        private static final int code3004 = ErrorCode.fromRaw(3004);
        private static final int code3005 = ErrorCode.fromRaw(3005);
        private static final int code3006 = ErrorCode.fromRaw(3006);
        private static final int code3007 = ErrorCode.fromRaw(3007);
        private static final int code3008 = ErrorCode.fromRaw(3008);

        private DrmErrorCodes() {
        }

        public final int getCode3000() {
            return code3000;
        }

        public final int getCode3001() {
            return code3001;
        }

        public final int getCode3002() {
            return code3002;
        }

        public final int getCode3003() {
            return code3003;
        }

        public final int getCode3004() {
            return code3004;
        }

        public final int getCode3005() {
            return code3005;
        }

        public final int getCode3006() {
            return code3006;
        }

        public final int getCode3007() {
            return code3007;
        }

        public final int getCode3008() {
            return code3008;
        }

        /**
         * A single code, 3200.
         */
        public static final class DrmKeyErrorCodes {
            @NotNull
            public static final DrmKeyErrorCodes Instance = new DrmKeyErrorCodes();
            private static final int code3200 = ErrorCode.fromRaw(3200);

            private DrmKeyErrorCodes() {
            }

            public final int getCode3200() {
                return code3200;
            }
        }

        /**
         * Two codes, 3100 and 3101.
         */
        public static final class DrmLicenseErrorCodes {
            @NotNull
            public static final DrmLicenseErrorCodes Instance = new DrmLicenseErrorCodes();
            private static final int code3100 = ErrorCode.fromRaw(3100);
            private static final int code3101 = ErrorCode.fromRaw(3101);

            private DrmLicenseErrorCodes() {
            }

            public final int getCode3100() {
                return code3100;
            }

            public final int getCode3101() {
                return code3101;
            }
        }

        /**
         * A single code, 3400.
         */
        public static final class DrmOfflineErrorCodes {
            @NotNull
            public static final DrmOfflineErrorCodes Instance = new DrmOfflineErrorCodes();
            private static final int code3400 = ErrorCode.fromRaw(3400);

            private DrmOfflineErrorCodes() {
            }

            public final int getCode3400() {
                return code3400;
            }
        }

        /**
         * Three consecutive codes, 3300–3302.
         */
        public static final class DrmSessionErrorCodes {
            @NotNull
            public static final DrmSessionErrorCodes Instance = new DrmSessionErrorCodes();
            private static final int code3300 = ErrorCode.fromRaw(3300);
            private static final int code3301 = ErrorCode.fromRaw(3301);
            private static final int code3302 = ErrorCode.fromRaw(3302);

            private DrmSessionErrorCodes() {
            }

            public final int getCode3300() {
                return code3300;
            }

            public final int getCode3301() {
                return code3301;
            }

            public final int getCode3302() {
                return code3302;
            }
        }
    }

    /**
     * Two codes, 4000 and 4001, with no nested holders.
     */
    public static final class IoErrorCodes {
        @NotNull
        public static final IoErrorCodes Instance = new IoErrorCodes();
        private static final int code4000 = ErrorCode.fromRaw(4000);
        private static final int code4001 = ErrorCode.fromRaw(4001);

        private IoErrorCodes() {
        }

        public final int getCode4000() {
            return code4000;
        }

        public final int getCode4001() {
            return code4001;
        }
    }

    /**
     * Five top-level codes, 5000–5004, with nested holders at 5100 and 5200.
     */
    public static final class ManifestErrorCodes {
        @NotNull
        public static final ManifestErrorCodes Instance = new ManifestErrorCodes();
        private static final int code5000 = ErrorCode.fromRaw(5000);
        private static final int code5001 = ErrorCode.fromRaw(5001);
        private static final int code5002 = ErrorCode.fromRaw(5002);
        private static final int code5003 = ErrorCode.fromRaw(5003);
        private static final int code5004 = ErrorCode.fromRaw(5004);

        private ManifestErrorCodes() {
        }

        public final int getCode5000() {
            return code5000;
        }

        public final int getCode5001() {
            return code5001;
        }

        public final int getCode5002() {
            return code5002;
        }

        public final int getCode5003() {
            return code5003;
        }

        public final int getCode5004() {
            return code5004;
        }

        /**
         * Three consecutive codes, 5200–5202.
         */
        public static final class ManifestLoadErrorCodes {
            @NotNull
            public static final ManifestLoadErrorCodes Instance = new ManifestLoadErrorCodes();
            private static final int code5200 = ErrorCode.fromRaw(5200);
            private static final int code5201 = ErrorCode.fromRaw(5201);
            private static final int code5202 = ErrorCode.fromRaw(5202);

            private ManifestLoadErrorCodes() {
            }

            public final int getCode5200() {
                return code5200;
            }

            public final int getCode5201() {
                return code5201;
            }

            public final int getCode5202() {
                return code5202;
            }
        }

        /**
         * A single code, 5100.
         */
        public static final class ManifestParseErrorCodes {
            @NotNull
            public static final ManifestParseErrorCodes Instance = new ManifestParseErrorCodes();
            private static final int code5100 = ErrorCode.fromRaw(5100);

            private ManifestParseErrorCodes() {
            }

            public final int getCode5100() {
                return code5100;
            }
        }
    }

    /**
     * Instance access to the top-level codes: each getter forwards to the matching static getter
     * on ErrorCode, so both paths return the same int.
     */
    public static final class ErrorCodeAccessors {
        private ErrorCodeAccessors() {
        }

        /**
         * The marker argument is never read; this constructor only forwards to the private one,
         * which is why Companion can pass null.
         */
        public ErrorCodeAccessors(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getCode1002() {
            return ErrorCode.getCode1002();
        }

        public final int getCode1001() {
            return ErrorCode.getCode1001();
        }

        public final int getCode1000() {
            return ErrorCode.getCode1000();
        }
    }

    /**
     * A single code, 7000, with no nested holders.
     */
    public static final class RendererErrorCodes {
        @NotNull
        public static final RendererErrorCodes Instance = new RendererErrorCodes();
        private static final int code7000 = ErrorCode.fromRaw(7000);

        private RendererErrorCodes() {
        }

        public final int getCode7000() {
            return code7000;
        }
    }

    /**
     * Holds 2000 itself and one nested holder for the 2100 range.
     */
    public static final class SourceErrorGroup {
        @NotNull
        public static final SourceErrorGroup Instance = new SourceErrorGroup();
        private static final int code2000 = ErrorCode.fromRaw(2000);

        private SourceErrorGroup() {
        }

        public final int getCode2000() {
            return code2000;
        }

        /**
         * Twenty-eight consecutive codes, 2100–2127, each with a numeric getter; 2100–2122 also
         * have named getters further down, while 2123–2127 are reachable only by number.
         */
        public static final class PlaybackErrorCodes {
            @NotNull
            public static final PlaybackErrorCodes Instance = new PlaybackErrorCodes();
            private static final int code2100 = ErrorCode.fromRaw(2100);
            private static final int code2101 = ErrorCode.fromRaw(2101);
            private static final int code2102 = ErrorCode.fromRaw(2102);
            private static final int code2103 = ErrorCode.fromRaw(2103);
            private static final int code2104 = ErrorCode.fromRaw(2104);
            private static final int code2105 = ErrorCode.fromRaw(2105);
            private static final int code2106 = ErrorCode.fromRaw(2106);
            private static final int code2107 = ErrorCode.fromRaw(2107);
            private static final int code2108 = ErrorCode.fromRaw(2108);
            private static final int code2109 = ErrorCode.fromRaw(2109);
            private static final int code2110 = ErrorCode.fromRaw(2110);
            private static final int code2111 = ErrorCode.fromRaw(2111);
            private static final int code2112 = ErrorCode.fromRaw(2112);
            private static final int code2113 = ErrorCode.fromRaw(2113);
            private static final int code2114 = ErrorCode.fromRaw(2114);
            private static final int code2115 = ErrorCode.fromRaw(2115);
            private static final int code2116 = ErrorCode.fromRaw(2116);
            private static final int code2117 = ErrorCode.fromRaw(2117);
            private static final int code2118 = ErrorCode.fromRaw(2118);
            private static final int code2119 = ErrorCode.fromRaw(2119);
            private static final int code2120 = ErrorCode.fromRaw(2120);
            private static final int code2121 = ErrorCode.fromRaw(2121);
            private static final int code2122 = ErrorCode.fromRaw(2122);
            private static final int code2123 = ErrorCode.fromRaw(2123);
            private static final int code2124 = ErrorCode.fromRaw(2124);
            private static final int code2125 = ErrorCode.fromRaw(2125);
            private static final int code2126 = ErrorCode.fromRaw(2126);
            private static final int code2127 = ErrorCode.fromRaw(2127);

            private PlaybackErrorCodes() {
            }

            public final int getCode2100() {
                return code2100;
            }

            public final int getCode2101() {
                return code2101;
            }

            public final int getCode2102() {
                return code2102;
            }

            public final int getCode2103() {
                return code2103;
            }

            public final int getCode2104() {
                return code2104;
            }

            public final int getCode2105() {
                return code2105;
            }

            public final int getCode2106() {
                return code2106;
            }

            public final int getCode2107() {
                return code2107;
            }

            public final int getCode2108() {
                return code2108;
            }

            public final int getCode2109() {
                return code2109;
            }

            public final int getCode2110() {
                return code2110;
            }

            public final int getCode2111() {
                return code2111;
            }

            public final int getCode2112() {
                return code2112;
            }

            public final int getCode2113() {
                return code2113;
            }

            public final int getCode2114() {
                return code2114;
            }

            public final int getCode2115() {
                return code2115;
            }

            public final int getCode2116() {
                return code2116;
            }

            public final int getCode2117() {
                return code2117;
            }

            public final int getCode2118() {
                return code2118;
            }

            public final int getCode2119() {
                return code2119;
            }

            public final int getCode2120() {
                return code2120;
            }

            public final int getCode2121() {
                return code2121;
            }

            public final int getCode2122() {
                return code2122;
            }

            public final int getCode2123() {
                return code2123;
            }

            public final int getCode2124() {
                return code2124;
            }

            public final int getCode2125() {
                return code2125;
            }

            public final int getCode2126() {
                return code2126;
            }

            public final int getCode2127() {
                return code2127;
            }

            // The play API's error names (read by PlayerErrorCode) for the same codes, matched by the
            // labels ErrorCodesFactory gives them; the KCC deletion is VIOLATE_KCC_RULE.
            public final int getUnknownError() {
                // Each named getter returns the same field as its numeric getter, so
                // getUnknownError() == getCode2100(); renaming or adding an alias here creates no
                // new code.
                return code2100;
            }
            public final int getInvalidVideoId() {
                return code2101;
            }
            public final int getInvalidPlayAuth() {
                return code2102;
            }
            public final int getInvalidKey() {
                return code2103;
            }
            public final int getInvalidParam() {
                return code2104;
            }
            public final int getExpiredKey() {
                return code2105;
            }
            public final int getNoService() {
                return code2106;
            }
            public final int getNoVideo() {
                return code2107;
            }
            public final int getNoEncodedVideo() {
                return code2108;
            }
            public final int getDeletedVideo() {
                return code2109;
            }
            public final int getNoPreviewVideoId() {
                return code2110;
            }
            public final int getNotSatisfiedAgeRate() {
                return code2111;
            }
            public final int getMusicAuthError() {
                return code2112;
            }
            public final int getDrmError() {
                return code2113;
            }
            public final int getDrmExpiredData() {
                return code2114;
            }
            public final int getViolatePrinciple() {
                return code2115;
            }
            public final int getSuspendPostDefamation() {
                return code2116;
            }
            public final int getSuspendPostInfringeCopyright() {
                return code2117;
            }
            public final int getSuspendPostByRequestOfProvider() {
                return code2118;
            }
            public final int getMonitoringCommon() {
                return code2119;
            }
            public final int getMonitoringInfringeCopyright() {
                return code2120;
            }
            public final int getNowEncoding() {
                return code2121;
            }
            public final int getDeletedIllegalFromKcc() {
                // Last named alias; no named getter exists for 2123 or above.
                return code2122;
            }
        }
    }

    /**
     * A single code, 8000, with no nested holders.
     */
    public static final class UnknownErrorCodes {
        @NotNull
        public static final UnknownErrorCodes Instance = new UnknownErrorCodes();
        private static final int code8000 = ErrorCode.fromRaw(8000);

        private UnknownErrorCodes() {
        }

        public final int getCode8000() {
            return code8000;
        }
    }
}
