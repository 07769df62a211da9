/*
 * Returns a copy of an HLS multivariant playlist made by AdaptiveMediaMapper, with true in one
 * boolean argument and every other argument left to the mask's defaults. VariantFilter passes
 * false in that same position.
 */
package app.exoplayer;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;

public final class PlaylistFlagTransform
implements Function1<HlsMultivariantPlaylist, HlsMultivariantPlaylist> {
    @Override
    @NotNull
    public HlsMultivariantPlaylist invoke(@NotNull HlsMultivariantPlaylist masterPlaylist) {
        return AdaptiveMediaMapper.copyMultivariantPlaylistWithDefaults$default(masterPlaylist, null, null, null, null, null, null, null, null, null, true, null, null, 3583, null);
    }
}
