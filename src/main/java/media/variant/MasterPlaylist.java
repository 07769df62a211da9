package media.variant;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A multivariant (master) playlist written for a templated HLS manifest: one #EXT-X-STREAM-INF
 * entry per media playlist, in the order given.
 */
public final class MasterPlaylist {
  private final String uri;
  private final int version;

  public MasterPlaylist(String uri, int version) {
    this.uri = uri;
    this.version = version;
  }

  public String getUri() {
    return uri;
  }

  public byte[] write(List<MediaPlaylist> mediaPlaylists, Charset charset) {
    StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:").append(version).append('\n');
    for (MediaPlaylist mediaPlaylist : mediaPlaylists) {
      playlist.append(mediaPlaylist.streamInf()).append('\n').append(mediaPlaylist.getUri()).append('\n');
    }
    return playlist.toString().getBytes(charset);
  }

  /** Kotlin's default-argument form: bit 2 leaves the charset out (UTF-8). */
  public static byte[] write$default(MasterPlaylist playlist, List<MediaPlaylist> mediaPlaylists, Charset charset,
                                     int mask, Object marker) {
    return playlist.write(mediaPlaylists, (mask & 2) != 0 ? StandardCharsets.UTF_8 : charset);
  }
}
