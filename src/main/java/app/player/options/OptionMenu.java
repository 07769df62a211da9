package app.player.options;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The option dialog's menu when its creator names none. */
public final class OptionMenu {
    @NotNull
    public static final Companion Companion = new Companion();

    private OptionMenu() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Every option, in the dialog's order: quality, subtitles, speed, scale mode. */
        @NotNull
        public List<OptionType> getDefaultMenuItems() {
            return Arrays.asList(OptionType.VIDEO_QUALITY, OptionType.TEXT_TRACK, OptionType.PLAYBACK_SPEED, OptionType.SCALE_MODE);
        }
    }
}
