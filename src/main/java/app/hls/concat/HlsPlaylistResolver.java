/*
 * Serves playlist bytes for a uri from a ManifestResource, either from its stored raw streams or
 * by regenerating HLS playlists from its parameters. The constructor turns each HLS parameter set
 * into a PlaylistEntry that pairs a MasterPlaylist with its MediaPlaylists, keyed by variant key
 * and kept in the parameters' order. loadPlaylistBytes checks the raw streams first. It then tries
 * to match a master uri and serialize that master, and finally looks the uri up as a media
 * playlist key. The entry list is filled once in the constructor and only read afterwards.
 */
package app.hls.concat;

import app.media.ManifestResource;

import kotlin.io.ByteStreamsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import media.variant.MasterPlaylist;
import media.variant.MediaPlaylist;
import hls.HlsVariant;
import media.variant.HlsManifestParam;

public final class HlsPlaylistResolver {
  /**
   * Kept so each load reads the current streams map, while the HLS params are read only once, in
   * the constructor.
   */
  private final ManifestResource manifestResource;
  private final List<PlaylistEntry> playlists;

  public HlsPlaylistResolver(ManifestResource manifestResource) {
    this.manifestResource = manifestResource;
    this.playlists = new ArrayList<>();
    List<HlsManifestParam> hlsParams = manifestResource.getHlsParams();
    // With no HLS params the list stays empty, and loadPlaylistBytes can then answer only from raw
    // streams.
    if (hlsParams != null) {
      for (HlsManifestParam param : hlsParams) {
        MasterPlaylist masterPlaylist = new MasterPlaylist(param.getKey(), param.getVersion());
        Map<String, HlsVariant> playlistSources = param.getVariants();
        // LinkedHashMap keeps the variant order, which is the order later handed to MasterPlaylist
        // when the master is serialized.
        Map<String, MediaPlaylist> mediaPlaylists = new LinkedHashMap<>(playlistSources.size());
        for (Map.Entry<String, HlsVariant> entry : playlistSources.entrySet()) {
          mediaPlaylists.put(entry.getKey(), new MediaPlaylist(entry.getValue()));
        }
        PlaylistEntry playlistEntry = new PlaylistEntry(masterPlaylist, mediaPlaylists);
        playlists.add(playlistEntry);
      }
    }
  }

  /**
   * Returns the first entry whose master uri equals the requested uri and that holds at least one
   * media playlist. An entry with a matching uri but an empty map is skipped, and the search goes
   * on. A null uri matches an entry whose master uri is null.
   */
  private PlaylistEntry findPlaylistEntry(List<PlaylistEntry> playlists, String uri) {
    for (PlaylistEntry playlist : playlists) {
      MasterPlaylist masterPlaylistInfo = playlist.getMasterPlaylistInfo();
      if (Objects.equals(masterPlaylistInfo != null ? masterPlaylistInfo.getUri() : null, uri)) {
        Map<String, MediaPlaylist> mediaPlaylistMap = playlist.getMediaPlaylistMap();
        Collection<MediaPlaylist> mediaPlaylists = mediaPlaylistMap != null ? mediaPlaylistMap.values() : null;
        if (!(mediaPlaylists == null || mediaPlaylists.isEmpty())) {
          return playlist;
        }
      }
    }

    return null;
  }

  /**
   * Looks the uri up as a variant key in each entry's map. The first entry that holds it wins, so
   * when two parameter sets share a key the earlier one is served.
   */
  private MediaPlaylist findMediaPlaylist(List<PlaylistEntry> playlists, String uri) {
    for (PlaylistEntry playlist : playlists) {
      Map<String, MediaPlaylist> mediaPlaylistMap = playlist.getMediaPlaylistMap();
      MediaPlaylist mediaPlaylist = mediaPlaylistMap != null ? mediaPlaylistMap.get(uri) : null;
      if (mediaPlaylist != null) {
        return mediaPlaylist;
      }
    }

    return null;
  }

