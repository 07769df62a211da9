/*
 * Static helpers that turn ContentProtection, EncryptionParam and MediaText into JSONObjects and
 * answer small questions about dimensions, DRM systems and ad requests. contentProtectionToJson
 * writes the keys that ContentProtection.Companion.fromJson reads and calls encryptionParamToJson
 * for the nested object.
 */
package app.media;

import android.util.Base64;

import app.util.JsonUtilsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaJsonKt {
    public static final boolean isVr(@NotNull Dimension isVr) {
        Intrinsics.checkNotNullParameter(isVr, "$this$isVr");
        // True only for the equirectangular, mesh and cube projections; any other projection type,
        // including null, gives false.
        return ArraysKt.contains(new ProjectionType[]{ProjectionType.PROJECTION_EQUIRECTANGULAR, ProjectionType.PROJECTION_MESH, ProjectionType.PROJECTION_CUBE}, isVr.getProjectionType());
    }

    @NotNull
    public static final JSONObject contentProtectionToJson(@NotNull ContentProtection toJson) throws JSONException {
        Intrinsics.checkNotNullParameter(toJson, "$this$toJson");
        JSONObject jsonObject = new JSONObject();
        DrmSystem protectionSystemAlias = toJson.getProtectionSystemAlias();
        JsonUtilsKt.putNotEmpty(jsonObject, ContentProtection.ProtectionSystemKey, protectionSystemAlias != null ? protectionSystemAlias.getSystemName() : null);
        JsonUtilsKt.putNotEmpty(jsonObject, ContentProtection.LicenseUrlKey, toJson.getLicenseUrlAlias());
        JsonUtilsKt.putNotEmpty(jsonObject, ContentProtection.LicenseTokenKey, toJson.getLicenseTokenAlias());
        // Written with put, unlike the keys around it; if toJsonObject returns null, put leaves
        // the key out.
        jsonObject.put(ContentProtection.RequestPropertiesKey, JsonUtilsKt.toJsonObject(toJson.getRequestPropertiesAlias()));
        JsonUtilsKt.putNotEmpty(jsonObject, ContentProtection.CaPathKey, toJson.getCaPathAlias());
        JsonUtilsKt.putNotEmpty(jsonObject, ContentProtection.KeyRequestKey, toJson.getKeyRequestAlias());
        byte[] initDataAlias = toJson.getInitDataAlias();
        if (initDataAlias != null) {
            // Flag 2 is Base64.NO_WRAP, which gives a single line with no newlines; fromJson
            // decodes with DEFAULT, which accepts this form.
            jsonObject.put(ContentProtection.InitDataKey, Base64.encodeToString(initDataAlias, 2));
        }
        EncryptionParam encryptionParamAlias = toJson.getEncryptionParamAlias();
        // A null encryptionParam makes put drop the key, and fromJson then reads it back as null.
        jsonObject.put(ContentProtection.EncryptionParamKey, encryptionParamAlias != null ? encryptionParamToJson(encryptionParamAlias) : null);
        // Written even when true, so the stored value never depends on the reader's default.
        jsonObject.put(ContentProtection.RequiresSecureDecryptionKey, toJson.getRequiresSecureDecryptionAlias());
        return jsonObject;
    }

    @NotNull
    public static final JSONObject encryptionParamToJson(@NotNull EncryptionParam toJson) throws JSONException {
        Intrinsics.checkNotNullParameter(toJson, "$this$toJson");
        JSONObject jsonObject = new JSONObject();
        // methodText and url are always put, though put drops url when it is null; the other four
        // fields go through putNotEmpty.
        jsonObject.put("methodText", toJson.getMethodValue().getLabel());
        jsonObject.put("url", toJson.getUrlValue());
        JsonUtilsKt.putNotEmpty(jsonObject, "keyId", toJson.getKeyIdValue());
        JsonUtilsKt.putNotEmpty(jsonObject, "iv", toJson.getIvValue());
        JsonUtilsKt.putNotEmpty(jsonObject, "keyFormat", toJson.getKeyFormatValue());
        JsonUtilsKt.putNotEmpty(jsonObject, "keyFormatVersions", toJson.getKeyFormatVersionsValue());
        return jsonObject;
    }

    public static final boolean isNcgOrSecureVod(@Nullable DrmSystem drmSystem) {
        // Null gives false.
        return drmSystem == DrmSystem.NCG || drmSystem == DrmSystem.SECURE_VOD;
    }

    @NotNull
    public static final JSONObject trackToJson(@NotNull MediaText toJson) throws JSONException {
        Intrinsics.checkNotNullParameter(toJson, "$this$toJson");
        JSONObject jsonObject = new JSONObject();
        // id and embedded are put unconditionally; uri goes through putUri.
        jsonObject.put("id", toJson.getId());
        JsonUtilsKt.putUri(jsonObject, "uri", toJson.getUri());
        JsonUtilsKt.putNotEmpty(jsonObject, "language", toJson.getLanguage());
        JsonUtilsKt.putNotEmpty(jsonObject, "country", toJson.getCountry());
        JsonUtilsKt.putNotEmpty(jsonObject, "locale", toJson.getLocale());
        JsonUtilsKt.putNotEmpty(jsonObject, "displayName", toJson.getDisplayName());
        JsonUtilsKt.putNotEmpty(jsonObject, "type", toJson.getType());
        JsonUtilsKt.putNotEmpty(jsonObject, "fanName", toJson.getFanName());
        JsonUtilsKt.putNotEmpty(jsonObject, "subLabel", toJson.getSubLabel());
        JsonUtilsKt.putNotEmpty(jsonObject, "mimeType", toJson.getMimeType());
        jsonObject.put("embedded", toJson.getEmbedded());
        return jsonObject;
    }

    public static final boolean isGlad(@Nullable MediaAdRequest mediaAdRequest) {
        // Exact, case-sensitive match on "GLAD"; a null request or a null ad system gives false.
        return Intrinsics.areEqual(mediaAdRequest != null ? mediaAdRequest.getAdSystem() : null, "GLAD");
    }
}
