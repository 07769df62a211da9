/*
 * Keeps player state in static maps so that a later Player for the same content can be put back as
 * it was. Live content is saved by saveLiveState as a PlayerSnapshot keyed by the string content
 * id and restored in two parts: restoreLiveState reapplies resolution, latency mode and subtitles,
 * while restorePosition reapplies pause state and position. Replays go through
 * saveQuality/restorePlaybackState and isJalvoVanType requests through
 * saveTimeMachine/restoreResolution, both keyed by the numeric content id. A restore does nothing
 * unless the matching save ran first for that id; remove drops one id from all three maps and
 * clearAll empties them.
 */
package shop.live.player;

import ads2.VideoTrack;

import app.media.Media;
import app.media.MediaText;

import app.player.Player;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import calredex.viewer.model.CalreDexPlayerInfo;
import playback.PlaybackSpeed;

import org.jetbrains.annotations.NotNull;

public final class CalreDexStateCache {

    /**
     * Stateless holder of the cache operations; the state lives in the static maps below, shared
     * by every caller in the process.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /** The same cache under the name Java callers use (CalreDexStateCache.INSTANCE.remove(..)). */
    @NotNull
    public static final Companion INSTANCE = Companion;

    /**
     * Live snapshots keyed by the content id string from CalreDexPlayerInfo; written by
     * saveLiveState and read by restoreLiveState, restorePosition and hasTimeMachinePosition.
     */
    @NotNull
    private static final Map<String, PlayerSnapshot> snapshotsByContent = new LinkedHashMap<>();
    /**
     * Replay entries keyed by the Long content id; written by saveQuality and read by
     * restorePlaybackState.
     */
    @NotNull
    private static final Map<Long, AnalyticsEventListener> qualityByRequest = new LinkedHashMap<>();
    /**
     * Resolutions of isJalvoVanType requests keyed by the Long content id; written by
     * saveTimeMachine and read by restoreResolution.
     */
    @NotNull
    private static final Map<Long, Clock> timeMachineByRequest = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {}

        /**
         * Pauses the player if the snapshot was taken while paused, then seeks to the saved
         * position when there is one; any other saved state leaves the player's state as it is,
         * and no snapshot means no change.
         */
        public final void restorePosition(@NotNull Player player, @NotNull String contentId) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(contentId, "contentId");

            PlayerSnapshot snapshot = snapshotsByContent.get(contentId);
            if (snapshot == null) return;

