package app.download;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Download settings of a video: the wanted quality (0 = the default resolution), whether the
 * offline license is fetched, whether the cover image is stored (isEnabled) and the free-space
 * share the download needs (getParallelism, see DownloadManager.ensureFreeSpace).
 */
public final class VideoDownloadParams implements DownloadOptions {
    private final int quality;
    private final boolean licenseDownloadEnabled;
    private final boolean enabled;
    private final int parallelism;

    public VideoDownloadParams(int quality, boolean licenseDownloadEnabled, boolean enabled, int parallelism) {
        this.quality = quality;
        this.licenseDownloadEnabled = licenseDownloadEnabled;
        this.enabled = enabled;
        this.parallelism = parallelism;
    }

    /** Kotlin's default-argument form: bits 1, 2, 4, 8 take the defaults 0, true, DEFAULT_ENABLED, DEFAULT_PARALLELISM. */
    public VideoDownloadParams(int quality, boolean licenseDownloadEnabled, boolean enabled, int parallelism, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : quality, (mask & 2) != 0 || licenseDownloadEnabled,
                (mask & 4) != 0 ? DownloadOptions.DEFAULT_ENABLED : enabled,
                (mask & 8) != 0 ? DownloadOptions.DEFAULT_PARALLELISM : parallelism);
    }

    public int getQuality() {
        return quality;
    }

    public boolean isLicenseDownloadEnabled() {
        return licenseDownloadEnabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getParallelism() {
        return parallelism;
    }
}
