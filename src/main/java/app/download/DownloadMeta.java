/*
 * Describes one download request as an immutable value and rebuilds it from stored JSON bytes.
 * Companion.parse reads each field with fallbacks and returns null instead of throwing on bad
 * input. The mask constructor fills omitted arguments with defaults; when no download type is
 * given, it derives one through resolveDownloadType, trying the content protections first and then
 * the URI's stream type. copy and copyWithDefaults$default make changed instances, and equals,
 * hashCode and toString each walk all twelve fields in the same order. Each field has two public
 * getters that return the same value.
 */
package app.download;

import android.net.Uri;

import app.media.ContentProtection;
import app.media.MediaText;
import app.media.StreamType;
import app.util.JsonUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 다운로드 요청을 위한 파라미터
 *
 * @property uri 다운로드할 파일의 URI
 * @property file 로컬 다운로드 파일
 * @property md5 다운로드 파일 검증을 위한 MD5
 * @property title 다운로드할 미디어의 제목
 * @property coverImageUri 다운로드할 미디어의 커버 이미지 URI
 * @property resolution 다운로드할 미디어의 해상도. 0 이면 기본해상도
 * @property bitrate 다운로드할 미디어의 비트레이트. -1 이면 기본 비트레이트
 * @property licenseRequired 다운로드 및 재생시 라이센스가 필요한지 여부
 * @property secureParameters 라이센스 취득을 위한 secure parameters
 * @property downloadType 다운로드 유형. 지정하지 않으면 contentProtections 또는 URI 로부터 결정한다.
 */
public final class DownloadMeta {
    private static final String TAG = "DownloadMeta";

