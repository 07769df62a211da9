package app.player;

import java.util.Map;
import java.util.Set;

import oy.Function1;
import px.Unit;
import py.Intrinsics;
import rx.MapsKt;
import rx.SetsKt;
import w20.NotNull;
import w20.Nullable;

public final class PlayerUtilsKt {
    public static final float defaultPlaybackSpeed = 1.0f;
    /**
     * PREPARING counts as a playback state but not as prepared. FINISHED counts as prepared but
     * not as playback.
     */
    private static final Set<PlaybackEngine.PlayerState> playbackStates = SetsKt.u(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PREPARING, PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.BUFFERING, PlaybackEngine.PlayerState.PAUSED});
    private static final Set<PlaybackEngine.PlayerState> preparedStates = SetsKt.u(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.BUFFERING, PlaybackEngine.PlayerState.PAUSED, PlaybackEngine.PlayerState.FINISHED});
    /**
     * 20000 ms is 20 seconds.
     */
    public static final long defaultTimeoutMillis = 20000L;

    /**
     * Events go through the error callback. Without a callback set, the event is dropped.
     */
    public static final void invokeEvent(@NotNull PlaybackEngine playbackEngine, @NotNull PlaybackEvent event) {
        Intrinsics.p(playbackEngine, "$this$invokeEvent");
        Intrinsics.p(event, "event");
        Function1<PlaybackEvent, Unit> errorCallback = playbackEngine.getErrorCallback();
        if (errorCallback != null) {
            errorCallback.invoke(event);
        }
    }

    public static final void invokeEvents(@NotNull PlaybackEngine playbackEngine, @NotNull PlaybackEvent... events) {
        Intrinsics.p(playbackEngine, "$this$invokeEvents");
        Intrinsics.p(events, "events");
        for (PlaybackEvent playbackEvent : events) {
            invokeEvent(playbackEngine, playbackEvent);
        }
    }

    public static final boolean isPlaybackState(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.p(playerState, "$this$isPlaybackState");
        return playbackStates.contains(playerState);
    }

    public static final boolean isPrepared(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.p(playerState, "$this$isPrepared");
        return preparedStates.contains(playerState);
    }

    public static final void rebaseTrackDisabled(@NotNull PlaybackEngine playbackEngine, @NotNull Map<Integer, Boolean> trackDisables) {
        Intrinsics.p(playbackEngine, "$this$rebaseTrackDisabled");
        Intrinsics.p(trackDisables, "trackDisables");
        for (Map.Entry<Integer, Boolean> entry : trackDisables.entrySet()) {
            int trackIndex = entry.getKey().intValue();
            boolean disabled = entry.getValue().booleanValue();
            // Only entries whose value is true reach the engine. False entries leave the track as
            // it is.
            if (disabled) {
                playbackEngine.setTrackEnabled(trackIndex, disabled);
            }
        }
    }

    /**
     * Mask bit 2 defaults data to null and bit 4 defaults checkSame to false. The name is always
     * required.
     */
    public static void sendAction$default(PlaybackEngine playbackEngine, String str, Object obj, boolean z, int i, Object obj2) {
        if ((i & 2) != 0) {
            obj = null;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        sendAction(playbackEngine, str, obj, z);
    }

    public static final void sendAction(@NotNull PlaybackEngine playbackEngine, @NotNull String name, @Nullable Object data, boolean checkSame) {
        Intrinsics.p(playbackEngine, "$this$sendAction");
        Intrinsics.p(name, "name");
        playbackEngine.dispatchAction(new PlayerAction(name, data, checkSame));
    }

    /**
     * Mask bit 2 sets the level to 3 when the caller omits it.
     */
    public static void sendLog$default(PlaybackEngine playbackEngine, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 3;
        }
        sendLog(playbackEngine, str, i);
    }

    public static final void sendLog(@NotNull PlaybackEngine playbackEngine, @NotNull String message, int level) {
        Intrinsics.p(playbackEngine, "$this$sendLog");
        Intrinsics.p(message, "message");
        // Log messages are dropped when no state callback is set.
        Function1<PlayerEvent, Unit> stateCallback = playbackEngine.getStateCallback();
        if (stateCallback != null) {
            stateCallback.invoke(new PlayerEvent.LogMessage(message, level, 0L, 4, null));
        }
    }

    /**
     * Sets or overwrites the label for trackIndex; name may be null and is stored as given. If the
     * source has no labels, the MapsKt.z() fallback is stored and the new name is not added.
     */
    public static final void updateSelectedTrack(@NotNull PlaybackEngine playbackEngine, int trackIndex, @Nullable String name) {
        Intrinsics.p(playbackEngine, "$this$updateSelectedTrack");
        MediaState currentSource = playbackEngine.getCurrentSource();
        if (currentSource != null) {
            MediaState source = playbackEngine.getCurrentSource();
            Map updatedLabels = null;
            if (source != null) {
                Map<Integer, String> labels = source.getLabels();
                if (labels != null) {
                    Map mutableLabels = MapsKt.J0(labels);
                    if (mutableLabels != null) {
                        mutableLabels.put(Integer.valueOf(trackIndex), name);
                        updatedLabels = MapsKt.F0(mutableLabels);
                    }
                }
            }
            if (updatedLabels == null) {
                updatedLabels = MapsKt.z();
            }
            currentSource.setLabels(updatedLabels);
        }
    }

    /**
     * Does nothing when there is no current source.
     */
    public static final void updateSelectedTrackGroup(@NotNull PlaybackEngine playbackEngine, int index) {
        Intrinsics.p(playbackEngine, "$this$updateSelectedTrackGroup");
        MediaState currentSource = playbackEngine.getCurrentSource();
        if (currentSource != null) {
            currentSource.setPriority(index);
        }
    }
}
