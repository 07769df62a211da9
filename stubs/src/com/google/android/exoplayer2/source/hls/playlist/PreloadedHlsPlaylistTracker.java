/*
 * STAND-IN (stubs/): the patched ExoPlayer's preloaded-playlist tracker (stock ExoPlayer 2.19.1 has none), which the
 * player uses for a VOD whose HLS playlists come with its play info (HLS_FAST_CONVERT). It fetches nothing: each
 * playlist is built from those templates by the project's app.exoplayer.HlsPlaylistLoader (the multivariant playlist
 * under the manifest's key, a media playlist under a rendition's). The first variant is the primary playlist.
 */
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import android.util.LruCache;

import androidx.annotation.Nullable;

import app.exoplayer.HlsPlaylistLoader;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import media.variant.HlsManifestParam;

public final class PreloadedHlsPlaylistTracker implements HlsPlaylistTracker {

    /** A tracker factory over the play info's playlists. */
    public static HlsPlaylistTracker.Factory factory(List<HlsManifestParam> playlists) {
        return (dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory) -> new PreloadedHlsPlaylistTracker(playlists);
    }

    private final List<HlsManifestParam> playlists;
    private final LruCache<String, HlsPlaylist> cache = new LruCache<>(16);
    private final Map<Uri, HlsMediaPlaylist> snapshots = new HashMap<>();
    private final CopyOnWriteArrayList<PlaylistEventListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable private HlsMultivariantPlaylist multivariantPlaylist;
    @Nullable private IOException error;
    private long initialStartTimeUs = C.TIME_UNSET;

    private PreloadedHlsPlaylistTracker(List<HlsManifestParam> playlists) {
        this.playlists = playlists;
    }

    @Override
    public void start(Uri initialPlaylistUri, MediaSourceEventListener.EventDispatcher eventDispatcher,
            PrimaryPlaylistListener primaryPlaylistListener) {
        HlsPlaylist playlist = load(initialPlaylistUri);
        if (playlist == null) return;
        multivariantPlaylist = playlist instanceof HlsMultivariantPlaylist
                ? (HlsMultivariantPlaylist) playlist
                : HlsMultivariantPlaylist.createSingleVariantMultivariantPlaylist(playlist.baseUri);
        Uri primaryUrl = multivariantPlaylist.mediaPlaylistUrls.get(0);
        HlsMediaPlaylist primary = playlist instanceof HlsMediaPlaylist ? (HlsMediaPlaylist) playlist : snapshot(primaryUrl);
        if (primary == null) return;
        snapshots.put(primaryUrl, primary);
        initialStartTimeUs = primary.startTimeUs;
        primaryPlaylistListener.onPrimaryPlaylistRefreshed(primary);
    }

    @Nullable
    private HlsPlaylist load(Uri uri) {
        HlsPlaylistLoader loader = new HlsPlaylistLoader(uri, playlists, cache);
        try {
            loader.load();
        } catch (IOException e) {
            error = e;
            return null;
        }
        cache.put(uri.toString(), loader.getCurrentPlaylist());
        return loader.getCurrentPlaylist();
    }

    @Nullable
    private HlsMediaPlaylist snapshot(Uri url) {
        HlsMediaPlaylist playlist = snapshots.get(url);
        if (playlist == null) {
            HlsPlaylist loaded = load(url);
            if (loaded instanceof HlsMediaPlaylist) {
                playlist = (HlsMediaPlaylist) loaded;
                snapshots.put(url, playlist);
            }
        }
        return playlist;
    }

    @Override
    public void stop() {
        snapshots.clear();
        multivariantPlaylist = null;
        error = null;
    }

    @Override
    public void addListener(PlaylistEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlaylistEventListener listener) {
        listeners.remove(listener);
    }

    @Nullable
    @Override
    public HlsMultivariantPlaylist getMultivariantPlaylist() {
        return multivariantPlaylist;
    }

    @Nullable
    @Override
    public HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback) {
        return snapshot(url);
    }

    @Override
    public long getInitialStartTimeUs() {
        return initialStartTimeUs;
    }

    @Override
    public boolean isSnapshotValid(Uri url) {
        return snapshots.containsKey(url);
    }

    @Override
    public void maybeThrowPrimaryPlaylistRefreshError() throws IOException {
        if (error != null) throw error;
    }

    @Override
    public void maybeThrowPlaylistRefreshError(Uri url) throws IOException {
        maybeThrowPrimaryPlaylistRefreshError();
    }

    @Override
    public boolean excludeMediaPlaylist(Uri playlistUrl, long exclusionDurationMs) {
        return false;
    }

    @Override
    public void refreshPlaylist(Uri url) {
        if (snapshot(url) != null) {
            for (PlaylistEventListener listener : listeners) listener.onPlaylistChanged();
        }
    }

    @Override
    public boolean isLive() {
        return false;
    }
}
