/*
 * Maps encryption method labels such as AES-128 to constants, with a case-insensitive lookup that
 * falls back to NONE.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum EncryptionMethod {
    NONE("NONE"),
    AES128("AES-128"),
    SAMPLE_AES("SAMPLE-AES"),
    /**
     * This constant's label is SAMPLE-AES-CTR, so lookups must use that string, not the constant
     * name.
     */
    SAMPLE_AES_CENC("SAMPLE-AES-CTR");

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String label;

    EncryptionMethod(String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the method whose label matches, ignoring case; NONE when empty or unmatched.
         */
        @NotNull
        public final EncryptionMethod fromLabel(@Nullable String label) {
            if (label == null || label.length() == 0) {
                return EncryptionMethod.NONE;
            }
            EncryptionMethod encryptionMethod = null;
            // Scans in declaration order and keeps the first label that matches ignoring case; the
            // labels are distinct, so at most one matches. Example: "sample-aes" gives SAMPLE_AES,
            // while "AES128" matches nothing and gives NONE.
            for (EncryptionMethod method : EncryptionMethod.values()) {
                if (StringsKt.equals(method.getLabel(), label, true)) {
                    encryptionMethod = method;
                    break;
                }
            }
            return encryptionMethod == null ? EncryptionMethod.NONE : encryptionMethod;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
