package app.player.options;

import android.content.Context;

import ads2.VideoTrack;
import app.media.MediaText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The option dialog's names: a quality as "AUTO" or its resolution ("1080p", as the quality options name them),
 * a subtitle by its display name ("Off" for none), a speed as a factor ("1.25x"), the scale modes the dialog
 * offers as "Fill" (0) and "Crop" (2).
 */
public class DefaultNameProvider implements NameProvider {

    @NotNull
    @Override
    public OptionLabel getVideoQualityName(@NotNull Context context, @Nullable VideoTrack track) {
        String name = track == null || track.isAuto() ? "AUTO" : track.getResolution() + "p";
        return label(name);
    }

    @NotNull
    @Override
    public OptionLabel getTextTrackName(@NotNull Context context, @Nullable MediaText track) {
        if (track == null) {
            return label("Off");
        }
        String name = track.getDisplayName();
        return label(name != null && !name.isEmpty() ? name : track.getLanguage());
    }

    @NotNull
    @Override
    public OptionLabel getSpeedName(@NotNull Context context, int speed) {
        String factor = java.math.BigDecimal.valueOf(speed, 2).stripTrailingZeros().toPlainString();
        return label((factor.contains(".") ? factor : factor + ".0") + "x");
    }

    @NotNull
    @Override
    public OptionLabel getScaleModeName(@NotNull Context context, int scaleMode) {
        return label(scaleMode == 0 ? "Fill" : scaleMode == 2 ? "Crop" : String.valueOf(scaleMode));
    }

    private static OptionLabel label(String text) {
        return new OptionLabel(text != null ? text : "", "", "", "");
    }
}
