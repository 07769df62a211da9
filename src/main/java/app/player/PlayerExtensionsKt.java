/*
 * Static helpers over a Player that read and change its selected audio, video and text tracks and
 * its peak bitrate, and that hook callbacks to playback positions. Group lookups match the
 * player's current track by id against each group's tracks and fall back to the first group. The
 * video lookup then narrows the tracks to the peak bitrate read from the playback params. The
 * track-id setters wrap their work in a local Function1 and hand it to withMedia, which runs it
 * only while the player holds media and logs an error otherwise.
 */
package app.player;

import kotlin.sequences.SequencesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;
import app.media.Media;
import app.media.MediaText;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import ads2.AudioTrack;
import ads2.Track;
import ads2.TrackGroup;
import ads2.VideoTrack;

public final class PlayerExtensionsKt {
    @Nullable
    public static final TrackGroup<AudioTrack> findAudioTrackGroup(@NotNull Player $this$audioTrackGroup) {
        TrackGroup<AudioTrack> trackGroup;
        Intrinsics.checkNotNullParameter($this$audioTrackGroup, "$this$audioTrackGroup");
        Track audioTrack = $this$audioTrackGroup.getAudioTrack();
        if (audioTrack != null) {
            // Groups are scanned in list order and the first match wins, so an id present in two
            // groups resolves to the earlier one.
            Iterator iterator = ((Iterable) $this$audioTrackGroup.getAudioTrackGroups()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    trackGroup = null;
                    break;
                }
                Object next = iterator.next();
                TrackGroup group = (TrackGroup) next;
                Iterable tracks = group.getTracks();
                boolean found = false;
                // An empty track collection skips the inner scan and leaves found false, so such a
                // group never matches.
                if (!(tracks instanceof Collection) || !((Collection) tracks).isEmpty()) {
                    Iterator trackIterator = tracks.iterator();
                    while (true) {
                        if (!trackIterator.hasNext()) {
                            break;
                        }
                        Object element = trackIterator.next();
                        if (Intrinsics.areEqual(((AudioTrack) element).getId(), audioTrack.getId())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    trackGroup = (TrackGroup<AudioTrack>) next;
                    break;
                }
            }
            TrackGroup<AudioTrack> matched = trackGroup;
            return matched == null ? (TrackGroup) CollectionsKt.firstOrNull($this$audioTrackGroup.getAudioTrackGroups()) : matched;
        }
        return (TrackGroup) CollectionsKt.firstOrNull($this$audioTrackGroup.getAudioTrackGroups());
    }

    /**
     * Yields -1 when the player has no playback params. getVideoTrackGroup filters only on values
     * above 0, so -1 and 0 both leave tracks unfiltered.
     */
    public static final long getPeakBitrate(@NotNull Player $this$peakBitrate) {
        Intrinsics.checkNotNullParameter($this$peakBitrate, "$this$peakBitrate");
        PlaybackParams playbackParams = $this$peakBitrate.getPlaybackParams();
        return playbackParams != null ? playbackParams.getPeakBitrate() : -1L;
    }

    /**
     * Returns the time left until getDuration, scaled by playback speed. It returns 0 when there
     * is no media or when the speed factor is 0 or below.
     */
    public static final long remainingPlayingTime(@NotNull Player $this$remainingPlayingTime) {
        Intrinsics.checkNotNullParameter($this$remainingPlayingTime, "$this$remainingPlayingTime");
        Media media = $this$remainingPlayingTime.getMedia();
        if (media == null) {
            return 0L;
        }
        long def = 0;
        // Every branch of this choice reads getDuration, so live, time-machine and on-demand media
        // all use the same total.
        long total = (media.isLive() && media.getMediaMeta().isTimeMachine()) ? $this$remainingPlayingTime.getDuration() : media.isLive() ? $this$remainingPlayingTime.getDuration() : $this$remainingPlayingTime.getDuration();
        float remaining = total - $this$remainingPlayingTime.getCurrentPosition();
        // The speed is divided by 100. A speed of 200 gives p = 2.0, so 10000 ms remaining returns
        // 5000; a speed of 50 gives 0.5 and returns 20000.
        float p = $this$remainingPlayingTime.getPlaybackSpeed() / 100.0f;
        // A factor of zero or below returns def (0) rather than dividing by zero or producing a
        // negative time.
        return p <= 0.0f ? def : (long) (remaining / p);
    }

    @Nullable
    public static final String getTextTrackId(@NotNull Player $this$textTrackId) {
        Intrinsics.checkNotNullParameter($this$textTrackId, "$this$textTrackId");
        MediaText textTrack = $this$textTrackId.getTextTrack();
        if (textTrack != null) {
            return textTrack.getId();
        }
        return null;
    }

    @Nullable
    public static final String getVideoQualityId(@NotNull Player $this$videoQualityId) {
        Intrinsics.checkNotNullParameter($this$videoQualityId, "$this$videoQualityId");
        // Video quality id and video track id are the same value here, and setVideoQualityId
        // mirrors this.
        return getVideoTrackId($this$videoQualityId);
    }

    @Nullable
    public static final TrackGroup<VideoTrack> getVideoTrackGroup(@NotNull Player $this$videoTrackGroup) {
        TrackGroup matchedGroup;
        Intrinsics.checkNotNullParameter($this$videoTrackGroup, "$this$videoTrackGroup");
        Track videoTrack = $this$videoTrackGroup.getVideoTrack();
        if (videoTrack != null) {
            Iterator iterator = ((Iterable) $this$videoTrackGroup.getVideoTrackGroups()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    matchedGroup = null;
                    break;
                }
                Object next = iterator.next();
                TrackGroup group = (TrackGroup) next;
                Iterable tracks = group.getTracks();
                boolean found = false;
                if (!(tracks instanceof Collection) || !((Collection) tracks).isEmpty()) {
                    Iterator trackIterator = tracks.iterator();
                    while (true) {
                        if (!trackIterator.hasNext()) {
                            break;
                        }
                        Object element = trackIterator.next();
                        if (Intrinsics.areEqual(((VideoTrack) element).getId(), videoTrack.getId())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    matchedGroup = (TrackGroup) next;
                    break;
                }
            }
            TrackGroup result = matchedGroup == null ? (TrackGroup) CollectionsKt.firstOrNull($this$videoTrackGroup.getVideoTrackGroups()) : matchedGroup;
            long peakBitrate = getPeakBitrate($this$videoTrackGroup);
            // Only positive limits filter. The result is a new TrackGroup with the same id, muxed,
            // low-latency and stream-type values, holding only tracks whose bitrate is at most the
            // limit. With a limit of 3000000 and tracks at 1500000, 3000000 and 5000000, the first
            // two remain. The group can end up with no tracks when all of them exceed the limit.
            if (peakBitrate > 0) {
                TrackGroup group = result;
                if (group != null) {
                    Iterable tracks = group.getTracks();
                    Collection allowedTracks = new ArrayList();
                    for (Object element : tracks) {
                        VideoTrack track = (VideoTrack) element;
                        if (track.getBitrate() <= peakBitrate) {
                            allowedTracks.add(element);
                        }
                    }
                    result = new TrackGroup<>(group.getId(), (List) allowedTracks, group.isMuxed(), group.isLowLatency(), group.getStreamType());
                }
            }
            return result;
        }
        // With no current video track, this path returns the first group as is, without the
        // peak-bitrate filter.
        return (TrackGroup) CollectionsKt.firstOrNull($this$videoTrackGroup.getVideoTrackGroups());
    }

    @Nullable
    public static final String getVideoTrackId(@NotNull Player $this$videoTrackId) {
        Intrinsics.checkNotNullParameter($this$videoTrackId, "$this$videoTrackId");
        Track videoTrack = $this$videoTrackId.getVideoTrack();
        if (videoTrack != null) {
            return videoTrack.getId();
        }
        return null;
    }

    /**
     * Each call registers a new PlaybackWindowMonitor as a player listener, and nothing here
     * removes it, so repeated calls add one listener each.
     */
    public static final void onPlayingAt(@NotNull Player $this$onPlayingAt, long position, long duration, @NotNull Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter($this$onPlayingAt, "$this$onPlayingAt");
        Intrinsics.checkNotNullParameter(callback, "callback");
        PlaybackWindowMonitor playbackWindowMonitor = new PlaybackWindowMonitor($this$onPlayingAt, position, duration, callback);
        $this$onPlayingAt.addPlayerListener(playbackWindowMonitor);
    }

    /**
     * Seeks with Long.MAX_VALUE as the target and returns whatever Player.seekTo reports.
     */
    public static final boolean seekToEnd(@NotNull Player $this$seekToDefault) {
        Intrinsics.checkNotNullParameter($this$seekToDefault, "$this$seekToDefault");
        return $this$seekToDefault.seekTo(Long.MAX_VALUE);
    }

    public static final void onBeforeFinish(@NotNull Player $this$onBeforeFinish, long backMs, @NotNull Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter($this$onBeforeFinish, "$this$onBeforeFinish");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The offset is negated, so backMs = 3000 passes position -3000. Mask 2 makes
        // onPlayingAt$default use a 500 ms duration in place of the 0 given here.
        onPlayingAt$default($this$onBeforeFinish, -backMs, 0L, callback, 2, null);
    }

    /**
     * When the player has no params object, setConfig receives null rather than newly built
     * params.
     */
    public static final void setPeakBitrate(@NotNull Player $this$peakBitrate, long value) {
        Intrinsics.checkNotNullParameter($this$peakBitrate, "$this$peakBitrate");
        PlaybackParams playbackParams = $this$peakBitrate.getPlaybackParams();
        // Builds a copy of the current params with value passed as the sixth argument and the
        // remaining arguments left to copy$default.
        $this$peakBitrate.setConfig(playbackParams != null ? PlaybackParams.copy$default(playbackParams, 0L, 0, 0, 0, 0, value, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0L, 0L, null, null, null, false, false, 0L, false, 0, 0, null, 536870879, null) : null);
    }

    /**
     * The selection runs only if the player has media. Otherwise withMedia logs an error naming
     * "textTrackId" and the text track is left unchanged.
     */
    public static final void setTextTrackId(@NotNull final Player player, @Nullable final String value) {
        Intrinsics.checkNotNullParameter(player, "$this$textTrackId");
        // This local Function1 captures player and value; withMedia calls invoke with the current
        // media, which forwards to select.
        final class TextTrackSelection extends Lambda<Unit> implements Function1<Media, Unit> {
            TextTrackSelection() {
                super(1);
            }

            public final void select(@NotNull Media it) {
                MediaText mediaTextFound;
                Intrinsics.checkNotNullParameter(it, "it");
                // A null id clears the text track.
                if (value == null) {
                    player.setTextTrack(null);
                    return;
                }
                MediaText currentText = player.getTextTrack();
                String textTrackId = currentText != null ? currentText.getId() : null;
                // Asking for the id that is already active makes no setTextTrack call.
                if (!Intrinsics.areEqual(textTrackId, value)) {
                    // The first entry in getMediaTexts with a matching id is chosen. An unknown id
                    // only logs a warning and keeps the current track.
                    Iterator iterator = ((Iterable) player.getMediaTexts()).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            mediaTextFound = null;
                            break;
                        }
                        Object next = iterator.next();
                        MediaText input = (MediaText) next;
                        if (Intrinsics.areEqual(input.getId(), value)) {
                            mediaTextFound = (MediaText) next;
                            break;
                        }
                    }
                    MediaText textFound = mediaTextFound;
                    if (textFound != null) {
                        player.setTextTrack(textFound);
                    } else {
                        Logger2.warn$default("PrismPlayer", "Cannot find text for `" + value + "`", null, 4, null);
                    }
                }
            }

            @Override
            public Unit invoke(Media media) {
                select(media);
                return Unit.INSTANCE;
            }
        }
        withMedia(player, "textTrackId", new TextTrackSelection());
    }

