/*
 * Builds int arrays indexed by enum ordinal, giving each listed constant a small case number
 * starting at 1 and leaving unlisted constants at 0. The arrays are filled once in the static
 * initializer, so a lookup such as STREAM_TYPE_ORDINALS[type.ordinal()] yields 1 for HLS, 2 for
 * DASH and 0 for any other stream type.
 */
package app.player;

import app.media.StreamType;

/**
 * Ordinal lookup tables used by switches over enum values.
 */
public final class SwitchMaps {
    public static final int[] ROLE_ORDINALS = new int[PlayerBinding.Role.values().length];
    public static final int[] ROLE_ORDINALS_SECONDARY;
    public static final int[] ENGINE_STATE_ORDINALS;
    public static final int[] STREAM_TYPE_ORDINALS;
    public static final int[] HELPER_ROLE_ORDINALS;

    static {
        PlayerBinding.Role delegate = PlayerBinding.Role.DELEGATE;
        ROLE_ORDINALS[delegate.ordinal()] = 1;
        PlayerBinding.Role helper = PlayerBinding.Role.HELPER;
        ROLE_ORDINALS[helper.ordinal()] = 2;
        ROLE_ORDINALS_SECONDARY = new int[PlayerBinding.Role.values().length];
        ROLE_ORDINALS_SECONDARY[delegate.ordinal()] = 1;
        ROLE_ORDINALS_SECONDARY[helper.ordinal()] = 2;
        ENGINE_STATE_ORDINALS = new int[PlaybackEngine.State.values().length];
        ENGINE_STATE_ORDINALS[PlaybackEngine.State.PAUSED.ordinal()] = 1;
        ENGINE_STATE_ORDINALS[PlaybackEngine.State.PLAYING.ordinal()] = 2;
        ENGINE_STATE_ORDINALS[PlaybackEngine.State.BUFFERING.ordinal()] = 3;
        ENGINE_STATE_ORDINALS[PlaybackEngine.State.FINISHED.ordinal()] = 4;
        STREAM_TYPE_ORDINALS = new int[StreamType.values().length];
        STREAM_TYPE_ORDINALS[StreamType.HLS.ordinal()] = 1;
        STREAM_TYPE_ORDINALS[StreamType.DASH.ordinal()] = 2;
        // This table maps only HELPER, to 1, so DELEGATE reads 0 here but 1 in the two role tables
        // above.
        HELPER_ROLE_ORDINALS = new int[PlayerBinding.Role.values().length];
        HELPER_ROLE_ORDINALS[helper.ordinal()] = 1;
    }
}