  /**
   * Loads playlist to bytes, if HLS Packager resolves playlist then it applies package logic
   */
  public final byte[] loadPlaylistBytes(String uri) throws IOException {
    // Raw streams take priority: if the uri has a stored stream, the regenerated playlists are
    // never consulted, even when that stream yields null.
    Map<String, InputStream> streams = manifestResource.getStreams();
    java.io.InputStream stream = streams != null ? streams.get(uri) : null;
    if (stream != null) {
      // reset rewinds to the stream's mark so repeated loads of the same uri return the full bytes
      // again. A stream without mark support yields null instead of falling through to the
      // regenerated playlists.
      if (stream.markSupported()) {
        stream.reset();
        return ByteStreamsKt.readBytes(stream);
      } else {
        return null;
      }
    } else if (!this.playlists.isEmpty()) {
      PlaylistEntry playlistEntry = this.findPlaylistEntry(this.playlists, uri);
      if (playlistEntry != null) {
        // A matched master is serialized. If serialization gives null, the same uri is then tried
        // as a media playlist key.
        byte[] masterPlaylistBytes = playlistEntry.serializeMaster();
        if (masterPlaylistBytes != null) {
          return masterPlaylistBytes;
        }
      }

      MediaPlaylist mediaPlaylist = this.findMediaPlaylist(this.playlists, uri);
      return mediaPlaylist != null ?
          mediaPlaylist.getContent() : null;
    } else {
      return null;
    }
  }

  /**
   * Pairs one master playlist with its media playlists, and gives value-style equals, hashCode,
   * copy and component accessors over those two fields.
   */
  private static final class PlaylistEntry {
    private final MasterPlaylist masterPlaylist;
    private final Map<String, MediaPlaylist> mediaPlaylists;

    public final MasterPlaylist component1() {
      return this.masterPlaylist;
    }

    public final Map<String, MediaPlaylist> component2() {
      return this.mediaPlaylists;
    }

    public final PlaylistEntry copy(MasterPlaylist masterPlaylist,
                                    Map<String, MediaPlaylist> mediaPlaylists) {
      return new PlaylistEntry(masterPlaylist, mediaPlaylists);
    }

    /**
     * Bit 1 keeps this entry's master and bit 2 keeps its media map, so copy$default(e, null,
     * null, 3, null) yields a copy equal to e.
     */
    public static PlaylistEntry copy$default(PlaylistEntry entry,
                                             MasterPlaylist masterPlaylist,
                                             Map mediaPlaylists,
                                             int mask,
                                             Object marker) {
      return entry.copy((mask & 1) != 0 ? entry.masterPlaylist : masterPlaylist,
          (mask & 2) != 0 ? entry.mediaPlaylists : mediaPlaylists);
    }

    /**
     * Serializes the master together with a fresh list of the media playlists in map order. It
     * returns null when there is no master.
     */
    public final byte[] serializeMaster() {
      byte[] bytes;
      if (this.masterPlaylist != null) {
        byte[] mediaPlaylistBytes = MasterPlaylist.write$default(this.masterPlaylist,
            new ArrayList<>(this.mediaPlaylists.values()), null, 2, null);
        bytes = mediaPlaylistBytes;
      } else {
        bytes = null;
      }

      return bytes;
    }

    public final MasterPlaylist getMasterPlaylistInfo() {
      return this.masterPlaylist;
    }

    public final Map<String, MediaPlaylist> getMediaPlaylistMap() {
      return this.mediaPlaylists;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof PlaylistEntry) {
          PlaylistEntry that = (PlaylistEntry) o;
          if (Objects.equals(masterPlaylist, that.masterPlaylist)
              && Objects.equals(mediaPlaylists, that.mediaPlaylists)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      // Combines the fields as 31 * masterHash + mapHash, using 0 for a null field, so that equal
      // entries hash equally.
      int result = this.masterPlaylist != null ? this.masterPlaylist.hashCode() : 0;
      return result * 31 + (this.mediaPlaylists != null ? this.mediaPlaylists.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "HlsPackager(masterPlaylist=" + this.masterPlaylist + ", mediaPlaylists=" + this.mediaPlaylists + ")";
    }

    /**
     * Mask 3 sets both bits of the masked constructor, so both fields end up null.
     */
    public PlaylistEntry() {
      this(null, null, 3, null);
    }

    public PlaylistEntry(MasterPlaylist masterPlaylist,
                         Map<String, MediaPlaylist> mediaPlaylists) {
      this.masterPlaylist = masterPlaylist;
      this.mediaPlaylists = mediaPlaylists;
    }

    public PlaylistEntry(MasterPlaylist masterPlaylist,
                         Map mediaPlaylists,
                         int mask,
                         DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : masterPlaylist,
          (mask & 2) != 0 ? null : mediaPlaylists);
    }
  }
}