    /**
     * Delegates unchanged to setVideoTrackId.
     */
    public static final void setVideoQualityId(@NotNull Player $this$videoQualityId, @Nullable String value) {
        Intrinsics.checkNotNullParameter($this$videoQualityId, "$this$videoQualityId");
        setVideoTrackId($this$videoQualityId, value);
    }

    /**
     * Follows the same flow as setTextTrackId, but the search covers every track of every video
     * group, in group order and then track order, through VideoTrackListGetter.
     */
    public static final void setVideoTrackId(@NotNull final Player player, @Nullable final String value) {
        Intrinsics.checkNotNullParameter(player, "$this$videoTrackId");
        final class VideoTrackSelection extends Lambda<Unit> implements Function1<Media, Unit> {
            VideoTrackSelection() {
                super(1);
            }

            public final void select(@NotNull Media it) {
                VideoTrack videoTrackFound;
                Intrinsics.checkNotNullParameter(it, "it");
                // A null id clears the video track, and an id equal to the current one makes no
                // change.
                if (value == null) {
                    player.setVideoTrack(null);
                    return;
                }
                Track currentTrack = player.getVideoTrack();
                String videoTrackId = currentTrack != null ? currentTrack.getId() : null;
                if (!Intrinsics.areEqual(videoTrackId, value)) {
                    // Searches the tracks of all video track groups
                    Iterator iterator = SequencesKt.flatMapIterable(CollectionsKt.asSequence((Iterable) player.getVideoTrackGroups()), VideoTrackListGetter.INSTANCE).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            videoTrackFound = null;
                            break;
                        }
                        Object next = iterator.next();
                        VideoTrack input = (VideoTrack) next;
                        if (Intrinsics.areEqual(input.getId(), value)) {
                            videoTrackFound = (VideoTrack) next;
                            break;
                        }
                    }
                    VideoTrack videoTrack = videoTrackFound;
                    if (videoTrack != null) {
                        player.setVideoTrack(videoTrack);
                    } else {
                        // An unknown id logs a warning and leaves the current video track
                        // selected.
                        Logger2.warn$default("PrismPlayer", "Cannot find video for `" + value + "`", null, 4, null);
                    }
                }
            }

