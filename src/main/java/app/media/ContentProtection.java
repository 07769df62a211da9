/*
 * Immutable description of how a media item is protected: DRM system, license URL and token, a
 * request-properties map, CA path, key request, init data, encryption parameters and whether
 * secure decryption is required. Companion.fromJson builds an instance from a JSONObject using the
 * key constants declared here, and MediaJsonKt.contentProtectionToJson writes one back under the
 * same keys. Instances come from the full constructor, the masked constructor that fills in
 * defaults, or copy and copy$default. equals and hashCode cover seven of the nine fields.
 */
package app.media;

import android.util.Base64;

import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContentProtection {
    /**
     * Shared holder for the fromJson factory.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Key names read by fromJson and written by contentProtectionToJson; renaming one stops JSON
     * written under the old name from being read back.
     */
    @NotNull
    public static final String EncryptionParamKey = "encryptionParam";
    @NotNull
    public static final String InitDataKey = "initData";
    @NotNull
    public static final String KeyRequestKey = "keyRequest";
    @NotNull
    public static final String ProtectionSystemKey = "protectionSystemScheme";
    @NotNull
    public static final String RequestPropertiesKey = "requestProperties";
    @NotNull
    public static final String RequiresSecureDecryptionKey = "requiresSecureDecryption";
    @NotNull
    public static final String LicenseUrlKey = "licenseUrl";
    @NotNull
    public static final String LicenseTokenKey = "licenseToken";
    @NotNull
    public static final String CaPathKey = "caPath";
    @Nullable
    private final String caPath;
    @Nullable
    private final EncryptionParam encryptionParam;
    @Nullable
    private final String keyRequest;
    /**
     * Raw bytes, carried in JSON as Base64 text.
     */
    @Nullable
    private final byte[] initData;
    @Nullable
    private final DrmSystem protectionSystem;
    @Nullable
    private final String licenseUrl;
    @Nullable
    private final String licenseToken;
    @Nullable
    private final Map<String, String> requestProperties;
    /**
     * Defaults to true, both in fromJson when the key is absent and in the masked constructor.
     */
    private final boolean requiresSecureDecryption;

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final ContentProtection fromJson(@Nullable JSONObject json) {
            // A null input returns null. Any exception while reading, such as malformed Base64 in
            // initData, also returns null rather than a partly filled object.
            ContentProtection contentProtection = null;
            try {
                if (json != null) {
                    DrmSystem.Companion companion2 = DrmSystem.COMPANION;
                    // optString never returns null, so fromName gets a string even when the key is
                    // absent.
                    DrmSystem fromSystemName = companion2.fromName(json.optString(ContentProtection.ProtectionSystemKey));
                    String stringOrNull = JsonUtilsKt.getStringOrNull(json, ContentProtection.LicenseUrlKey);
                    String stringOrNull2 = JsonUtilsKt.getStringOrNull(json, ContentProtection.LicenseTokenKey);
                    JSONObject optJSONObject2 = json.optJSONObject(ContentProtection.RequestPropertiesKey);
                    // Stays null when requestProperties is absent or not an object, which keeps a
                    // missing map apart from an empty one ({} gives an empty map).
                    LinkedHashMap linkedHashMap = null;
                    if (optJSONObject2 != null) {
                        // LinkedHashMap keeps the keys in the order the JSONObject iterator yields
                        // them.
                        linkedHashMap = new LinkedHashMap();
                        Iterator<String> keys = optJSONObject2.keys();
                        Intrinsics.checkNotNullExpressionValue(keys, "it.keys()");
                        while (keys.hasNext()) {
                            String next = keys.next();
                            Intrinsics.checkNotNullExpressionValue(next, "key");
                            // Each value is read with optString, so the map holds strings only;
                            // {"a":"b"} becomes a=b.
                            String optString = optJSONObject2.optString(next);
                            Intrinsics.checkNotNullExpressionValue(optString, "it.optString(key)");
                            linkedHashMap.put(next, optString);
                        }
                    }
                    String stringOrNull3 = JsonUtilsKt.getStringOrNull(json, ContentProtection.CaPathKey);
                    String stringOrNull4 = JsonUtilsKt.getStringOrNull(json, ContentProtection.KeyRequestKey);
                    String stringOrNull5 = JsonUtilsKt.getStringOrNull(json, ContentProtection.InitDataKey);
                    byte[] bArr;
                    if (stringOrNull5 != null) {
                        // Flag 0 is Base64.DEFAULT; an invalid string throws, and the catch below
                        // turns the whole result into null.
                        bArr = Base64.decode(stringOrNull5, 0);
                    } else {
                        bArr = null;
                    }
                    JSONObject optJSONObject3 = json.optJSONObject(ContentProtection.EncryptionParamKey);
                    // A missing or non-object encryptionParam leaves the field null without
                    // calling parse.
                    EncryptionParam fromJson = optJSONObject3 != null ? EncryptionParam.Companion.parse(optJSONObject3) : null;
                    // An absent key means true; only a false value turns secure decryption off.
                    boolean optBoolean = json.optBoolean(ContentProtection.RequiresSecureDecryptionKey, true);
                    contentProtection = new ContentProtection(fromSystemName, stringOrNull, stringOrNull2, linkedHashMap, stringOrNull3, stringOrNull4, bArr, fromJson, optBoolean);
                }
            } catch (Throwable th2) {
                // Any failure while parsing yields no result.
                contentProtection = null;
            }
            return contentProtection;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ContentProtection() {
        // Mask 511 is 0x1FF, so all nine bits are set and every field takes its default: eight
        // nulls and requiresSecureDecryption true.
        this(null, null, null, null, null, null, null, null, false, 511, null);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test comes first, so null and other types return false before the
        // identity shortcut.
        if (!(obj instanceof ContentProtection)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ContentProtection contentProtection = (ContentProtection) (!(obj instanceof ContentProtection) ? null : obj);
        // Compares protectionSystem by reference, initData by content with Arrays.equals, and the
        // other five fields with null-safe equality. licenseToken and encryptionParam are not
        // compared, so two objects that differ only there are equal.
        if (this.protectionSystem == (contentProtection != null ? contentProtection.protectionSystem : null) && Intrinsics.areEqual(this.licenseUrl, contentProtection != null ? contentProtection.licenseUrl : null) && Intrinsics.areEqual(this.requestProperties, contentProtection != null ? contentProtection.requestProperties : null) && Intrinsics.areEqual(this.caPath, contentProtection != null ? contentProtection.caPath : null) && Intrinsics.areEqual(this.keyRequest, contentProtection != null ? contentProtection.keyRequest : null) && Arrays.equals(this.initData, contentProtection != null ? contentProtection.initData : null) && this.requiresSecureDecryption == contentProtection.requiresSecureDecryption) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        DrmSystem drmSystem = this.protectionSystem;
        // Mixes the same seven fields as equals with multiplier 31, counting null as 0 and hashing
        // initData by content, so equal objects give equal hashes.
        int hashCode = (drmSystem != null ? drmSystem.hashCode() : 0) * 31;
        String str = this.licenseUrl;
        int hashCode2 = 31 * (hashCode + (str != null ? str.hashCode() : 0));
        Map<String, String> map = this.requestProperties;
        int hashCode3 = 31 * (hashCode2 + (map != null ? map.hashCode() : 0));
        String str2 = this.caPath;
        int hashCode4 = 31 * (hashCode3 + (str2 != null ? str2.hashCode() : 0));
        String str3 = this.keyRequest;
        int hashCode5 = 31 * (hashCode4 + (str3 != null ? str3.hashCode() : 0));
        byte[] bArr = this.initData;
        return ((hashCode5 + (bArr != null ? Arrays.hashCode(bArr) : 0)) * 31) + Boolean.hashCode(this.requiresSecureDecryption);
    }

    public ContentProtection(@Nullable DrmSystem drmSystem, @Nullable String licenseUrl, @Nullable String licenseToken, @Nullable Map<String, String> requestProperties, @Nullable String caPath, @Nullable String keyRequest, @Nullable byte[] initData, @Nullable EncryptionParam encryptionParam, boolean requiresSecureDecryption) {
        // Stores the references as given; the map and array are not copied, so later changes by
        // the caller show through the getters.
        this.protectionSystem = drmSystem;
        this.licenseUrl = licenseUrl;
        this.licenseToken = licenseToken;
        this.requestProperties = requestProperties;
        this.caPath = caPath;
        this.keyRequest = keyRequest;
        this.initData = initData;
        this.encryptionParam = encryptionParam;
        this.requiresSecureDecryption = requiresSecureDecryption;
    }

    // Every bit set in the mask replaces its argument by the default; secure decryption defaults to true.
    public ContentProtection(DrmSystem drmSystem, String licenseUrl, String licenseToken, Map requestProperties, String caPath, String keyRequest, byte[] initData, EncryptionParam encryptionParam, boolean requiresSecureDecryption, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0x80 is tested with == 0 but has the same effect as the other bits: when set, the
        // value becomes null. For example, mask 0x100 with requiresSecureDecryption false still
        // yields true.
        this((i & 1) != 0 ? null : drmSystem, (i & 2) != 0 ? null : licenseUrl, (i & 4) != 0 ? null : licenseToken, (i & 8) != 0 ? null : requestProperties,
                (i & 0x10) != 0 ? null : caPath, (i & 0x20) != 0 ? null : keyRequest, (i & 0x40) != 0 ? null : initData,
                (i & 0x80) == 0 ? encryptionParam : null, (i & 0x100) != 0 ? true : requiresSecureDecryption);
    }

    // Every bit set in the mask keeps the current value of that property.
    public static ContentProtection copy$default(ContentProtection contentProtection, DrmSystem drmSystem, String licenseUrl, String licenseToken, Map requestProperties, String caPath, String keyRequest, byte[] initData, EncryptionParam encryptionParam, boolean requiresSecureDecryption, int i, Object obj) {
        // Example: mask 0x1FE keeps eight current values and takes only the drmSystem argument,
        // giving a copy with a new protection system.
        return contentProtection.copy((i & 1) != 0 ? contentProtection.protectionSystem : drmSystem, (i & 2) != 0 ? contentProtection.licenseUrl : licenseUrl, (i & 4) != 0 ? contentProtection.licenseToken : licenseToken,
                (i & 8) != 0 ? contentProtection.requestProperties : requestProperties, (i & 0x10) != 0 ? contentProtection.caPath : caPath, (i & 0x20) != 0 ? contentProtection.keyRequest : keyRequest,
                (i & 0x40) != 0 ? contentProtection.initData : initData, (i & 0x80) != 0 ? contentProtection.encryptionParam : encryptionParam, (i & 0x100) != 0 ? contentProtection.requiresSecureDecryption : requiresSecureDecryption);
    }

    @Nullable
    public final DrmSystem getProtectionSystem() {
        return this.protectionSystem;
    }

    /** The protection system under the name the proxy engine (media/proxy/ProxyPlayer) reads. */
    @Nullable
    public final DrmSystem getDrmSystem() {
        return this.protectionSystem;
    }

    @Nullable
    public final String getLicenseUrl() {
        return this.licenseUrl;
    }

    @Nullable
    public final String getLicenseToken() {
        return this.licenseToken;
    }

    @Nullable
    public final Map<String, String> getRequestProperties() {
        return this.requestProperties;
    }

    @Nullable
    public final String getCaPath() {
        return this.caPath;
    }

    @Nullable
    public final String getKeyRequest() {
        return this.keyRequest;
    }

    @Nullable
    public final byte[] getInitData() {
        // Returns the stored array itself, so writing into it changes this object and its hash.
        return this.initData;
    }

    @Nullable
    public final EncryptionParam getEncryptionParam() {
        return this.encryptionParam;
    }

    public final boolean isRequiresSecureDecryption() {
        return this.requiresSecureDecryption;
    }

    @NotNull
    public final ContentProtection copy(@Nullable DrmSystem drmSystem, @Nullable String licenseUrl, @Nullable String licenseToken, @Nullable Map<String, String> requestProperties, @Nullable String caPath, @Nullable String keyRequest, @Nullable byte[] initData, @Nullable EncryptionParam encryptionParam, boolean requiresSecureDecryption) {
        // Builds a new instance from exactly the given arguments; to change a single field while
        // keeping the rest, use copy$default.
        return new ContentProtection(drmSystem, licenseUrl, licenseToken, requestProperties, caPath, keyRequest, initData, encryptionParam, requiresSecureDecryption);
    }

    /**
     * The Alias getters return the same fields as the plain getters; contentProtectionToJson reads
     * through them, so both sets must stay in step with the fields.
     */
    @Nullable
    public final String getCaPathAlias() {
        return this.caPath;
    }

    @Nullable
    public final EncryptionParam getEncryptionParamAlias() {
        return this.encryptionParam;
    }

    @Nullable
    public final byte[] getInitDataAlias() {
        return this.initData;
    }

    @Nullable
    public final String getKeyRequestAlias() {
        return this.keyRequest;
    }

    @Nullable
    public final String getLicenseTokenAlias() {
        return this.licenseToken;
    }

    @Nullable
    public final String getLicenseUrlAlias() {
        return this.licenseUrl;
    }

    @Nullable
    public final DrmSystem getProtectionSystemAlias() {
        return this.protectionSystem;
    }

    @Nullable
    public final Map<String, String> getRequestPropertiesAlias() {
        return this.requestProperties;
    }

    public final boolean getRequiresSecureDecryptionAlias() {
        return this.requiresSecureDecryption;
    }

    @Override
    @NotNull
    public String toString() {
        // initData goes through Arrays.toString, so its bytes print as numbers; every field is
        // included.
        return "ContentProtection(protectionSystem=" + this.protectionSystem + ", licenseUrl=" + this.licenseUrl + ", licenseToken=" + this.licenseToken + ", requestProperties=" + this.requestProperties + ", caPath=" + this.caPath + ", keyRequest=" + this.keyRequest + ", initData=" + Arrays.toString(this.initData) + ", encryptionParam=" + this.encryptionParam + ", requiresSecureDecryption=" + this.requiresSecureDecryption + ")";
    }
}
