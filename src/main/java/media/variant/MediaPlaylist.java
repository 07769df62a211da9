package media.variant;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import ads2.Track;
import ads2.VideoTrack;
import hls.HlsVariant;
import hls.SegmentInfo;

/**
 * A media playlist written from a templated HLS variant: its segment uris come from the template's
 * printf-style format and the sequence numbers from mediaSequence on, one per #EXTINF entry. The
 * templates are of finished (VOD) media, so the playlist ends with #EXT-X-ENDLIST.
 */
public final class MediaPlaylist {
  private final HlsVariant source;

  public MediaPlaylist(HlsVariant source) {
    this.source = source;
  }

  /** The uri the master playlist names for this playlist: the variant's cache key. */
  public String getUri() {
    return source.getKey();
  }

  /** The #EXT-X-STREAM-INF line of this playlist in a master playlist. */
  String streamInf() {
    Track track = source.getTrack();
    StringBuilder inf = new StringBuilder("#EXT-X-STREAM-INF:BANDWIDTH=").append(track.getBitrate());
    if (track instanceof VideoTrack && ((VideoTrack) track).getWidth() > 0 && ((VideoTrack) track).getHeight() > 0) {
      inf.append(",RESOLUTION=").append(((VideoTrack) track).getWidth()).append('x').append(((VideoTrack) track).getHeight());
    }
    if (track.getCodecs() != null) {
      inf.append(",CODECS=\"").append(track.getCodecs()).append('"');
    }
    return inf.toString();
  }

  public byte[] getContent() {
    SegmentInfo info = source.getSequenceInfo();
    List<String> extInfos = info.getExtInfos();
    if (info.getFormat() == null || extInfos == null) {
      return null;
    }
    double maxDuration = 0;
    StringBuilder segments = new StringBuilder();
    for (int i = 0; i < extInfos.size(); i++) {
      // An entry is the #EXTINF value ("6.006" or "6.006,title"); the duration is its first field.
      String extInf = extInfos.get(i);
      String duration = extInf.split(",", -1)[0].trim();
      maxDuration = Math.max(maxDuration, Double.parseDouble(duration));
      segments.append("#EXTINF:").append(extInf).append(extInf.contains(",") ? "" : ",").append('\n')
          .append(String.format(Locale.US, info.getFormat(), info.getMediaSequence() + i)).append('\n');
    }
    String playlist = "#EXTM3U\n"
        + "#EXT-X-VERSION:" + source.getVersion() + '\n'
        + "#EXT-X-TARGETDURATION:" + (long) Math.ceil(maxDuration) + '\n'
        + "#EXT-X-MEDIA-SEQUENCE:" + info.getMediaSequence() + '\n'
        + "#EXT-X-PLAYLIST-TYPE:VOD\n"
        + segments
        + "#EXT-X-ENDLIST\n";
    return playlist.getBytes(StandardCharsets.UTF_8);
  }
}
