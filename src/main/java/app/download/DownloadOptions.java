/*
 * Declares the download on/off switch and the parallel limit that implementers must supply.
 * DownloadOptionsDefaults offers static helpers returning true and 10.
 */
package app.download;

import org.jetbrains.annotations.NotNull;

/**
 * 다운로드 설정
 */
public interface DownloadOptions {
    /**
     * 활성화 여부
     */
    boolean isEnabled();

    /**
     * 최대 동시 다운로드 수
     */
    int getParallelism();

    final class DownloadOptionsDefaults {
        /**
         * DEFAULT_ENABLED and DEFAULT_PARALLELISM here resolve to the interface fields at the end
         * of the file, not to DownloadOptionsConstants, so the two sets of values must be kept
         * equal.
         */
        public static boolean isEnabled(@NotNull DownloadOptions self) {
            return DEFAULT_ENABLED;
        }

        public static int getParallelism(@NotNull DownloadOptions self) {
            return DEFAULT_PARALLELISM;
        }
    }

    final class DownloadOptionsConstants {
        /**
         * 기본 동시 다운로드 수
         */
        public static final int DEFAULT_PARALLELISM = 10;
        /**
         * 기본 활성화 여부
         */
        public static final boolean DEFAULT_ENABLED = true;

        static final DownloadOptionsConstants INSTANCE = new DownloadOptionsConstants();

        private DownloadOptionsConstants() {
        }
    }

    /**
     * [DownloadOptionsConstants] 상수를 참조하기 위해 사용하는 지시자
     */
    @NotNull
    DownloadOptionsConstants CONSTANTS = DownloadOptionsConstants.INSTANCE;
    int DEFAULT_PARALLELISM = 10;
    boolean DEFAULT_ENABLED = true;
}
