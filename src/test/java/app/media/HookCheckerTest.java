package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.player.MediaState;
import app.player.PlaybackEngine;
import app.player.Player;
import app.player.PrismPlayerImpl;
import app.util.TrackSelectionKt;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Player.setSource hands its block a HookChecker: the source loads through the checker's loader, feature changes and hooks. */
@RunWith(RobolectricTestRunner.class)
public class HookCheckerTest {

    private static PlaybackEngine idleEngine() {
        return (PlaybackEngine) Proxy.newProxyInstance(HookCheckerTest.class.getClassLoader(), new Class<?>[]{PlaybackEngine.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 1 : "engine";
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == float.class) return 0f;
                    if (type == PlaybackEngine.PlayerState.class) return PlaybackEngine.PlayerState.IDLE;
                    return null;
                });
    }

    @Test
    public void setSourceLoadsThroughTheCheckerRemovingFeaturesBeforeAddingAndRestoresTheSession() {
        Player.companion.install(new PlayerConfig(RuntimeEnvironment.getApplication(), 0, "TEST", new DefaultPlayerFactory()));
        PrismPlayerImpl player = new PrismPlayerImpl();
        player.setProperty("PLAYER_FACTORY", new PlaybackEngine.PlayerFactory() {
            @Override
            public PlaybackEngine create() {
                return idleEngine();
            }

            @Override
            public PlaybackEngine withSource(MediaState mediaState) {
                return idleEngine();
            }
        }, false);
        StreamSource video = TrackSelectionKt.videoStream("https://localhost/720.m3u8", 720, false, null);
        Media media = new Media.MediaBuilder(Collections.singletonList(TrackSelectionKt.streamSet(0, Arrays.asList(video))))
                .features(EnumSet.of(PlayerFeature.SHLS, PlayerFeature.GLAD)).build();
        List<Media> loadedHook = new ArrayList<>();

        player.setSource(new MediaSource("id-1", "https://localhost/v.m3u8", "", Collections.emptyMap(), "title", null, null), checker -> {
            checker.setLoader((source, params) -> Single.just(media))
                    .removeFeature(PlayerFeature.SHLS).removeFeature(PlayerFeature.GLAD)
                    .addFeature(PlayerFeature.GLAD).addFeature(PlayerFeature.VIDEO_AD)
                    .setOnLoadPlayerState((p, m) -> {
                        loadedHook.add(m);
                        return kotlin.Unit.INSTANCE;
                    });
            return kotlin.Unit.INSTANCE;
        });
        // The session that wraps the hooks is only set while the source is handed over.
        assertNull(player.getSession());
        for (int i = 0; i < 50 && player.getState() == Player.PlayerState.LOADING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Player.PlayerState.LOADED, player.getState());
        // A feature both removed and added stays; the media's other removed feature goes.
        assertEquals(new HashSet<>(Arrays.asList(PlayerFeature.GLAD, PlayerFeature.VIDEO_AD)), new HashSet<>(player.getMedia().getFeatures()));
        assertEquals(Collections.singletonList(player.getMedia()), loadedHook);
    }
}
