package app.media2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.media.ApiConfig;
import app.media.DefaultPlayerFactory;
import app.media.PlayerConfig;
import app.media.Media;
import app.player.Player;
import app.util.TrackSelectionKt;

import com.naver.prismplayer.metadata.MetaPolicy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The META provider fetches its policy's tracks and publishes the component's events whose timing holds the position. */
@RunWith(RobolectricTestRunner.class)
public class MetaSourceTest {

    private static String event(String id, String criteria, long start, long end) {
        return "{\"eventId\":\"" + id + "\",\"criteria\":\"" + criteria + "\",\"method\":{\"range\":{\"startTime\":" + start
                + ",\"endTime\":" + end + "}}}";
    }

    @Test
    public void publishesOnlyTheEventsWhoseMediaTimeRangeHoldsThePosition() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            String body = ("{\"tracks\":[{\"trackId\":\"t\",\"trackType\":\"META\",\"components\":["
                    + "{\"componentId\":\"banner\",\"componentType\":\"banner\",\"serviceId\":\"s\",\"version\":\"1\",\"visible\":true,\"events\":["
                    + event("now", "mediatime", 1000, 5000) + "," + event("later", "mediaTime", 10000, 20000) + ","
                    + event("watched", "watchtime", 1000, 5000) + "]}]}]}");
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
            server.start();
            Player.companion.install(new PlayerConfig(RuntimeEnvironment.getApplication(), 0, "TEST", new DefaultPlayerFactory()));
            ApiConfig api = new ApiConfig(null, null, null, null, null, null, null, null, null,
                    Collections.singletonList(new MetaPolicy("banner", server.url("/meta").toString())), null, ApiConfig.ApiStage.RELEASE, null);
            Media media = new Media.MediaBuilder(Collections.singletonList(TrackSelectionKt.streamSet(0, Collections.emptyList())))
                    .mediaApi(api).build();
            Player player = (Player) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Player.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getState": return Player.PlayerState.PLAYING;
                            case "getCurrentPosition": return 2000L;
                            case "hashCode": return 1;
                            case "equals": return proxy == args[0];
                            default:
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? false : type == long.class ? 0L : type == int.class ? 0 : null;
                        }
                    });
            List<String> published = new ArrayList<>();
            MetaSource source = new MetaSource("banner");

            source.start(player, media, tracks -> {
                for (Metadata2 track : tracks) {
                    for (DrmInfo e : ((PlatformMetadata) track).getEvents()) {
                        published.add(e.getEventId());
                    }
                }
                return kotlin.Unit.INSTANCE;
            });
            for (int i = 0; i < 1000 && published.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
            }
            source.stop();

            // Watch time has not started (the player never reported PLAYING to the provider), so only the media-time event at 2000 shows.
            assertEquals(Collections.singletonList("now"), published);
        }
    }
}