            if (snapshot.getState() == Player.PlayerState.PAUSED) {
                player.pause();
            }
            Long liveTimeMachinePosition = snapshot.getTimeMachinePosition();
            if (liveTimeMachinePosition != null) {
                player.seekTo(liveTimeMachinePosition);
            }
        }

        /**
         * True only when a snapshot exists for the id and holds a non-null position; a snapshot
         * saved from a released player gives false.
         */
        public final boolean hasTimeMachinePosition(@NotNull String contentId) {
            Intrinsics.checkNotNullParameter(contentId, "contentId");

            PlayerSnapshot snapshot = snapshotsByContent.get(contentId);
            return (snapshot != null ? snapshot.getTimeMachinePosition() : null) != null;
        }

        /**
         * One number keys all three maps: as its decimal string for snapshots (42 becomes "42")
         * and boxed as a Long for the other two, so a snapshot is only removed if its key was
         * saved in that decimal form.
         */
        public final void remove(long contentId) {
            snapshotsByContent.remove(String.valueOf(contentId));
            qualityByRequest.remove(contentId);
            timeMachineByRequest.remove(contentId);
        }

        public final void clearAll() {
            snapshotsByContent.clear();
            qualityByRequest.clear();
            timeMachineByRequest.clear();
        }

        /**
         * Does nothing unless the player is prepared, the media is live and it carries player
         * info; otherwise it replaces any earlier snapshot for that content id.
         */
        public final void saveLiveState(@NotNull Player player, @NotNull Media media) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(media, "media");

            CalreDexPlayerInfo playerInfo = PlayerUtils.getPlayerInfo(media);
            if (!player.isPrepared() || !media.isLive() || playerInfo == null) {
                return;
            }

            Map<String, PlayerSnapshot> snapshotCache = snapshotsByContent;
            String contentId = playerInfo.getContentId();

            // Resolution is the current video track's height, or 0 with no track, which restore
            // treats as nothing to apply; the position is null once the player is released;
            // subtitles count as on when any text track is selected.
            VideoTrack videoTrack = player.getVideoTrack();
            PlayerSnapshot snapshot = new PlayerSnapshot(
                    player.getLatencyMode(),
                    videoTrack != null ? videoTrack.getHeight() : 0,
                    player.isReleased() ? null : player.getContentPosition(),
                    player.getState(),
                    player.getTextTrack() != null
            );

            snapshotCache.put(contentId, snapshot);
        }

        /**
         * Needs live media with player info and an earlier snapshot; position and pause state are
         * left to restorePosition.
         */
        public final void restoreLiveState(@NotNull Player player, @NotNull Media media) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(media, "media");

            if (!media.isLive()) {
                return;
            }

            CalreDexPlayerInfo playerInfo = PlayerUtils.getPlayerInfo(media);
            if (playerInfo == null) {
                return;
            }

            Map<String, PlayerSnapshot> snapshotCache = snapshotsByContent;
            String contentId = playerInfo.getContentId();

            PlayerSnapshot snapshot = snapshotCache.get(contentId);
            if (snapshot == null) {
                return;
            }

            // Resolution first, then latency mode, set only when it differs from the player's
            // current mode, then the subtitle track.
            applyNearestResolution(player, snapshot.getResolutionValue());
            if (snapshot.getLatencyMode() != player.getLatencyMode()) {
                player.setLatencyMode(snapshot.getLatencyMode());
            }
            // Subtitles come back as the first available text track, not necessarily the one
            // selected at save time; with no text tracks firstOrNull gives null, and null is
            // passed to setTextTrack.
            if (snapshot.isUseSubtitle()) {
                Collection<MediaText> mediaSources = player.getMediaTexts();
                MediaText mediaSource = CollectionsKt.firstOrNull(mediaSources);
                player.setTextTrack(mediaSource);
            }
        }

        /**
         * Only isJalvoVanType requests are saved; stores just the current video height (0 with no
         * track), overwriting any earlier entry for the id.
         */
        public final void saveTimeMachine(
                @NotNull Player player,
                @NotNull CalreDexViewerRequestInfo viewerRequestInfo
        ) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

            if (!viewerRequestInfo.isJalvoVanType()) {
                return;
            }

            long contentId = viewerRequestInfo.getContentId();

            VideoTrack videoTrack = player.getVideoTrack();
            timeMachineByRequest.put(contentId, new Clock(videoTrack != null ? videoTrack.getHeight() : 0));
        }

        /**
         * Reapplies only the resolution saved by saveTimeMachine, for isJalvoVanType requests that
         * have an entry.
         */
        public final void restoreResolution(
                @NotNull Player player,
                @NotNull CalreDexViewerRequestInfo viewerRequestInfo
        ) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

            if (!viewerRequestInfo.isJalvoVanType()) {
                return;
            }

            long contentId = viewerRequestInfo.getContentId();

            Clock clock = timeMachineByRequest.get(contentId);
            if (clock == null) {
                return;
            }

            applyNearestResolution(player, clock.getResolution());
        }

        /**
         * Only replays are saved: the current video height (0 with no track), whether a text track
         * is selected, and the PlaybackSpeed matching the player's speed.
         */
        public final void saveQuality(
                @NotNull Player player,
                @NotNull CalreDexViewerRequestInfo viewerRequestInfo
        ) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

            if (!viewerRequestInfo.isReplay()) {
                return;
            }

            // Kept boxed because it is the Long key of qualityByRequest.
            Long requestedContentId = viewerRequestInfo.getContentId();

            VideoTrack videoTrack = player.getVideoTrack();
            boolean useSubtitle = player.getTextTrack() != null;

            // Pick the speed entry whose value matches the player's current one
            PlaybackSpeed matchedSpeed = null;
            // values() is scanned in declaration order, and the first equal value wins.
            for (PlaybackSpeed item : PlaybackSpeed.values()) {
                if (item.getValue() == player.getPlaybackSpeed()) {
                    matchedSpeed = item;
                    break;
                }
            }

            // Falls back to SPEED_100 when no PlaybackSpeed value equals the player's repeat-mode
            // value.
            qualityByRequest.put(
                    requestedContentId,
                    new AnalyticsEventListener(
                            videoTrack != null ? videoTrack.getHeight() : 0,
                            useSubtitle,
                            matchedSpeed == null ? PlaybackSpeed.SPEED_100 : matchedSpeed
                    )
            );
        }

        /**
         * For replays with a saved entry, applies resolution, then speed, then reselects the first
         * text track if subtitles were on when saved.
         */
        public final void restorePlaybackState(
                @NotNull Player player,
                @NotNull CalreDexViewerRequestInfo viewerRequestInfo
        ) {
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

            if (!viewerRequestInfo.isReplay()) {
                return;
            }

            long contentId = viewerRequestInfo.getContentId();

            AnalyticsEventListener quality = qualityByRequest.get(contentId);
            if (quality == null) {
                return;
            }

            applyNearestResolution(player, quality.getResolution());
            setSpeed(player, quality.getSpeed());

            if (quality.shouldRestoreLive()) {
                Collection<MediaText> mediaSources = player.getMediaTexts();
                MediaText mediaSource = CollectionsKt.firstOrNull(mediaSources);
                player.setTextTrack(mediaSource);
            }
        }

        // Selects the visible track whose height is closest to the requested resolution
        private void applyNearestResolution(Player player, int resolution) {
            // 0 means no video track was present when saving, so nothing is changed.
            if (resolution != 0) {
                Collection<VideoTrack> videoTracks = PlayerUtils.getVideoTracks(player);
                Iterable<VideoTrack> allTracks = videoTracks;
                Collection<VideoTrack> visibleTracks = new ArrayList<>();

                // Auto tracks are dropped, so only fixed-height tracks compete.
                for (VideoTrack track : allTracks) {
                    if (!track.isAuto()) {
                        visibleTracks.add(track);
                    }
                }

                // Keeps the smallest absolute height difference, and the strict comparison keeps
                // the earlier track on a tie; example: tracks 360, 720 and 1080 with a saved 900
                // give differences 540, 180 and 180, so 720 is chosen.
                VideoTrack optimalTrack = null;
                Iterator<VideoTrack> iterator = visibleTracks.iterator();
                if (iterator.hasNext()) {
                    optimalTrack = iterator.next();
                    if (iterator.hasNext()) {
                        VideoTrack trackCandidate = optimalTrack;
                        int currentMinDiff = Math.abs(trackCandidate.getHeight() - resolution);

                        do {
                            VideoTrack candidate = iterator.next();
                            int candidateDiff = Math.abs(candidate.getHeight() - resolution);
                            if (currentMinDiff > candidateDiff) {
                                optimalTrack = candidate;
                                currentMinDiff = candidateDiff;
                            }
                        } while (iterator.hasNext());
                    }
                }

                // With no non-auto tracks nothing is set, and the player keeps its current track.
                if (optimalTrack != null) {
                    player.setVideoTrack(optimalTrack);
                }
            }
        }

        private void setSpeed(Player player, PlaybackSpeed speed) {
            player.setPlaybackSpeed(speed.getValue());
        }
    }

    // Static entry points for the Kotlin callers, which call the cache as an object.
    public static void restorePosition(@NotNull Player player, @NotNull String contentId) {
        Companion.restorePosition(player, contentId);
    }

    public static void saveLiveState(@NotNull Player player, @NotNull Media media) {
        Companion.saveLiveState(player, media);
    }

    public static void saveQuality(@NotNull Player player, @NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        Companion.saveQuality(player, viewerRequestInfo);
    }

    public static void restorePlaybackState(@NotNull Player player, @NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        Companion.restorePlaybackState(player, viewerRequestInfo);
    }

    /** A content id the cache holds a time-machine position for. */
    public static boolean isValidLiveId(@NotNull String contentId) {
        return Companion.hasTimeMachinePosition(contentId);
    }

    /**
     * Empties all three maps at once, unlike remove, which drops a single id.
     */
    public static void clear() {
        Companion.clearAll();
    }

    /** A replay's saved quality: resolution (height), whether subtitles were on, and speed. */
    static final class AnalyticsEventListener {
        private final int resolution;
        private final boolean useSubtitle;
        @NotNull
        private final PlaybackSpeed speed;

        AnalyticsEventListener(int resolution, boolean useSubtitle, @NotNull PlaybackSpeed speed) {
            this.resolution = resolution;
            this.useSubtitle = useSubtitle;
            this.speed = speed;
        }

        int getResolution() {
            return resolution;
        }

        @NotNull
        PlaybackSpeed getSpeed() {
            return speed;
        }

        /**
         * Returns the saved subtitle flag; restorePlaybackState reselects a text track only when
         * it is true.
         */
        boolean shouldRestoreLive() {
            return useSubtitle;
        }
    }

    /** A time-machine content's saved resolution (height). */
    static final class Clock {
        /**
         * Height of the video track at save time, or 0 if there was none.
         */
        private final int resolution;

        Clock(int resolution) {
            this.resolution = resolution;
        }

        int getResolution() {
            return resolution;
        }
    }
}
