package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

/**
 * Which PlayerEventListener callback each engine event (app.player.PlayerState) reaches through the
 * player's notifiers, and with which values.
 */
public class EngineEventNotifierRulesTest {

    /** Records every callback it gets as one line. */
    private static final class RecordingListener implements PlayerEventListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onSeekStarted(long position, boolean byUser) {
            calls.add("seekStarted " + position + " " + byUser);
        }

        @Override public void onSeekStarted(long targetPosition, long currentPosition, boolean byUser) {
            calls.add("seekStarted " + targetPosition + " from " + currentPosition + " " + byUser);
        }

        @Override public void onSeekFinished(long position, boolean byUser) {
            calls.add("seekFinished " + position + " " + byUser);
        }

        @Override public void onAudioFocusChange(int focusChange) {
            calls.add("audioFocus " + focusChange);
        }

        @Override public void onAudioSessionId(int audioSessionId) {
            calls.add("audioSession " + audioSessionId);
        }

        @Override public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
            calls.add("latency " + liveLatencyMode + " '" + hint + "'");
        }

        @Override public void onVideoSizeChanged(int width, int height, int unappliedRotation, float pixelRatio) {
            calls.add("videoSize " + width + "x" + height + " " + unappliedRotation + " " + pixelRatio);
        }

        @Override public void onCueText(@NotNull String text) {
            calls.add("cue " + text);
        }

        @Override public void onPlaybackSpeedChanged(int speed) {
            calls.add("speed " + speed);
        }
    }

    @Test
    public void aSeekIsReportedFromTheTimeRangeAndFinishedFromTheBufferingPosition() {
        RecordingListener listener = new RecordingListener();
        PlayerState seek = new PlayerState.TimeRange(42000L, 1200L);
        new PlayerNotifiers.SeekStartedNotifier(seek, true).invoke(listener);
        new PlayerNotifiers.SeekStartedWithPositionNotifier(seek, true).invoke(listener);
        new PlayerNotifiers.SeekFinishedNotifier(new PlayerState.Buffering(42100L), false).invoke(listener);

        assertEquals(List.of("seekStarted 42000 true", "seekStarted 42000 from 1200 true", "seekFinished 42100 false"),
                listener.calls);
    }

    @Test
    public void engineEventsCarryTheirValueToTheirOwnCallback() {
        RecordingListener listener = new RecordingListener();
        new PlayerNotifiers.AudioFocusChangeNotifier(new PlayerState.RepeatMode(-1)).invoke(listener);
        new PlayerNotifiers.AudioSessionIdNotifier(new PlayerState.VolumeLevel(17)).invoke(listener);
        new PlayerNotifiers.LiveLatencyNotifier(new PlayerState.LatencyConfig(LatencyMode.LOW_LATENCY)).invoke(listener);
        new PlayerNotifiers.VideoSizeNotifier(new PlayerState.VideoFormat(1280, 720, 90, 1.5f)).invoke(listener);
        new PlayerNotifiers.CueTextNotifier(new PlayerState.Subtitle("hello")).invoke(listener);

        assertEquals(List.of("audioFocus -1", "audioSession 17", "latency LOW_LATENCY ''", "videoSize 1280x720 90 1.5",
                "cue hello"), listener.calls);
    }

    @Test
    public void speedIsSentInWholePercentTruncated() {
        RecordingListener listener = new RecordingListener();
        new PlayerNotifiers.PlaybackSpeedNotifier(1.5f).invoke(listener);
        new PlayerNotifiers.PlaybackSpeedNotifier(0.999f).invoke(listener);

        assertEquals(List.of("speed 150", "speed 99"), listener.calls);
    }

    @Test
    public void anEventOfTheWrongKindFailsWhenDelivered() {
        RecordingListener listener = new RecordingListener();
        PlayerNotifiers.SeekFinishedNotifier notifier =
                new PlayerNotifiers.SeekFinishedNotifier(new PlayerState.TimeRange(1L, 2L), true);
        try {
            notifier.invoke(listener);
            fail("a time range is not a seek end");
        } catch (ClassCastException expected) {
            assertEquals(List.of(), listener.calls);
        }
    }
}