    @NotNull
    private final Uri uri;
    /**
     * In parse, null means the key was absent, while an array whose entries all fail conversion
     * gives an empty list; mediaTexts follows the same rule.
     */
    @Nullable
    private final List<ContentProtection> contentProtections;
    @Nullable
    private final List<MediaText> mediaTexts;
    @NotNull
    private final DownloadType downloadType;
    /**
     * Null when no local file path was given; parse wraps any given path string in a File without
     * checking that it exists.
     */
    @Nullable
    private final File file;
    @Nullable
    private final String md5;
    @Nullable
    private final String title;
    @NotNull
    private final Uri coverImageUri;
    private final int resolution;
    private final int bitrate;
    private final boolean licenseRequired;
    /**
     * Keys and values are both strings; parse fills it in the order the JSON iterator yields keys.
     */
    @Nullable
    private final Map<String, String> secureParameters;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final DownloadMeta parse(@NotNull byte[] bytes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "bytes");
            Object result;
            try {
                // The bytes are decoded as UTF-8 before JSON parsing; malformed JSON throws here
                // and ends in the null path.
                org.json.JSONObject json = new org.json.JSONObject(new String(bytes, kotlin.text.Charsets.UTF_8));
                String uriString = JsonUtilsKt.getStringOrNull(json, "uri");
                Uri uri = uriString != null ? Uri.parse(uriString) : null;
                // A missing uri key becomes Uri.EMPTY so the non-null uri field can still be
                // filled; coverImageUri below follows the same rule.
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                String filePath = JsonUtilsKt.getStringOrNull(json, "file");
                File file = filePath != null ? new File(filePath) : null;
                String md5 = JsonUtilsKt.getStringOrNull(json, "md5");
                String title = JsonUtilsKt.getStringOrNull(json, "title");
                String coverImageUriString = JsonUtilsKt.getStringOrNull(json, "coverImageUri");
                Uri coverImageUri = coverImageUriString != null ? Uri.parse(coverImageUriString) : null;
                if (coverImageUri == null) {
                    coverImageUri = Uri.EMPTY;
                }
                // Missing keys take the same defaults as the mask constructor: resolution 0,
                // bitrate -1 and licenseRequired true. optInt and optBoolean also fall back to
                // these values when the stored value cannot be coerced.
                int resolution = json.optInt("resolution", 0);
                int bitrate = json.optInt("bitrate", -1);
                boolean licenseRequired = json.optBoolean("licenseRequired", true);
                org.json.JSONObject secureParametersJson = json.optJSONObject("secureParameters");
                Map secureParameters = null;
                if (secureParametersJson != null) {
                    // A LinkedHashMap keeps the iterator's key order. optString converts
                    // non-string values to text, so every entry is stored as a String pair.
                    LinkedHashMap map = new LinkedHashMap();
                    Iterator<String> keys = secureParametersJson.keys();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "it.keys()");
                    while (keys.hasNext()) {
                        String key = keys.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "key");
                        String value = secureParametersJson.optString(key);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "it.optString(key)");
                        map.put(key, value);
                    }
                    secureParameters = map;
                }
                org.json.JSONArray contentProtectionsJson = json.optJSONArray("contentProtections");
                ArrayList contentProtections = null;
                if (contentProtectionsJson != null) {
                    // Items that are not JSON objects are handed to fromJson as null, and any null
                    // result is dropped, so the list can be shorter than the array. The mediaTexts
                    // loop below works the same way.
                    ArrayList list = new ArrayList(contentProtectionsJson.length());
                    int count = contentProtectionsJson.length();
                    for (int i = 0; i < count; i++) {
                        Object item = contentProtectionsJson.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "get(i)");
                        ContentProtection contentProtection = ContentProtection.Companion.fromJson(item instanceof org.json.JSONObject ? (org.json.JSONObject) item : null);
                        if (contentProtection != null) {
                            list.add(contentProtection);
                        }
                    }
                    contentProtections = list;
                }
                org.json.JSONArray mediaTextsJson = json.optJSONArray("mediaTexts");
                ArrayList mediaTexts = null;
                if (mediaTextsJson != null) {
                    ArrayList list = new ArrayList(mediaTextsJson.length());
                    int count = mediaTextsJson.length();
                    for (int i = 0; i < count; i++) {
                        Object item = mediaTextsJson.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "get(i)");
                        MediaText mediaText = MediaText.Companion.fromJson(item instanceof org.json.JSONObject ? (org.json.JSONObject) item : null);
                        if (mediaText != null) {
                            list.add(mediaText);
                        }
                    }
                    mediaTexts = list;
                }
                // The type comes only from the downloadType key, matched ignoring case, so "hls"
                // gives HLS. An absent, empty or unknown name gives PROGRESSIVE, and
                // resolveDownloadType is not used on this path.
                DownloadType downloadType = DownloadType.Companion.fromString(JsonUtilsKt.getStringOrNull(json, "downloadType"), true);
                result = (new DownloadMeta(uri, file, md5, title, coverImageUri, resolution, bitrate, licenseRequired, secureParameters, contentProtections, mediaTexts, downloadType));
            } catch (Throwable e) {
                result = kotlin.ResultKt.createFailure(e);
            }
            // Failure is detected by type, so any other result is the DownloadMeta built inside
            // the try block.
            if (result instanceof kotlin.Result.Failure) {
                return null;
            }
            return (DownloadMeta) result;
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Only uri, coverImageUri and downloadType are checked for null. The map and lists are stored
     * as the same references, so later changes made through those references show through the
     * getters.
     */
    public DownloadMeta(@NotNull Uri uri, @Nullable File file, @Nullable String md5, @Nullable String title, @NotNull Uri coverImageUri, int resolution, int bitrate, boolean licenseRequired, @Nullable Map<String, String> secureParameters, @Nullable List<ContentProtection> contentProtections, @Nullable List<MediaText> mediaTexts, @NotNull DownloadType downloadType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverImageUri, "coverImageUri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadType, "downloadType");
        this.uri = uri;
        this.file = file;
        this.md5 = md5;
        this.title = title;
        this.coverImageUri = coverImageUri;
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.licenseRequired = licenseRequired;
        this.secureParameters = secureParameters;
        this.contentProtections = contentProtections;
        this.mediaTexts = mediaTexts;
        this.downloadType = downloadType;
    }

    /**
     * A set bit keeps this instance's value for that argument: bit 1 uri, 2 file, 4 md5, 8 title,
     * 16 coverImageUri, 32 resolution, 64 bitrate, 128 licenseRequired, 256 secureParameters, 512
     * contentProtections, 1024 mediaTexts and 2048 downloadType. For example, mask 2048 with a new
     * uri keeps the old downloadType, which is not derived again from the new uri.
     */
    public static DownloadMeta copyWithDefaults$default(DownloadMeta downloadMeta, Uri uri, File file, String md5, String title, Uri coverImageUri, int resolution, int bitrate, boolean licenseRequired, Map secureParameters, List contentProtections, List mediaTexts, DownloadType downloadType, int defaultMask, Object ignored) {
        return downloadMeta.copy((defaultMask & 1) != 0 ? downloadMeta.uri : uri, (defaultMask & 2) != 0 ? downloadMeta.file : file, (defaultMask & 4) != 0 ? downloadMeta.md5 : md5, (defaultMask & 8) != 0 ? downloadMeta.title : title, (defaultMask & 16) != 0 ? downloadMeta.coverImageUri : coverImageUri, (defaultMask & 32) != 0 ? downloadMeta.resolution : resolution, (defaultMask & 64) != 0 ? downloadMeta.bitrate : bitrate, (defaultMask & 128) != 0 ? downloadMeta.licenseRequired : licenseRequired, (defaultMask & 256) != 0 ? downloadMeta.secureParameters : secureParameters, (defaultMask & 512) != 0 ? downloadMeta.contentProtections : contentProtections, (defaultMask & 1024) != 0 ? downloadMeta.mediaTexts : mediaTexts, (defaultMask & 2048) != 0 ? downloadMeta.downloadType : downloadType);
    }

    /**
     * Unlike the copy helper, a set bit here substitutes a fixed default: null for file, md5,
     * title and the collections; Uri.EMPTY for coverImageUri; 0 for resolution; -1 for bitrate;
     * and true for licenseRequired. uri has no default bit and is always taken as passed. With bit
     * 2048 the type is derived from uri and the already-defaulted contentProtections, so mask
     * 512|2048 ignores any protections passed in and resolves from the URI alone.
     */
    public DownloadMeta(Uri uri, File file, String md5, String title, Uri coverImageUri, int resolution, int bitrate, boolean licenseRequired, Map secureParameters, List contentProtections, List mediaTexts, DownloadType downloadType, int defaultMask, DefaultConstructorMarker marker) {
        this(uri, (defaultMask & 2) != 0 ? null : file, (defaultMask & 4) != 0 ? null : md5, (defaultMask & 8) != 0 ? null : title, (defaultMask & 16) != 0 ? Uri.EMPTY : coverImageUri, (defaultMask & 32) != 0 ? 0 : resolution, (defaultMask & 64) != 0 ? -1 : bitrate, (defaultMask & 128) != 0 ? true : licenseRequired, (defaultMask & 256) != 0 ? null : secureParameters, (defaultMask & 512) != 0 ? null : contentProtections, (defaultMask & 1024) != 0 ? null : mediaTexts, (defaultMask & 2048) != 0 ? resolveDownloadType(uri, (defaultMask & 512) != 0 ? null : contentProtections) : downloadType);
    }

    /**
     * contentProtections 로 유형을 정하지 못하면 URI 의 프로토콜로 결정한다.
     */
    private static DownloadType resolveDownloadType(Uri uri, List contentProtections) {
        // A null list skips DownloadTypeResolver.fromContentProtections entirely, and the protocol
        // lookup below runs both in that case and when the resolver returns null.
        DownloadType downloadType = contentProtections != null ? DownloadTypeResolver.fromContentProtections((Collection) contentProtections) : null;
        if (downloadType == null) {
            downloadType = DownloadTypeResolver.fromProtocol(StreamType.Companion.fromUri(uri));
        }
        return downloadType;
    }

    @NotNull
    public Uri getUriValue() {
        return uri;
    }

    @Nullable
    public List<ContentProtection> getContentProtectionList() {
        return contentProtections;
    }

    @Nullable
    public List<MediaText> getMediaTextList() {
        return mediaTexts;
    }

    @NotNull
    public DownloadType getDownloadTypeValue() {
        return downloadType;
    }

    @Nullable
    public File getFileValue() {
        return file;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadMeta)) {
            return false;
        }
        DownloadMeta downloadMeta = (DownloadMeta) obj;
        // Uses null-tolerant areEqual for object fields, and collections compare by their own
        // equals, so two instances holding distinct but equal lists are equal.
        return kotlin.jvm.internal.Intrinsics.areEqual((Object) this.uri, (Object) downloadMeta.uri) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.file, (Object) downloadMeta.file) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.md5, (Object) downloadMeta.md5) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) downloadMeta.title) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.coverImageUri, (Object) downloadMeta.coverImageUri) && this.resolution == downloadMeta.resolution && this.bitrate == downloadMeta.bitrate && this.licenseRequired == downloadMeta.licenseRequired && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.secureParameters, (Object) downloadMeta.secureParameters) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.contentProtections, (Object) downloadMeta.contentProtections) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.mediaTexts, (Object) downloadMeta.mediaTexts) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.downloadType, (Object) downloadMeta.downloadType);
    }

    @Nullable
    public String getMd5Value() {
        return md5;
    }

    @Nullable
    public String getTitleValue() {
        return title;
    }

    @NotNull
    public Uri getCoverImageUriValue() {
        return coverImageUri;
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals in the same order, which keeps equal instances at
        // equal hashes. Each step adds a field's hash (0 for null) and multiplies the running
        // total by 31, with int overflow simply wrapping.
        Uri uri = this.uri;
        int downloadTypeHash = 0;
        int afterUri = (uri != null ? uri.hashCode() : 0) * 31;
        File file = this.file;
        int afterFile = (afterUri + (file != null ? file.hashCode() : 0)) * 31;
        String md5 = this.md5;
        int afterMd5 = (afterFile + (md5 != null ? md5.hashCode() : 0)) * 31;
        String title = this.title;
        int afterTitle = (afterMd5 + (title != null ? title.hashCode() : 0)) * 31;
        Uri coverImageUri = this.coverImageUri;
        // Folds coverImageUri, resolution and bitrate in one expression, adding each value and
        // multiplying the running total by 31 after each.
        int afterBitrate = (((((afterTitle + (coverImageUri != null ? coverImageUri.hashCode() : 0)) * 31) + this.resolution) * 31) + this.bitrate) * 31;
        boolean licenseRequired = this.licenseRequired;
        // The boolean contributes 1 when true and 0 when false.
        int afterLicenseRequired = (afterBitrate + (licenseRequired ? 1 : 0)) * 31;
        Map<String, String> secureParameters = this.secureParameters;
        int afterSecureParameters = (afterLicenseRequired + (secureParameters != null ? secureParameters.hashCode() : 0)) * 31;
        List<ContentProtection> contentProtections = this.contentProtections;
        int afterContentProtections = (afterSecureParameters + (contentProtections != null ? contentProtections.hashCode() : 0)) * 31;
        List<MediaText> mediaTexts = this.mediaTexts;
        int afterMediaTexts = (afterContentProtections + (mediaTexts != null ? mediaTexts.hashCode() : 0)) * 31;
        DownloadType downloadType = this.downloadType;
        if (downloadType != null) {
            downloadTypeHash = downloadType.hashCode();
        }
        return afterMediaTexts + downloadTypeHash;
    }

    public int getResolutionValue() {
        return resolution;
    }

    public int getBitrateValue() {
        return bitrate;
    }

    public boolean isLicenseRequiredValue() {
        return licenseRequired;
    }

    @Nullable
    public Map<String, String> getSecureParameterMap() {
        return secureParameters;
    }

    @NotNull
    public DownloadMeta copy(@NotNull Uri uri, @Nullable File file, @Nullable String md5, @Nullable String title, @NotNull Uri coverImageUri, int resolution, int bitrate, boolean licenseRequired, @Nullable Map<String, String> secureParameters, @Nullable List<ContentProtection> contentProtections, @Nullable List<MediaText> mediaTexts, @NotNull DownloadType downloadType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverImageUri, "coverImageUri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadType, "downloadType");
        return new DownloadMeta(uri, file, md5, title, coverImageUri, resolution, bitrate, licenseRequired, secureParameters, contentProtections, mediaTexts, downloadType);
    }

    public int getBitrate() {
        return bitrate;
    }

    @Nullable
    public List<ContentProtection> getContentProtections() {
        return contentProtections;
    }

    @NotNull
    public Uri getCoverImageUri() {
        return coverImageUri;
    }

    @NotNull
    public DownloadType getDownloadType() {
        return downloadType;
    }

    @Nullable
    public File getFile() {
        return file;
    }

    public boolean getLicenseRequired() {
        return licenseRequired;
    }

    @NotNull
    @Override
    public String toString() {
        return "DownloadMeta(uri=" + this.uri + ", file=" + this.file + ", md5=" + this.md5 + ", title=" + this.title + ", coverImageUri=" + this.coverImageUri + ", resolution=" + this.resolution + ", bitrate=" + this.bitrate + ", licenseRequired=" + this.licenseRequired + ", secureParameters=" + this.secureParameters + ", contentProtections=" + this.contentProtections + ", mediaTexts=" + this.mediaTexts + ", downloadType=" + this.downloadType + ")";
    }

    @Nullable
    public String getMd5() {
        return md5;
    }

    @Nullable
    public List<MediaText> getMediaTexts() {
        return mediaTexts;
    }

    public int getResolution() {
        return resolution;
    }

    @Nullable
    public Map<String, String> getSecureParameters() {
        return secureParameters;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @NotNull
    public Uri getUri() {
        return uri;
    }
}
