/*
 * Probes the device's Widevine DRM support and gathers its reported properties into a DrmInfo.
 * getDrmInfo delegates to queryDrmInfo, which returns null when the scheme is unsupported or a
 * MediaDrm cannot be created. Otherwise it opens and closes one session, then hands the MediaDrm
 * to readDrmInfo. readDrmInfo reads each property through one of two local helpers that turn a
 * failed read into a fallback string instead of an exception.
 */
package app.playback;

import android.media.MediaDrm;
import android.util.Base64;

import app.media.DrmSystem;

import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Result;

public final class MediaDrmInfoKt {
    /**
     * Looked up once when the class loads and reused for both the support check and the MediaDrm
     * constructor.
     */
    private static final UUID widevineUuid = DrmSystem.WIDEVINE.getUuid();

    private static final DrmInfo readDrmInfo(MediaDrm $this$readDrmInfo) {
        final class PropertyOrDefault extends Lambda<String> implements Function2<String, String, String> {
            public static String invoke$default(PropertyOrDefault self, String property, String defaultValue, int mask, Object marker) {
                // Mask bit 1 replaces the default argument with "<unknown>", which is how every
                // call passing mask 1 below gets that fallback.
                return self.invoke(property, (mask & 1) != 0 ? "<unknown>" : defaultValue);
            }

            @Override
            @NotNull
            public final String invoke(@NotNull String $this$getPropOrDefault, @NotNull String defaultValue) {
                Intrinsics.checkNotNullParameter($this$getPropOrDefault, "$this$getPropOrDefault");
                Intrinsics.checkNotNullParameter(defaultValue, "default");
                Object obj;
                // Any Throwable from getPropertyString becomes a Result failure, and the failure
                // is then swapped for defaultValue rather than rethrown.
                try {
                    obj = $this$readDrmInfo.getPropertyString($this$getPropOrDefault);
                } catch (Throwable e) {
                    obj = ResultKt.createFailure(e);
                }
                String str = (String) (obj instanceof Result.Failure ? defaultValue : obj);
                Intrinsics.checkNotNullExpressionValue(str, "kotlin.runCatching { med\u2026) }.getOrDefault(default)");
                return str;
            }

            PropertyOrDefault() {
                super(2);
            }
        }
        // Each helper closes over the MediaDrm parameter, so both read from the same instance.
        PropertyOrDefault getPropOrDefault = new PropertyOrDefault();
        final class BytePropertyOrDefault extends Lambda<String> implements Function2<String, String, String> {
            public static String invoke$default(BytePropertyOrDefault self, String property, String defaultValue, int mask, Object marker) {
                return self.invoke(property, (mask & 1) != 0 ? "<unknown>" : defaultValue);
            }

            @Override
            public final String invoke(@NotNull String $this$getBytePropOrDefault, @NotNull String defaultValue) {
                Intrinsics.checkNotNullParameter($this$getBytePropOrDefault, "$this$getBytePropOrDefault");
                Intrinsics.checkNotNullParameter(defaultValue, "default");
                Object obj;
                try {
                    // Byte-array properties are Base64-encoded into a string; a failed read or
                    // encode yields defaultValue instead.
                    obj = Base64.encodeToString($this$readDrmInfo.getPropertyByteArray($this$getBytePropOrDefault), 2);
                } catch (Throwable e) {
                    obj = ResultKt.createFailure(e);
                }
                return (String) (obj instanceof Result.Failure ? defaultValue : obj);
            }

            BytePropertyOrDefault() {
                super(2);
            }
        }
        BytePropertyOrDefault getBytePropOrDefault = new BytePropertyOrDefault();
        Object companion = DrmInfo.Companion;
        String vendor = PropertyOrDefault.invoke$default(getPropOrDefault, "vendor", (String) null, 1, (Object) null);
        String version = PropertyOrDefault.invoke$default(getPropOrDefault, "version", (String) null, 1, (Object) null);
        String description = PropertyOrDefault.invoke$default(getPropOrDefault, "description", (String) null, 1, (Object) null);
        String algorithms = PropertyOrDefault.invoke$default(getPropOrDefault, "algorithms", (String) null, 1, (Object) null);
        // The raw security level string is mapped to a number; an unreadable property becomes
        // "<unknown>" and therefore -1.
        int securityLevel = parseSecurityLevel(PropertyOrDefault.invoke$default(getPropOrDefault, "securityLevel", (String) null, 1, (Object) null));
        String systemId = PropertyOrDefault.invoke$default(getPropOrDefault, "systemId", (String) null, 1, (Object) null);
        String privacyMode = PropertyOrDefault.invoke$default(getPropOrDefault, "privacyMode", (String) null, 1, (Object) null);
        String sessionSharing = PropertyOrDefault.invoke$default(getPropOrDefault, "sessionSharing", (String) null, 1, (Object) null);
        String usageReportingSupport = PropertyOrDefault.invoke$default(getPropOrDefault, "usageReportingSupport", (String) null, 1, (Object) null);
        String appId = PropertyOrDefault.invoke$default(getPropOrDefault, "appId", (String) null, 1, (Object) null);
        String origin = PropertyOrDefault.invoke$default(getPropOrDefault, "origin", (String) null, 1, (Object) null);
        String hdcpLevel = PropertyOrDefault.invoke$default(getPropOrDefault, "hdcpLevel", (String) null, 1, (Object) null);
        String maxHdcpLevel = PropertyOrDefault.invoke$default(getPropOrDefault, "maxHdcpLevel", (String) null, 1, (Object) null);
        // Session counts use "0" as fallback and toIntOrNull, so a non-numeric value such as "abc"
        // becomes 0, while "16" becomes 16.
        Integer maxSessions = StringsKt.toIntOrNull(getPropOrDefault.invoke("maxNumberOfSessions", "0"));
        int maxNumberOfSessions = maxSessions != null ? maxSessions.intValue() : 0;
        Integer openSessions = StringsKt.toIntOrNull(getPropOrDefault.invoke("numberOfOpenSessions", "0"));
        int numberOfOpenSessions = openSessions != null ? openSessions.intValue() : 0;
        // Device and provisioning IDs and the service certificate are byte properties, read
        // through the Base64 helper.
        String property = "deviceUniqueId";
        String deviceUniqueId = BytePropertyOrDefault.invoke$default(getBytePropOrDefault, property, (String) null, 1, (Object) null);
        Intrinsics.checkNotNullExpressionValue(deviceUniqueId, "MediaDrm.PROPERTY_DEVICE\u2026ID.getBytePropOrDefault()");
        String property2 = "provisioningUniqueId";
        String provisioningUniqueId = BytePropertyOrDefault.invoke$default(getBytePropOrDefault, property2, (String) null, 1, (Object) null);
        Intrinsics.checkNotNullExpressionValue(provisioningUniqueId, "\"provisioningUniqueId\".getBytePropOrDefault()");
        String property3 = "serviceCertificate";
        String serviceCertificate = BytePropertyOrDefault.invoke$default(getBytePropOrDefault, property3, (String) null, 1, (Object) null);
        Intrinsics.checkNotNullExpressionValue(serviceCertificate, "\"serviceCertificate\".getBytePropOrDefault()");
        // Fields are passed positionally, so their order must match the DrmInfo constructor's
        // parameters.
        DrmInfo drmInfo = new DrmInfo(vendor, version, description, algorithms, securityLevel, systemId, privacyMode, sessionSharing, usageReportingSupport, appId, origin, hdcpLevel, maxHdcpLevel, maxNumberOfSessions, numberOfOpenSessions, deviceUniqueId, provisioningUniqueId, serviceCertificate);
        return drmInfo;
    }

