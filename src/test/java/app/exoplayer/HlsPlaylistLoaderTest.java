package app.exoplayer;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.util.LruCache;

import ads2.VideoTrack;
import app.media.HdrFormat;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;

import hls.HlsVariant;
import hls.SegmentInfo;
import hls.StreamType;
import media.variant.HlsManifestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistLoaderTest {
    /** A manifest's key yields its multivariant playlist; a rendition's key yields the media playlist built from its template. */
    @Test
    public void buildsMultivariantAndMediaPlaylistsFromTheTemplates() throws Exception {
        String master = "http://127.0.0.1:1/vod/master.m3u8";
        String media = "http://127.0.0.1:1/vod/720p.m3u8";
        HlsVariant variant = new HlsVariant(media, StreamType.VIDEO,
                new VideoTrack("720p", 2000000, 1280, 720, 0f, 0, 0, false, "", null, null, null, HdrFormat.NONE), 3,
                new SegmentInfo("seg_%05d.ts", Arrays.asList("6.006", "4.5,"), 100));
        List<HlsManifestParam> params =
                Collections.singletonList(new HlsManifestParam(master, 3, Collections.singletonMap(media, variant)));

        HlsPlaylistLoader masterLoader = new HlsPlaylistLoader(Uri.parse(master + "?token=1"), params, new LruCache<String, HlsPlaylist>(4));
        masterLoader.load();
        HlsMultivariantPlaylist multivariant = (HlsMultivariantPlaylist) masterLoader.getCurrentPlaylist();
        assertEquals(1, multivariant.variants.size());
        assertEquals(media, multivariant.variants.get(0).url.toString());
        assertEquals(1280, multivariant.variants.get(0).format.width);

        HlsPlaylistLoader mediaLoader = new HlsPlaylistLoader(Uri.parse(media), params, new LruCache<String, HlsPlaylist>(4));
        mediaLoader.load();
        HlsMediaPlaylist playlist = (HlsMediaPlaylist) mediaLoader.getCurrentPlaylist();
        assertEquals(2, playlist.segments.size());
        assertEquals("seg_00101.ts", playlist.segments.get(1).url);
        assertEquals(6_006_000L, playlist.segments.get(1).relativeStartTimeUs);
        assertEquals(HlsMediaPlaylist.PLAYLIST_TYPE_VOD, playlist.playlistType);
    }
}
