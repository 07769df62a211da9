package app.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import analytics2.EventSnippet;
import app.media.DefaultPlayerFactory;
import app.media.PlayerConfig;
import app.player.Player;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** While content plays, a running screen recorder turns the video off and is reported; its end is reported too. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingDetectorTest {
    private static final String RECORDER = "com.example.recorder";
    private final List<String> playerCalls = new ArrayList<>();
    private Player player;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Player.companion.install(new PlayerConfig(app, 0, "TEST", new DefaultPlayerFactory()));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The player: records the property and event calls the detector makes. */
    private Player recordingPlayer() {
        return (Player) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setProperty") || method.getName().equals("sendEvent")) {
                        playerCalls.add(method.getName() + " " + Arrays.toString(args));
                    }
                    return null;
                });
    }

    private static EventSnippet playing() {
        return new EventSnippet(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                null, null, null, null, null, null, null, false, Player.PlayerState.PLAYING, null, false,
                null, null, null, null, null, null, 100, 100, 0, null, null, false, 0, null);
    }

    private static EventSnippet paused() {
        return new EventSnippet(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                null, null, null, null, null, null, null, false, Player.PlayerState.PAUSED, null, false,
                null, null, null, null, null, null, 100, 100, 0, null, null, false, 0, null);
    }

    private static void running(String... processNames) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : processNames) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = name;
            processes.add(info);
        }
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(processes);
    }

    @Test
    public void aRecorderDisablesTheVideoUntilItStops() {
        // The detector holds its player weakly; the test holds it for as long as it checks it.
        player = recordingPlayer();
        ScreenRecordingDetector detector = new ScreenRecordingDetector(player, true, Collections.singletonList(RECORDER));
        running("com.example.app", RECORDER);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        detector.onProgress(playing());
        assertEquals(Arrays.asList("setProperty [VIDEO_DISABLED, true, false]",
                "sendEvent [" + ScreenRecordingDetector.SCREEN_RECORDING_DETECTED_EVENT + ", " + RECORDER + "]"), playerCalls);

        // Checked again only five seconds later; by then the recorder has stopped.
        running("com.example.app");
        detector.onProgress(playing());
        assertEquals(2, playerCalls.size());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        detector.onProgress(playing());
        assertEquals(Arrays.asList("setProperty [VIDEO_DISABLED, false, false]",
                "sendEvent [" + ScreenRecordingDetector.SCREEN_RECORDING_STOPPED_EVENT + ", " + RECORDER + "]"),
                playerCalls.subList(2, 4));
    }

    @Test
    public void aRecorderThatStopsWhilePausedNoLongerDisablesTheVideo() {
        player = recordingPlayer();
        ScreenRecordingDetector detector = new ScreenRecordingDetector(player, true, Collections.singletonList(RECORDER));
        running("com.example.app", RECORDER);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        detector.onProgress(playing());
        assertEquals(2, playerCalls.size());

        // Paused; the recorder stops meanwhile, then playback resumes.
        detector.onProgress(paused());
        running("com.example.app");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        detector.onProgress(playing());
        assertEquals(Arrays.asList("setProperty [VIDEO_DISABLED, false, false]",
                "sendEvent [" + ScreenRecordingDetector.SCREEN_RECORDING_STOPPED_EVENT + ", " + RECORDER + "]"),
                playerCalls.subList(2, playerCalls.size()));
    }
}
