package app.player.options;

import android.content.Context;

import ads2.VideoTrack;
import app.media.MediaText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Names the option dialog's rows and its current choices. */
public interface NameProvider {
    @NotNull
    OptionLabel getVideoQualityName(@NotNull Context context, @Nullable VideoTrack track);

    /** {@code track} null is "no subtitles". */
    @NotNull
    OptionLabel getTextTrackName(@NotNull Context context, @Nullable MediaText track);

    /** {@code speed} in percent, as the player gives it. */
    @NotNull
    OptionLabel getSpeedName(@NotNull Context context, int speed);

    @NotNull
    OptionLabel getScaleModeName(@NotNull Context context, int scaleMode);
}
