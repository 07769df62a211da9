/*
 * Supplies ExoPlayer's HLS playlist loader with HlsPlaylistParser instances that all share this
 * factory's features, IntRange, retry count, timeout and delay. ExoPlayer calls the no-argument
 * method for the first playlist, whose kind is not yet known. It calls the two-argument method for
 * media playlists, which also receive the multivariant playlist and the previous snapshot.
 */
package app.exoplayer;

import java.util.Set;

import app.media.PlayerFeature;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class PlaylistLoaderFactory
implements HlsPlaylistParserFactory {
    @NotNull
    private final Set<PlayerFeature> features;
    @Nullable
    private final IntRange listener;
    private final int maxRetries;
    private final long timeoutMs;
    private final long delayMs;

    public PlaylistLoaderFactory(@NotNull Set<? extends PlayerFeature> features, @Nullable IntRange listener, int maxRetries, long timeoutMs, long delayMs) {
        this.features = (Set<PlayerFeature>) features;
        this.listener = listener;
        this.maxRetries = maxRetries;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
    }

    public PlaylistLoaderFactory(Set set, IntRange playlistListener, int maxRetries, long timeoutMs, long delayMs, int mask, DefaultConstructorMarker marker) {
        // Fills defaults by mask: bits 2, 4, 8 and 0x10 reset the IntRange to null and retries,
        // timeout and delay to zero. Bit 1 is not read, so the set is always taken as passed. For
        // example, mask 0x1E gives (set, null, 0, 0, 0).
        this(set, (mask & 2) != 0 ? null : playlistListener, (mask & 4) != 0 ? 0 : maxRetries, (mask & 8) != 0 ? 0L : timeoutMs, (mask & 0x10) == 0 ? delayMs : 0L);
    }

    @Override
    @NotNull
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new HlsPlaylistParser(this.features, this.listener, this.maxRetries, this.timeoutMs, this.delayMs, null, null);
    }

    @Override
    @NotNull
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(@NotNull HlsMultivariantPlaylist multivariantPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        return new HlsPlaylistParser(this.features, this.listener, this.maxRetries, this.timeoutMs, this.delayMs, multivariantPlaylist, previousMediaPlaylist);
    }
}
