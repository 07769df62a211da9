/*
 * Extension helpers on PlaybackEngine and PlayerState, plus two fixed state sets. Events go to the
 * engine's state listener, logs to its event listener, and actions through dispatchAction. A
 * listener call is skipped when that listener is null. The track helpers write labels and priority
 * into the current MediaState and do nothing when the engine has none. The $default variants fill
 * missing arguments by mask bit before calling the full method.
 */
package app.player;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerUtilsKt {
    public static final float defaultPlaybackSpeed = 1.0f;
    /**
     * States in which playback is under way: PREPARING counts, FINISHED does not.
     */
    private static final Set<PlaybackEngine.PlayerState> playbackStates = SetsKt.setOf(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PREPARING, PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.BUFFERING, PlaybackEngine.PlayerState.PAUSED});
    /**
     * States reached after preparation: unlike playbackStates, this set includes FINISHED and
     * excludes PREPARING.
     */
    private static final Set<PlaybackEngine.PlayerState> preparedStates = SetsKt.setOf(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.BUFFERING, PlaybackEngine.PlayerState.PAUSED, PlaybackEngine.PlayerState.FINISHED});
    /**
     * 20000 ms, that is 20 seconds.
     */
    public static final long defaultTimeoutMillis = 20000L;

    public static final void invokeEvent(@NotNull PlaybackEngine playbackEngine, @NotNull PlayerState event) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$invokeEvent");
        Intrinsics.checkNotNullParameter(event, "event");
        // The listener is read from the engine on every call, so a listener swapped in between
        // events receives the later ones.
        Function1<PlayerState, Unit> errorCallback = playbackEngine.getStateListener();
        if (errorCallback != null) {
            errorCallback.invoke(event);
        }
    }

    public static final void invokeEvents(@NotNull PlaybackEngine playbackEngine, @NotNull PlayerState... events) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$invokeEvents");
        Intrinsics.checkNotNullParameter(events, "events");
        // Events are delivered one at a time in argument order, and an empty array sends nothing.
        for (PlayerState playbackEvent : events) {
            invokeEvent(playbackEngine, playbackEvent);
        }
    }

    public static final boolean isPlaybackState(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "$this$isPlaybackState");
        return playbackStates.contains(playerState);
    }

    public static final boolean isPrepared(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "$this$isPrepared");
        return preparedStates.contains(playerState);
    }

    public static final void rebaseTrackDisabled(@NotNull PlaybackEngine playbackEngine, @NotNull Map<Integer, Boolean> trackDisables) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$rebaseTrackDisabled");
        Intrinsics.checkNotNullParameter(trackDisables, "trackDisables");
        // Only entries mapped to true lead to a setTrackEnabled call; entries mapped to false are
        // skipped and leave their track untouched.
        for (Map.Entry<Integer, Boolean> entry : trackDisables.entrySet()) {
            int trackIndex = entry.getKey().intValue();
            boolean disabled = entry.getValue().booleanValue();
            if (disabled) {
                playbackEngine.setTrackEnabled(trackIndex, disabled);
            }
        }
    }

    public static void sendAction$default(PlaybackEngine playbackEngine, String str, Object obj, boolean z, int i, Object obj2) {
        // Bit 2 sets data to null and bit 4 sets checkSame to false; the name is always taken as
        // given.
        if ((i & 2) != 0) {
            obj = null;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        sendAction(playbackEngine, str, obj, z);
    }

    public static final void sendAction(@NotNull PlaybackEngine playbackEngine, @NotNull String name, @Nullable Object data, boolean checkSame) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$sendAction");
        Intrinsics.checkNotNullParameter(name, "name");
        // name, data and checkSame are wrapped in one PlayerAction and handed to the engine.
        playbackEngine.dispatchAction(new PlayerAction(name, data, checkSame));
    }

    public static void sendLog$default(PlaybackEngine playbackEngine, String str, int i, int i2, Object obj) {
        // Without bit 2 the caller's level is used; with it, the level becomes 3.
        if ((i2 & 2) != 0) {
            i = 3;
        }
        sendLog(playbackEngine, str, i);
    }

    public static final void sendLog(@NotNull PlaybackEngine playbackEngine, @NotNull String message, int level) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$sendLog");
        Intrinsics.checkNotNullParameter(message, "message");
        Function1<PlayerEvent, Unit> stateCallback = playbackEngine.getEventListener();
        if (stateCallback != null) {
            // Mask 4 marks the LogMessage's third argument for its default value. With no event
            // listener, the message is dropped.
            stateCallback.invoke(new PlayerEvent.LogMessage(message, level, 0L, 4, null));
        }
    }

    /**
     * Sets or overwrites the label for trackIndex; name may be null and is stored as given. If the
     * source has no labels, the MapsKt.emptyMap() fallback is stored and the new name is not added.
     */
    public static final void updateSelectedTrack(@NotNull PlaybackEngine playbackEngine, int trackIndex, @Nullable String name) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$updateSelectedTrack");
        MediaState currentSource = playbackEngine.getMediaState();
        if (currentSource != null) {
            MediaState source = playbackEngine.getMediaState();
            Map updatedLabels = null;
            if (source != null) {
                Map<Integer, String> labels = source.getLabels();
                if (labels != null) {
                    // A mutable copy is edited so the source's own map is not modified, then
                    // frozen again with toMap. For example, labels {0="en"} with trackIndex 1 and
                    // name "fr" become {0="en", 1="fr"}.
                    Map mutableLabels = MapsKt.toMutableMap(labels);
                    if (mutableLabels != null) {
                        mutableLabels.put(Integer.valueOf(trackIndex), name);
                        updatedLabels = MapsKt.toMap(mutableLabels);
                    }
                }
            }
            if (updatedLabels == null) {
                updatedLabels = MapsKt.emptyMap();
            }
            currentSource.setLabels(updatedLabels);
        }
    }

    public static final void updateSelectedTrackGroup(@NotNull PlaybackEngine playbackEngine, int index) {
        Intrinsics.checkNotNullParameter(playbackEngine, "$this$updateSelectedTrackGroup");
        MediaState currentSource = playbackEngine.getMediaState();
        if (currentSource != null) {
            // The group index is stored as the source's priority with no range check.
            currentSource.setPriority(index);
        }
    }
}
