package app.media;

import com.google.gson.Gson;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import java.util.List;
import stubserver.ViewerStubServer;

/**
 * The player jobs over the server stand-in (stubs/server): its HLS stream (media/master.m3u8) and a play info naming
 * it, with the play-count, play-time and QoE addresses on the stand-in's log endpoint.
 */
public final class VodServer {
    public final ViewerStubServer server = ViewerStubServer.start();

    /** The stand-in's address of [path] ("/media/master.m3u8" ...). */
    public String url(String path) {
        return server.baseUrl() + path.substring(1);
    }

    /** The requests received so far, as "METHOD /path?query". */
    public List<String> requests() {
        return server.requests();
    }

    /** True once a request whose "METHOD /path?query" contains [part] arrived. */
    public boolean asked(String part) {
        for (String request : server.requests()) if (request.contains(part)) return true;
        return false;
    }

    /** The play info of the VOD "v1": its stream, play-count and play-time addresses and QoE policy on the stand-in. */
    public PlayInfo playInfo() {
        return playInfo("");
    }

    /** The same with more of the play info's meta ("\"advertise\":{..},"). */
    public PlayInfo playInfo(String meta) {
        String json = "{\"meta\":{\"masterVideoId\":\"v1\",\"contentId\":\"c1\",\"serviceId\":1,\"subject\":\"clip\"," + meta
                + "\"apiList\":[{\"name\":\"count\",\"source\":\"" + url("/log?kind=pc") + "\"},"
                + "{\"name\":\"playTime\",\"source\":\"" + url("/log?kind=pt") + "\"}]},"
                + "\"streams\":[{\"type\":\"HLS\",\"source\":\"" + url("/media/master.m3u8") + "\"}],"
                + "\"tId\":\"tid-1\",\"transactionCreatedTime\":1,\"trackings\":{\"statPolicy\":["
                + "{\"type\":\"qoe\",\"event\":\"quality\",\"url\":\"" + url("/log?kind=qoe") + "\",\"timeTable\":[1]}]}}";
        return new Gson().fromJson(json, PlayInfo.class);
    }

    public void close() {
        server.close();
    }
}
