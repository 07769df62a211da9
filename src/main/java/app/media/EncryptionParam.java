/*
 * Holds one set of stream encryption settings: a required method and key URL plus four optional
 * strings (key id, IV, key format and its versions). Parser.parse builds an instance from a JSON
 * object, reading the keys named by the KEY_ constants, and turns any failure into null. Instances
 * are immutable; copy and copy$default make altered copies, and equals and hashCode compare all
 * six fields.
 */
package app.media;

import app.util.JsonUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptionParam {

    /**
     * These are the JSON key names that Parser.parse reads, but the parser spells the same strings
     * inline, so renaming a constant alone leaves parsing unchanged.
     */
    @NotNull
    public static final String KEY_FORMAT = "keyFormat";

    @NotNull
    public static final String KEY_FORMAT_VERSIONS = "keyFormatVersions";

    @NotNull
    public static final String KEY_KEY_ID = "keyId";

    @NotNull
    public static final String KEY_IV = "iv";

    @NotNull
    public static final String KEY_METHOD_TEXT = "methodText";

    @NotNull
    public static final String KEY_URL = "url";

    @Nullable
    private final String iv;

    @Nullable
    private final String keyFormat;

    @Nullable
    private final String keyFormatVersions;

    @Nullable
    private final String keyId;

    @NotNull
    private final EncryptionMethod method;

    @NotNull
    private final String url;

    @Nullable
    public final String getIv() {
        return this.iv;
    }

    @Nullable
    public final String getKeyFormat() {
        return this.keyFormat;
    }

    @Nullable
    public final String getKeyFormatVersions() {
        return this.keyFormatVersions;
    }

    @Nullable
    public final String getKeyId() {
        return this.keyId;
    }

    @NotNull
    public final EncryptionMethod getMethod() {
        return this.method;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public EncryptionParam(@NotNull EncryptionMethod method, @NotNull String url, @Nullable String keyId, @Nullable String iv, @Nullable String keyFormat, @Nullable String keyFormatVersions) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        this.method = method;
        this.url = url;
        this.keyId = keyId;
        this.iv = iv;
        this.keyFormat = keyFormat;
        this.keyFormatVersions = keyFormatVersions;
    }

    public EncryptionParam(EncryptionMethod method, String url, String keyId, String iv, String keyFormat, String keyFormatVersions, int defaultConstructor, DefaultConstructorMarker marker) {
        // Bits 4 to 32 null out keyId, iv, keyFormat and keyFormatVersions, in that order. Method
        // and url (bits 1 and 2) have no default and are always passed. Mask 12, for instance,
        // drops keyId and iv.
        this(method, url, (defaultConstructor & 4) != 0 ? null : keyId, (defaultConstructor & 8) != 0 ? null : iv, (defaultConstructor & 16) != 0 ? null : keyFormat, (defaultConstructor & 32) != 0 ? null : keyFormatVersions);
    }

    /**
     * Parser holds no state, so this one shared object serves every call.
     */
    @NotNull
    public static final Parser Companion = new Parser(null);

    public static final class Parser {
        // Returns null when the JSON cannot be turned into a parameter set.
        @Nullable
        public final EncryptionParam parse(@NotNull org.json.JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            Object it;

            try {
                // fromLabel receives the methodText value; if it throws, the catch below returns
                // null instead of a partly built object.
                EncryptionMethod method = EncryptionMethod.Companion.fromLabel(json.optString("methodText"));
                // optString returns a string even for a missing key, so an absent url does not
                // fail the parse. The check below only guards the declared non-null type.
                String optUrl = json.optString("url");
                Intrinsics.checkNotNullExpressionValue(optUrl, "json.optString(KEY_URL)");
                String url = optUrl;
                // The four optional fields come from getStringOrNull and may be null in the
                // result.
                String keyId = JsonUtilsKt.getStringOrNull(json, "keyId");
                String iv = JsonUtilsKt.getStringOrNull(json, "iv");
                String keyFormat = JsonUtilsKt.getStringOrNull(json, "keyFormat");
                String keyFormatVersions = JsonUtilsKt.getStringOrNull(json, "keyFormatVersions");
                it = new EncryptionParam(method, url, keyId, iv, keyFormat, keyFormatVersions);
            } catch (Throwable e) {
                // Catching Throwable means errors, not only exceptions, end in a null result
                // instead of reaching the caller.
                it = null;
            }
            return (EncryptionParam)it;
        }

        private Parser() {
        }

        /**
         * This public entry point builds Companion; the marker argument is ignored.
         */
        public Parser(DefaultConstructorMarker marker) {
            this();
        }
    }
    @Nullable
    public final String getKeyFormatValue() {
        // Returns the same field as getKeyFormat. Each of the other *Value getters below mirrors
        // its plain getter in the same way.
        String value = this.keyFormat;
        return value;
    }

    @Nullable
    public final String getIvValue() {
        String value = this.iv;
        return value;
    }

    @Nullable
    public final String getKeyFormatVersionsValue() {
        String value = this.keyFormatVersions;
        return value;
    }

    @Nullable
    public final String getKeyIdValue() {
        String value = this.keyId;
        return value;
    }

    @NotNull
    public final EncryptionMethod getMethodValue() {
        EncryptionMethod value = this.method;
        return value;
    }

    @NotNull
    public final String getUrlValue() {
        String value = this.url;
        return value;
    }

    @NotNull
    public final EncryptionParam copy(@NotNull EncryptionMethod method, @NotNull String url, @Nullable String keyId, @Nullable String iv, @Nullable String keyFormat, @Nullable String keyFormatVersions) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        // Builds a new instance instead of changing this one, with the same non-null checks as the
        // constructor.
        return new EncryptionParam(method, url, keyId, iv, keyFormat, keyFormatVersions);
    }

    // Takes the current value for every argument whose bit is set in mask.
    public static EncryptionParam copy$default(EncryptionParam source, EncryptionMethod method, String url, String keyId, String iv, String keyFormat, String keyFormatVersions, int mask, Object unused) {
        // Example: mask 6 (2 + 4) keeps this object's url and keyId and takes method, iv,
        // keyFormat and keyFormatVersions from the arguments. Mask 63 returns a field-for-field
        // copy.
        if ((mask & 1) != 0) {
            method = source.method;
        }

        if ((mask & 2) != 0) {
            url = source.url;
        }

        if ((mask & 4) != 0) {
            keyId = source.keyId;
        }

        if ((mask & 8) != 0) {
            iv = source.iv;
        }

        if ((mask & 16) != 0) {
            keyFormat = source.keyFormat;
        }

        if ((mask & 32) != 0) {
            keyFormatVersions = source.keyFormatVersions;
        }

        return source.copy(method, url, keyId, iv, keyFormat, keyFormatVersions);
    }

    @Override
    @NotNull
    public String toString() {
        return "EncryptionParam(method=" + this.method + ", url=" + this.url + ", keyId=" + this.keyId + ", iv=" + this.iv + ", keyFormat=" + this.keyFormat + ", keyFormatVersions=" + this.keyFormatVersions + ")";
    }

    @Override
    public int hashCode() {
        // Folds the six fields in the order equals compares them, multiplying by 31 between steps
        // and using 0 for a null field. Every field used here is also compared in equals, so equal
        // objects get equal hashes.
        int result = 0;
        EncryptionMethod methodValue = this.method;
        result = (methodValue != null ? ((Object)methodValue).hashCode() : 0) * 31;
        String value = this.url;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.keyId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.iv;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.keyFormat;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.keyFormatVersions;
        result = result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity returns true at once. Otherwise the other object must be an EncryptionParam
        // whose six fields all match by Intrinsics.areEqual, which treats two nulls as equal.
        if (this != other) {
            if (other instanceof EncryptionParam) {
                EncryptionParam param = (EncryptionParam)other;
                if (Intrinsics.areEqual(this.method, param.method) && Intrinsics.areEqual(this.url, param.url) && Intrinsics.areEqual(this.keyId, param.keyId) && Intrinsics.areEqual(this.iv, param.iv) && Intrinsics.areEqual(this.keyFormat, param.keyFormat) && Intrinsics.areEqual(this.keyFormatVersions, param.keyFormatVersions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