            @Override
            public Unit invoke(Media media) {
                select(media);
                return Unit.INSTANCE;
            }
        }
        withMedia(player, "videoTrackId", new VideoTrackSelection());
    }

    /**
     * Returns true only when media exists and the block ran; exceptions thrown by the block
     * propagate to the caller. A null name makes it return false without logging.
     */
    public static final boolean withMedia(@NotNull Player $this$withMedia, @Nullable String name, @NotNull Function1<? super Media, Unit> block) {
        boolean hasMedia;
        Intrinsics.checkNotNullParameter($this$withMedia, "$this$withMedia");
        Intrinsics.checkNotNullParameter(block, "block");
        Media media = $this$withMedia.getMedia();
        if (media == null) {
            if (name != null) {
                // The log carries the player's state and an attached IllegalStateException.
                Logger2.error("PrismPlayer", "`" + name + "`: Illegal state=" + $this$withMedia.getState(), new IllegalStateException("media is null"));
            }
            hasMedia = false;
        } else {
            hasMedia = true;
            block.invoke(media);
        }
        return hasMedia;
    }

    // Uses a duration of 500 ms when bit 1 of the mask is set
    public static void onPlayingAt$default(Player player, long position, long duration, Function0 callback, int mask, Object unused) {
        // Other mask bits are ignored, and the trailing Object is never read.
        onPlayingAt(player, position, (mask & 2) != 0 ? 500L : duration, callback);
    }

    // Passes no name when bit 0 of the mask is set
    public static boolean withMedia$default(Player player, String name, Function1 block, int mask, Object unused) {
        return withMedia(player, (mask & 1) != 0 ? null : name, block);
    }
}
