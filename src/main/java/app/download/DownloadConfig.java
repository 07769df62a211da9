/*
 * Holds three download settings as an immutable value: the parallel download limit, the minimum
 * retry count and the progress update interval in milliseconds. Values come in through one of
 * three constructors: the plain one, the no-argument one that uses the DEFAULT_ constants, or the
 * mask constructor that swaps in defaults bit by bit. copy and copyWithDefaults$default build new
 * instances instead of changing an existing one. equals, hashCode and toString all cover the same
 * three fields in the same order.
 */
package app.download;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 다운로드 구성.
 *
 * @property maxParallelDownloads 최대 동시 다운로드 개수. 기본값은 [DEFAULT_MAX_PARALLEL_DOWNLOADS] 이다.
 * @property minRetryCount 최소 재시도 횟수. 기본값은 [DEFAULT_MIN_RETRY_COUNT] 이다.
 * @property progressUpdateIntervalMillis 진행율 업데이트 간격 (밀리초). 기본값은 [DEFAULT_PROGRESS_UPDATE_INTERVAL_MILLIS] 이다.
 */
public final class DownloadConfig {
    public static final int DEFAULT_MAX_PARALLEL_DOWNLOADS = 3;
    public static final int DEFAULT_MIN_RETRY_COUNT = 5;
    public static final long DEFAULT_PROGRESS_UPDATE_INTERVAL_MILLIS = 1000;
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int maxParallelDownloads;
    private final int minRetryCount;
    private final long progressUpdateIntervalMillis;

    /**
     * Stores the values with no range checks, so zero or negative limits pass through unchanged.
     */
    public DownloadConfig(int maxParallelDownloads, int minRetryCount, long progressUpdateIntervalMillis) {
        this.maxParallelDownloads = maxParallelDownloads;
        this.minRetryCount = minRetryCount;
        this.progressUpdateIntervalMillis = progressUpdateIntervalMillis;
    }

    public DownloadConfig() {
        this(DEFAULT_MAX_PARALLEL_DOWNLOADS, DEFAULT_MIN_RETRY_COUNT, DEFAULT_PROGRESS_UPDATE_INTERVAL_MILLIS);
    }

    /**
     * defaultMask 에 설정된 비트의 인자는 기본값으로 대체한다.
     */
    public DownloadConfig(int maxParallelDownloads, int minRetryCount, long progressUpdateIntervalMillis, int defaultMask,
            DefaultConstructorMarker marker) {
        // Bit 1 selects maxParallelDownloads, bit 2 minRetryCount and bit 4
        // progressUpdateIntervalMillis. For example, mask 5 with arguments (8, 2, 250) gives (3,
        // 2, 1000).
        this((defaultMask & 1) != 0 ? DEFAULT_MAX_PARALLEL_DOWNLOADS : maxParallelDownloads,
                (defaultMask & 2) != 0 ? DEFAULT_MIN_RETRY_COUNT : minRetryCount,
                (defaultMask & 4) != 0 ? DEFAULT_PROGRESS_UPDATE_INTERVAL_MILLIS : progressUpdateIntervalMillis);
    }

    /**
     * A set bit here keeps the value already held by downloadConfig, not the class default. With a
     * config of (3, 5, 1000), mask 2 and arguments (6, 9, 500), the result is (6, 5, 500). The
     * last parameter is never read.
     */
    public static DownloadConfig copyWithDefaults$default(
            DownloadConfig downloadConfig,
            int maxParallelDownloads,
            int minRetryCount,
            long progressUpdateIntervalMillis,
            int defaultMask,
            Object ignored
    ) {
        if ((defaultMask & 1) != 0) {
            maxParallelDownloads = downloadConfig.maxParallelDownloads;
        }

        if ((defaultMask & 2) != 0) {
            minRetryCount = downloadConfig.minRetryCount;
        }

        if ((defaultMask & 4) != 0) {
            progressUpdateIntervalMillis = downloadConfig.progressUpdateIntervalMillis;
        }

        return downloadConfig.copy(maxParallelDownloads, minRetryCount, progressUpdateIntervalMillis);
    }

    /**
     * 최대 동시 다운로드 개수
     */
    public final int getMaxParallelDownloads() {
        return this.maxParallelDownloads;
    }

    /**
     * 최소 재시도 횟수
     */
    public final int getMinRetryCount() {
        return this.minRetryCount;
    }

    /**
     * 진행율 업데이트 간격 (밀리초)
     */
    public final long getProgressUpdateIntervalMillis() {
        return this.progressUpdateIntervalMillis;
    }

    @NotNull
    public final DownloadConfig copy(int maxParallelDownloads, int minRetryCount, long progressUpdateIntervalMillis) {
        return new DownloadConfig(maxParallelDownloads, minRetryCount, progressUpdateIntervalMillis);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A same-reference comparison is equal at once; otherwise the other object must be a
        // DownloadConfig whose three fields all match.
        if (this != obj) {
            if (!(obj instanceof DownloadConfig)) {
                return false;
            } else {
                DownloadConfig downloadConfig = (DownloadConfig) obj;
                if (
                        this.maxParallelDownloads != downloadConfig.maxParallelDownloads
                                || this.minRetryCount != downloadConfig.minRetryCount
                                || this.progressUpdateIntervalMillis != downloadConfig.progressUpdateIntervalMillis
                ) {
                    return false;
                }
            }
        }

        return true;
    }

    public final int component1() {
        return this.maxParallelDownloads;
    }

    public final int component2() {
        return this.minRetryCount;
    }

    public final long component3() {
        return this.progressUpdateIntervalMillis;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and the long goes through Long.hashCode. The
        // defaults give (3*31+5)*31+1000 = 4038.
        return (
                (
                        maxParallelDownloads * 31
                                + minRetryCount
                ) * 31
                        + Long.hashCode(progressUpdateIntervalMillis)
        );
    }

    @NotNull
    @Override
    public String toString() {
        return "DownloadConfig(maxParallelDownloads=" + maxParallelDownloads + ", minRetryCount=" + minRetryCount + ", progressUpdateIntervalMillis=" + progressUpdateIntervalMillis + ")";
    }

    /**
     * Holds no state or members; it only backs the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
