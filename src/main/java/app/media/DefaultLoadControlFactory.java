/*
 * Builds PlaybackParams for a Media: a buffer value chosen by whether the media is live, the
 * source type from its metadata, and fixed buffer thresholds when multiple tracks are enabled.
 * Static callers use createFor and the factory interface uses create, and both delegate to the
 * shared Companion.build.
 */
package app.media;

import android.content.Context;
import app.player.Player;
import app.player.PlaybackParams;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;

// Default implementation
public class DefaultLoadControlFactory implements PlaybackParams.Factory
{
    public static final @NotNull Companion companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        @JvmStatic
        public final @NotNull PlaybackParams build(@NotNull Context context, @NotNull Media media) {
            final PlaybackParams builder = new PlaybackParams();
            // Live media gets 1,000,000 and any other media gets 750,000.
            builder.setBufferUs(media.isLive() ? 1_000_000L : 750_000L);
            builder.setSourceType(media.getMediaMeta().getType());

            // Only multi-track media overrides these four thresholds; otherwise they keep whatever
            // a new PlaybackParams starts with.
            if(media.isMultiTrackEnabled()) {
                builder.setMinBuffer(2_000);
                builder.setMaxBuffer(4_000);
                builder.setBufferForPlayback(1_000);
                builder.setBufferForPlaybackAfterRebuffer(1_000);
            }

            return builder;
        }
    }

    @JvmStatic
    public static @NotNull PlaybackParams createFor(@NotNull  Context context, @NotNull  Media media) {
        return companion.build(context, media);
    }

    @Override
    public @NotNull PlaybackParams create(@NotNull Media media)
    {
        // The interface method receives no Context, so it takes one from the Player singleton.
        return companion.build(Player.companion.getInstance().getContext(), media);
    }
}
