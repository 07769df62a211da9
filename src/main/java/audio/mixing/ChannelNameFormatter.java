/*
 * Holds mode and path constants and one shared instance whose normalizeChannelName keeps only the
 * text after the first slash.
 */
package audio.mixing;

import app.util.AppUtilsKt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelNameFormatter {
    @NotNull
    public static final ChannelNameFormatter instance;
    @NotNull
    public static final String BINAURAL_MODE = "BINAURAL";
    @NotNull
    public static final String ACHM_PATH = "/ACHM/";
    @NotNull
    public static final String DOWNMIX_MODE = "DOWNMIX";
    private static final String SEPARATOR;

    private ChannelNameFormatter() {
    }

    @Nullable
    public final String normalizeChannelName(@Nullable final String channelName) {
        String name = channelName;
        if (name != null) {
            // Kotlin's substringAfter returns the third argument when no slash is found. For
            // example, "a/b/c" gives "b/c", while "abc" gives "".
            String part = StringsKt.substringAfter(name, "/", "");
            if (part != null) {
                return AppUtilsKt.takeIfNotEmpty(part);
            }
        }
        // Reached for a null input, since substringAfter does not return null.
        return null;
    }

    static {
        ChannelNameFormatter formatter = new ChannelNameFormatter();
        instance = formatter;
        SEPARATOR = "/";
    }
}
