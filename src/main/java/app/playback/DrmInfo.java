package app.playback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * The Widevine MediaDrm properties that MediaDrmInfoKt reads, as read ("<unknown>" where a read failed).
 */
public final class DrmInfo {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final String vendor;
    public final String version;
    public final String description;
    public final String algorithms;
    /** 1 to 3 for L1 to L3, -1 for anything else. */
    public final int securityLevel;
    public final String systemId;
    public final String privacyMode;
    public final String sessionSharing;
    public final String usageReportingSupport;
    public final String appId;
    public final String origin;
    public final String hdcpLevel;
    public final String maxHdcpLevel;
    public final int maxNumberOfSessions;
    public final int numberOfOpenSessions;
    /** Base64 (no wrap) of the byte properties. */
    public final String deviceUniqueId;
    public final String provisioningUniqueId;
    public final String serviceCertificate;

    public DrmInfo(String vendor, String version, String description, String algorithms, int securityLevel,
            String systemId, String privacyMode, String sessionSharing, String usageReportingSupport, String appId,
            String origin, String hdcpLevel, String maxHdcpLevel, int maxNumberOfSessions, int numberOfOpenSessions,
            String deviceUniqueId, String provisioningUniqueId, String serviceCertificate) {
        this.vendor = vendor;
        this.version = version;
        this.description = description;
        this.algorithms = algorithms;
        this.securityLevel = securityLevel;
        this.systemId = systemId;
        this.privacyMode = privacyMode;
        this.sessionSharing = sessionSharing;
        this.usageReportingSupport = usageReportingSupport;
        this.appId = appId;
        this.origin = origin;
        this.hdcpLevel = hdcpLevel;
        this.maxHdcpLevel = maxHdcpLevel;
        this.maxNumberOfSessions = maxNumberOfSessions;
        this.numberOfOpenSessions = numberOfOpenSessions;
        this.deviceUniqueId = deviceUniqueId;
        this.provisioningUniqueId = provisioningUniqueId;
        this.serviceCertificate = serviceCertificate;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
