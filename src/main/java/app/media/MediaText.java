/*
 * Immutable description of a text track: a required id, an optional uri, locale-related strings,
 * labels, a mime type and an embedded flag, with component accessors, copy and value-based
 * equality. Instances come from the full constructor, from copy, or from Companion.fromJson, which
 * reads the JSON_KEY_* names and turns any failure into null. The masked constructor supplies
 * defaults for omitted arguments and can derive the mime type from the uri, while copy and
 * copy$default never derive it.
 */
package app.media;

import android.net.Uri;
import app.util.AppUtilsKt;
import app.util.JsonUtilsKt;
import app.util.MimeTypes;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class MediaText {
    /**
     * Key names read by fromJson; the id is read through the literal "id", which equals this
     * constant.
     */
    @NotNull
    public static final String JSON_KEY_ID = "id";
    @NotNull
    public static final String JSON_KEY_URI = "uri";
    @NotNull
    public static final String JSON_KEY_LANGUAGE = "language";
    @NotNull
    public static final String JSON_KEY_COUNTRY = "country";
    @NotNull
    public static final String JSON_KEY_LOCALE = "locale";
    @NotNull
    public static final String JSON_KEY_DISPLAY_NAME = "displayName";
    @NotNull
    public static final String JSON_KEY_TYPE = "type";
    @NotNull
    public static final String JSON_KEY_FAN_NAME = "fanName";
    @NotNull
    public static final String JSON_KEY_SUB_LABEL = "subLabel";
    @NotNull
    public static final String JSON_KEY_MIME_TYPE = "mimeType";
    @NotNull
    public static final String JSON_KEY_EMBEDDED = "embedded";

    /**
     * Singleton holder for fromJson, reached from Java as MediaText.Companion.fromJson(json).
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The only required value; both the constructor and copy reject null.
     */
    @NotNull
    private final String id;

    /**
     * Null when absent from the JSON or when stringToUri returns null for the given string.
     */
    @Nullable
    private final Uri uri;

    @Nullable
    private final String language;

    @Nullable
    private final String country;

    @Nullable
    private final String locale;

    @Nullable
    private final String displayName;

    @Nullable
    private final String type;

    @Nullable
    private final String fanName;

    @Nullable
    private final String subLabel;

    /**
     * Explicit from the full constructor, copy and fromJson; only the masked constructor derives
     * it from the uri.
     */
    @Nullable
    private final String mimeType;

    /**
     * Defaults to false both in the masked constructor and in fromJson when the key is missing.
     */
    private final boolean embedded;

    public MediaText(@NotNull String id, @Nullable Uri uri, @Nullable String language, @Nullable String country, @Nullable String locale, @Nullable String displayName, @Nullable String type, @Nullable String fanName, @Nullable String subLabel, @Nullable String mimeType, boolean embedded) {
        // Fails fast on a null id before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.uri = uri;
        this.language = language;
        this.country = country;
        this.locale = locale;
        this.displayName = displayName;
        this.type = type;
        this.fanName = fanName;
        this.subLabel = subLabel;
        this.mimeType = mimeType;
        this.embedded = embedded;
    }

    // A missing mime type is derived from the (possibly defaulted) uri.
    public MediaText(String id, Uri uri, String language, String country, String locale, String displayName, String type, String fanName, String subLabel, String mimeType, boolean embedded, int mask, DefaultConstructorMarker marker) {
        // Bit 1 marks the id but gives it no default, so id is used as passed; bits 2 to 256 null
        // out the uri and optional strings, and bit 1024 sets embedded to false. For mimeType (bit
        // 512), mask 512 with uri "a.vtt" yields MimeTypes.getMimeType("a.vtt"), while mask 514
        // yields null because bit 2 discards the uri first.
        this(id, (mask & 2) != 0 ? null : uri, (mask & 4) != 0 ? null : language, (mask & 8) != 0 ? null : country, (mask & 16) != 0 ? null : locale, (mask & 32) != 0 ? null : displayName, (mask & 64) != 0 ? null : type, (mask & 128) != 0 ? null : fanName, (mask & 256) != 0 ? null : subLabel, (mask & 512) != 0 ? (uri == null || (mask & 2) != 0) ? null : MimeTypes.INSTANCE.getMimeType(uri.toString()) : mimeType, (mask & 1024) != 0 ? false : embedded);
    }

    public static MediaText copy$default(MediaText mediaText, String id, Uri uri, String language, String country, String locale, String displayName, String type, String fanName, String subLabel, String mimeType, boolean embedded, int mask, Object obj) {
        // A set bit keeps the current value and the mime type is not re-derived, so replacing only
        // the uri (mask 2045, every bit but 2) keeps the old mimeType.
        return mediaText.copy((mask & 1) != 0 ? mediaText.id : id, (mask & 2) != 0 ? mediaText.uri : uri, (mask & 4) != 0 ? mediaText.language : language, (mask & 8) != 0 ? mediaText.country : country, (mask & 16) != 0 ? mediaText.locale : locale, (mask & 32) != 0 ? mediaText.displayName : displayName, (mask & 64) != 0 ? mediaText.type : type, (mask & 128) != 0 ? mediaText.fanName : fanName, (mask & 256) != 0 ? mediaText.subLabel : subLabel, (mask & 512) != 0 ? mediaText.mimeType : mimeType, (mask & 1024) != 0 ? mediaText.embedded : embedded);
    }

    @NotNull
    public final String component1() {
        return this.id;
    }

    @Nullable
    public final String component10() {
        return this.mimeType;
    }

    public final boolean component11() {
        return this.embedded;
    }

    @Nullable
    public final Uri component2() {
        return this.uri;
    }

    @Nullable
    public final String component3() {
        return this.language;
    }

    @Nullable
    public final String component4() {
        return this.country;
    }

    @Nullable
    public final String component5() {
        return this.locale;
    }

    @Nullable
    public final String component6() {
        return this.displayName;
    }

    @Nullable
    public final String component7() {
        return this.type;
    }

    @Nullable
    public final String component8() {
        return this.fanName;
    }

    @Nullable
    public final String component9() {
        return this.subLabel;
    }

    @NotNull
    public final MediaText copy(@NotNull String id, @Nullable Uri uri, @Nullable String language, @Nullable String country, @Nullable String locale, @Nullable String displayName, @Nullable String type, @Nullable String fanName, @Nullable String subLabel, @Nullable String mimeType, boolean embedded) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Builds through the full constructor, so no defaulting or mime derivation happens here.
        return new MediaText(id, uri, language, country, locale, displayName, type, fanName, subLabel, mimeType, embedded);
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean getEmbedded() {
        return this.embedded;
    }

    @Nullable
    public final String getFanName() {
        return this.fanName;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    /** The text track's id as the more menus compare it (idAlias). */
    @NotNull
    public final String getIdAlias() {
        // Returns exactly the same value as getId.
        return this.id;
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }

    @Nullable
    public final String getLocale() {
        return this.locale;
    }

    @Nullable
    public final String getMimeType() {
        return this.mimeType;
    }

    @Nullable
    public final String getSubLabel() {
        return this.subLabel;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final Uri getUri() {
        return this.uri;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MediaText) {
                MediaText mediaText = (MediaText) other;
                // All eleven fields take part; Intrinsics.areEqual treats two null values as equal
                // and delegates the rest to each value's equals.
                if (Intrinsics.areEqual(this.id, mediaText.id) && Intrinsics.areEqual(this.uri, mediaText.uri) && Intrinsics.areEqual(this.language, mediaText.language) && Intrinsics.areEqual(this.country, mediaText.country) && Intrinsics.areEqual(this.locale, mediaText.locale) && Intrinsics.areEqual(this.displayName, mediaText.displayName) && Intrinsics.areEqual(this.type, mediaText.type) && Intrinsics.areEqual(this.fanName, mediaText.fanName) && Intrinsics.areEqual(this.subLabel, mediaText.subLabel) && Intrinsics.areEqual(this.mimeType, mediaText.mimeType) && this.embedded == mediaText.embedded) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String id = this.id;
        // Each value is added to the running total, which is multiplied by 31 before the next;
        // null values contribute 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Uri uri = this.uri;
        int hashCode2 = (hashCode + (uri != null ? uri.hashCode() : 0)) * 31;
        String language = this.language;
        int hashCode3 = (hashCode2 + (language != null ? language.hashCode() : 0)) * 31;
        String country = this.country;
        int hashCode4 = (hashCode3 + (country != null ? country.hashCode() : 0)) * 31;
        String locale = this.locale;
        int hashCode5 = (hashCode4 + (locale != null ? locale.hashCode() : 0)) * 31;
        String displayName = this.displayName;
        int hashCode6 = (hashCode5 + (displayName != null ? displayName.hashCode() : 0)) * 31;
        String type = this.type;
        int hashCode7 = (hashCode6 + (type != null ? type.hashCode() : 0)) * 31;
        String fanName = this.fanName;
        int hashCode8 = (hashCode7 + (fanName != null ? fanName.hashCode() : 0)) * 31;
        String subLabel = this.subLabel;
        int hashCode9 = (hashCode8 + (subLabel != null ? subLabel.hashCode() : 0)) * 31;
        String mimeType = this.mimeType;
        int hashCode10 = (hashCode9 + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        int embeddedHash = this.embedded ? 1 : 0;
        // embedded contributes 1 when true and 0 when false, with no trailing multiplication.
        return hashCode10 + (embeddedHash != 0 ? 1 : embeddedHash);
    }

    @NotNull
    public String toString() {
        return "MediaText(id=" + this.id + ", uri=" + this.uri + ", language=" + this.language + ", country=" + this.country + ", locale=" + this.locale + ", displayName=" + this.displayName + ", type=" + this.type + ", fanName=" + this.fanName + ", subLabel=" + this.subLabel + ", mimeType=" + this.mimeType + ", embedded=" + this.embedded + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        // Returns null for a null json or when parsing fails.
        @Nullable
        public final MediaText fromJson(@Nullable JSONObject json) {
            Object result;
            try {
                MediaText mediaText;
                // A null json short-circuits to a null result without reading any key.
                if (json == null) {
                    mediaText = null;
                } else {
                    // optString is used rather than getString, so a missing id does not throw; the
                    // following check confirms a non-null result.
                    String optString = json.optString("id");
                    Intrinsics.checkNotNullExpressionValue(optString, "json.optString(JSON_KEY_ID)");
                    // The uri string is converted only when present; a null string leaves uri
                    // null, and stringToUri's own result is passed through as is.
                    String str = JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_URI);
                    // mimeType is taken from the JSON alone and never derived from the uri here,
                    // since the full constructor is called.
                    mediaText = new MediaText(optString, str != null ? AppUtilsKt.stringToUri(str) : null, JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_LANGUAGE), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_COUNTRY), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_LOCALE), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_DISPLAY_NAME), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_TYPE), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_FAN_NAME), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_SUB_LABEL), JsonUtilsKt.getStringOrNull(json, MediaText.JSON_KEY_MIME_TYPE), json.optBoolean(MediaText.JSON_KEY_EMBEDDED, false));
                }
                result = mediaText;
            } catch (Throwable throwable) {
                result = null;
            }
            return (MediaText) result;
        }

        /**
         * Marker-taking overload, the one the Companion field initializer calls with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
