/*
 * Combines the audio-cloud parameters with the download switches and gives Java callers static
 * default getters. isEnabled and getParallelism come from DownloadOptionsDefaults (true and 10),
 * while quality, URL expiration time and ratio, and accepted codecs are delegated to DefaultImpls.
 */
package app.download;

import com.naver.prismplayer.api.audioplatform.AudioCloudParams;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 다운로드에 사용할 파라미터를 정의한다.
 */
public interface AudioCloudDownloadParams extends AudioCloudParams, DownloadOptions {
    /**
     * Each helper takes the instance as self and forwards it, so an implementer can return these
     * values from its own overrides.
     */
    final class AudioCloudDownloadParamsDefaults {
        public static boolean isEnabled(@NotNull AudioCloudDownloadParams self) {
            return DownloadOptionsDefaults.isEnabled(self);
        }

        public static int getParallelism(@NotNull AudioCloudDownloadParams self) {
            return DownloadOptionsDefaults.getParallelism(self);
        }

        @NotNull
        public static Quality getQuality(@NotNull AudioCloudDownloadParams self) {
            return DefaultImpls.getQuality(self);
        }

        public static int getUrlExpirationTime(@NotNull AudioCloudDownloadParams self) {
            return DefaultImpls.getUrlExpirationTime(self);
        }

        public static float getUrlExpirationRatio(@NotNull AudioCloudDownloadParams self) {
            return DefaultImpls.getUrlExpirationRatio(self);
        }

        @NotNull
        public static List<Codec> getAcceptCodecs(@NotNull AudioCloudDownloadParams self) {
            return DefaultImpls.getAcceptCodecs(self);
        }
    }
}
