package app.media;

import com.google.gson.Gson;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The player jobs' server on this machine: a two-segment HLS VOD (master.m3u8, 360.m3u8, s0.ts, s1.ts), a play
 * info naming it, and 204 for the log addresses; it records each path it was asked, with the body.
 */
public final class VodServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Extra answers by path (an ad tag, ...). */
    public final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();

    public VodServer() throws Exception {
        server.setDispatcher(this);
        server.start();
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        requests.add(path + " " + request.getBody().readUtf8());
        if (answers.containsKey(path)) return new MockResponse().setBody(answers.get(path));
        if (path.endsWith("master.m3u8")) {
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,"
                    + "CODECS=\"avc1.4d401e,mp4a.40.2\"\n360.m3u8\n");
        }
        if (path.endsWith("360.m3u8")) {
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n"
                    + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:4.0,\ns0.ts\n#EXTINF:4.0,\ns1.ts\n#EXT-X-ENDLIST\n");
        }
        if (path.endsWith(".ts")) {
            byte[] packets = new byte[188 * 20];
            for (int i = 0; i < packets.length; i += 188) packets[i] = 0x47;
            return new MockResponse().setBody(new Buffer().write(packets));
        }
        return new MockResponse().setResponseCode(204);
    }

    /** True once a request for the path (its start) arrived. */
    public boolean asked(String path) {
        for (String request : requests) if (request.startsWith(path)) return true;
        return false;
    }

    /** The play info of the VOD "v1": its stream, play-count and play-time addresses and QoE policy here, plus extra meta JSON. */
    public PlayInfo playInfo(String extraMeta) {
        String json = "{\"meta\":{\"masterVideoId\":\"v1\",\"contentId\":\"c1\",\"serviceId\":1,\"subject\":\"clip\""
                + extraMeta + ",\"apiList\":[{\"name\":\"count\",\"source\":\"" + url("/pc") + "\"},"
                + "{\"name\":\"playTime\",\"source\":\"" + url("/pt") + "\"}]},"
                + "\"streams\":[{\"type\":\"HLS\",\"source\":\"" + url("/vod/master.m3u8") + "\"}],"
                + "\"tId\":\"tid-1\",\"transactionCreatedTime\":1,\"trackings\":{\"statPolicy\":["
                + "{\"type\":\"qoe\",\"event\":\"quality\",\"url\":\"" + url("/qoe") + "\",\"timeTable\":[1]}]}}";
        return new Gson().fromJson(json, PlayInfo.class);
    }

    public void close() throws Exception {
        server.shutdown();
    }
}