    private static final int parseSecurityLevel(String $this$parseSecurityLevel) {
        // The string's hash narrows the choice and equals confirms it, so only the exact strings
        // "L1", "L2" and "L3" map to 1, 2 and 3; anything else, including "<unknown>", returns -1.
        int hashCode = $this$parseSecurityLevel.hashCode();
        if (hashCode != 2405) {
            if (hashCode != 2406) {
                if (hashCode == 2407 && $this$parseSecurityLevel.equals("L3")) {
                    return 3;
                }
            } else if ($this$parseSecurityLevel.equals("L2")) {
                return 2;
            }
        } else if ($this$parseSecurityLevel.equals("L1")) {
            return 1;
        }
        return -1;
    }

    private static final DrmInfo queryDrmInfo() {
        // Without Widevine support no MediaDrm is created and the result is null.
        if (!MediaDrm.isCryptoSchemeSupported(widevineUuid)) {
            return null;
        }
        Object result;
        // Construction failures are caught as a Result failure and turned into null, so getDrmInfo
        // returns null instead of throwing.
        try {
            result = new MediaDrm(widevineUuid);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        MediaDrm mediaDrm = (MediaDrm) (result instanceof Result.Failure ? null : result);
        if (mediaDrm == null) {
            return null;
        }
        // Open and close one session; a failure here is ignored.
        try {
            byte[] sessionId = mediaDrm.openSession();
            mediaDrm.closeSession(sessionId);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        // Properties are read with the probe session already closed, including the session-count
        // properties.
        return readDrmInfo(mediaDrm);
    }

    /**
     * Returns null when Widevine is missing or MediaDrm creation fails; each call builds a new
     * MediaDrm and probe session.
     */
    public static final DrmInfo getDrmInfo() {
        return queryDrmInfo();
    }
}
