/*
 * Builds PlaybackParams values by copying a base instance through PlaybackParams.copy$default,
 * where the mask argument decides which positional arguments replace the base's values.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaybackConfigs {

    /**
     * Only zero, null and false placeholders are passed, so the result's fields come from DEFAULT
     * wherever the mask keeps the originals.
     */
    @NotNull
    public static final PlaybackParams defaultConfig() {
        // 마스크에 설정된 비트의 인자는 원본 값을 유지합니다.
        return PlaybackParams.copy$default(
            PlaybackParams.DEFAULT,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            null,
            null,
            null,
            false,
            false,
            0,
            false,
            0,
            0,
            null,
            536870911,
            null
        );
    }

    @NotNull
    public static final PlaybackParams configWithOverrides(@Nullable PlaybackParams params) {
        // A null argument falls back to DEFAULT, so the overrides are applied on top of the
        // default parameters.
        params = (params != null) ? params : PlaybackParams.DEFAULT;

        // Supplies 10000 twice, 1000 four times and 0.6f in their positions; a different mask than
        // defaultConfig's decides which of these replace the base values.
        return PlaybackParams.copy$default(
            params,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            10000,
            10000,
            1000,
            1000,
            1000,
            1000,
            0,
            0,
            0.6f,
            0,
            0,
            0,
            null,
            null,
            null,
            false,
            false,
            0,
            false,
            0,
            0,
            null,
            536830079,
            null
        );
    }

    /**
     * When bit 1 of mask is set, the passed params are ignored and null is used, so the result is
     * DEFAULT with the overrides; with mask 0 the given params are the base.
     */
    public static PlaybackParams configWithOverrides$default(PlaybackParams params, int mask, Object marker) {
        return configWithOverrides((mask & 1) != 0 ? null : params);
    }
}
