/*
 * Picks a video stream, quality or track for a requested resolution, and derives two integer
 * limits from a quality list. Each public picker first tries an exact resolution match and then
 * falls back around a fallback resolution. The StreamSource and VideoQuality pickers take the
 * highest entry at or below the fallback, then the lowest above it. The track-group pickers take
 * the track closest to the fallback by absolute difference. The $default bridges read mask bits to
 * substitute a 720 fallback and the AUTO_HIGH policy. The class holds no state beyond INSTANCE.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.media.StreamSource;
import ads2.Track;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

public final class VideoTrackSelector {

    /**
     * Shared receiver for the non-static methods; nothing in the class changes between calls.
     */
    @NonNull
    public static final VideoTrackSelector INSTANCE = new VideoTrackSelector();

    /**
     * Fallback search used by findVideoTrack: exact fallbackResolution, else the highest
     * resolution not above it, else the lowest not below it. It reads every stream's track
     * resolution, not only VideoTrack ones. Example: resolutions 1080, 480 and 360 with fallback
     * 720 give 480, while 1080 and 1440 give 1080. An empty list reaches requireNonNull with null
     * and throws NullPointerException.
     */
    private final StreamSource findNearestStream(List<StreamSource> streams, int fallbackResolution) {
        StreamSource fallbackStream = null;

        for (StreamSource streamSource : streams) {
            if (streamSource.getTrack().getResolution() == fallbackResolution) {
                fallbackStream = streamSource;
                break;
            }
        }

        if (fallbackStream == null) {
            // Highest resolution that does not exceed the fallback
            List<StreamSource> lower = new ArrayList<>();
            for (StreamSource streamSource : streams) {
                if (streamSource.getTrack().getResolution() <= fallbackResolution) {
                    lower.add(streamSource);
                }
            }

            Iterator<StreamSource> iterator = lower.iterator();
            StreamSource highest = null;
            if (iterator.hasNext()) {
                highest = iterator.next();
                int maxResolution = highest.getTrack().getResolution();
                while (iterator.hasNext()) {
                    StreamSource next = iterator.next();
                    int nextResolution = next.getTrack().getResolution();
                    // The strict comparison keeps the earlier stream when two share the highest
                    // resolution.
                    if (maxResolution < nextResolution) {
                        highest = next;
                        maxResolution = nextResolution;
                    }
                }
            }
            fallbackStream = highest;
        }

        // This step is reached only when every stream is above the fallback, so with a non-empty
        // list higher holds all streams and lowest ends up non-null.
        if (fallbackStream == null) {
            // Lowest resolution that is not below the fallback
            List<StreamSource> higher = new ArrayList<>();
            for (StreamSource streamSource : streams) {
                if (streamSource.getTrack().getResolution() >= fallbackResolution) {
                    higher.add(streamSource);
                }
            }

            Iterator<StreamSource> iterator = higher.iterator();
            StreamSource lowest = null;
            if (iterator.hasNext()) {
                lowest = iterator.next();
                int minResolution = lowest.getTrack().getResolution();
                while (iterator.hasNext()) {
                    StreamSource next = iterator.next();
                    int nextResolution = next.getTrack().getResolution();
                    if (minResolution > nextResolution) {
                        lowest = next;
                        minResolution = nextResolution;
                    }
                }
            }
            fallbackStream = Objects.requireNonNull(lowest);
        }

        return fallbackStream;
    }

    /**
     * Bridge for omitted arguments: mask value 4 substitutes AUTO_HIGH for selectionPolicy and
     * mask value 8 substitutes 720 for fallbackResolution; marker is ignored.
     */
    public static StreamSource findVideoTrack$default(VideoTrackSelector selector, List streams, int resolution, VideoTrackSelector.SelectionPolicy selectionPolicy, int fallbackResolution, int mask, Object marker) {
        if ((mask & 4) != 0) {
            selectionPolicy = VideoTrackSelector.SelectionPolicy.AUTO_HIGH;
        }

        if ((mask & 8) != 0) {
            fallbackResolution = 720;
        }

        return selector.findVideoTrack(streams, resolution, selectionPolicy, fallbackResolution);
    }

    /**
     * Decides findVideoTrack's behaviour when no stream matches exactly: AUTO_HIGH first returns a
     * stream whose video resolution is 0, while DEFAULT_HIGH goes straight to findNearestStream.
     */
    public static enum SelectionPolicy{
        AUTO_HIGH,
        DEFAULT_HIGH
    }

    /**
     * Tries five steps in order: exact resolution, an entry with resolution 0, exact
     * fallbackResolution, the highest resolution not above the fallback, then the lowest above it.
     * Example: qualities 0, 1080 and 480 asked for 360 return the 0 entry; without that entry, and
     * with fallback 720, they return 480. Ties go to the earlier entry. An empty list throws
     * NullPointerException at requireNonNull.
     */
    @Deprecated(
            message = "use findVideoTrack",
            replaceWith = @ReplaceWith(
                    expression = "findVideoTrack(videoTrack, resolution, fallbackResolution) ",
                    imports = {"com.naver.prismplayer.player.quality.VideoQuality"}
            )
    )
    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final VideoQuality findVideoQuality(@NonNull List<VideoQuality> videoQualityList, int resolution, int fallbackResolution) {
        VideoQuality videoQuality = null;
        for (VideoQuality quality : videoQualityList) {
            if (quality.getResolution() == resolution) {
                videoQuality = quality;
                break;
            }
        }

        if (videoQuality == null) {
            for (VideoQuality quality : videoQualityList) {
                if (quality.getResolution() == 0) {
                    videoQuality = quality;
                    break;
                }
            }
        }

        if (videoQuality == null) {
            for (VideoQuality quality : videoQualityList) {
                if (quality.getResolution() == fallbackResolution) {
                    videoQuality = quality;
                    break;
                }
            }
        }

        if (videoQuality == null) {
            // Highest resolution that does not exceed the fallback
            List<VideoQuality> lower = new ArrayList<>();
            for (VideoQuality quality : videoQualityList) {
                if (quality.getResolution() <= fallbackResolution) {
                    lower.add(quality);
                }
            }

            Iterator<VideoQuality> iterator = lower.iterator();
            VideoQuality highest = null;
            if (iterator.hasNext()) {
                highest = iterator.next();
                int maxValue = highest.getResolution();
                while (iterator.hasNext()) {
                    VideoQuality next = iterator.next();
                    int value = next.getResolution();
                    if (maxValue < value) {
                        highest = next;
                        maxValue = value;
                    }
                }
            }
            videoQuality = highest;
        }

        if (videoQuality == null) {
            // Lowest resolution that is not below the fallback
            List<VideoQuality> higher = new ArrayList<>();
            for (VideoQuality quality : videoQualityList) {
                if (quality.getResolution() >= fallbackResolution) {
                    higher.add(quality);
                }
            }

            Iterator<VideoQuality> iterator = higher.iterator();
            VideoQuality lowest = null;
            if (iterator.hasNext()) {
                lowest = iterator.next();
                int minValue = lowest.getResolution();
                while (iterator.hasNext()) {
                    VideoQuality next = iterator.next();
                    int value = next.getResolution();
                    if (minValue > value) {
                        lowest = next;
                        minValue = value;
                    }
                }
            }
            videoQuality = Objects.requireNonNull(lowest);
        }

        return videoQuality;
    }

    /**
     * Mask value 4 replaces fallbackResolution with 720; marker is unused.
     */
    public static VideoQuality findVideoQuality$default(List videoQualityList, int resolution, int fallbackResolution, int mask, Object marker) {
        if ((mask & 4) != 0) {
            fallbackResolution = 720;
        }

        return findVideoQuality(videoQualityList, resolution, fallbackResolution);
    }

    @Deprecated(
            message = "use findVideoTrack",
            replaceWith = @ReplaceWith(
                    expression = "findVideoTrack(videoTrack, resolution, fallbackResolution) ",
                    imports = {"com.naver.prismplayer.player.quality.VideoQuality"}
            )
    )
    @JvmStatic
    @NonNull
    public static final VideoQuality findVideoQualityDefault(@NonNull List<VideoQuality> videoQualityList, int resolution) {
        // Because mask 4 is passed, the bridge discards the 0 given here and falls back to 720.
        return findVideoQuality$default(videoQualityList, resolution, 0, 4, (Object)null);
    }

    /**
     * Walks the groups in order and returns from the first group that has any track. The result is
     * that group's track of exactly the requested resolution, or else its track nearest to
     * fallbackResolution. Null comes back only when the list is empty or every group is empty.
     * Example: tracks 360 and 1080 with fallback 720 are both 360 away, and the strict comparison
     * keeps 360, the earlier one.
     */
    @Nullable
    @JvmStatic
    @JvmOverloads
    public static final VideoTrack findVideoTrackInGroups(@NonNull List<TrackGroup<VideoTrack>> videoTrackGroups, int resolution, int fallbackResolution) {
        for (TrackGroup<VideoTrack> videoTrackGroup : videoTrackGroups) {
            VideoTrack result = null;
            for (VideoTrack track : videoTrackGroup.getTracks()) {
                if (track.getResolution() == resolution) {
                    result = track;
                    break;
                }
            }

            if (result == null) {
                // Track whose resolution is closest to the fallback
                Iterator<VideoTrack> iterator = videoTrackGroup.getTracks().iterator();
                if (iterator.hasNext()) {
                    result = iterator.next();
                    int minValue = Math.abs(result.getResolution() - fallbackResolution);
                    while (iterator.hasNext()) {
                        VideoTrack next = iterator.next();
                        int value = Math.abs(next.getResolution() - fallbackResolution);
                        if (minValue > value) {
                            result = next;
                            minValue = value;
                        }
                    }
                }
            }

            // A non-empty group always yields a track, so later groups are consulted only after
            // empty ones.
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Same search as findVideoTrackInGroups, but pairs the chosen track with its group's name.
     * When no group has tracks, it returns a pair of two nulls rather than null.
     */
    @NonNull
    @JvmStatic
    @JvmOverloads
    public static final Pair<VideoTrack, String> findVideoTrackWithGroupName(@NonNull List<TrackGroup<VideoTrack>> videoTrackGroups, int resolution, int fallbackResolution) {
        for (TrackGroup<VideoTrack> trackGroup : videoTrackGroups) {
            VideoTrack result = null;
            for (VideoTrack track : trackGroup.getTracks()) {
                if (track.getResolution() == resolution) {
                    result = track;
                    break;
                }
            }

            if (result == null) {
                // Track whose resolution is closest to the fallback
                Iterator<VideoTrack> iterator = trackGroup.getTracks().iterator();
                if (iterator.hasNext()) {
                    result = iterator.next();
                    int minValue = Math.abs(result.getResolution() - fallbackResolution);
                    while (iterator.hasNext()) {
                        VideoTrack next = iterator.next();
                        int value = Math.abs(next.getResolution() - fallbackResolution);
                        if (minValue > value) {
                            result = next;
                            minValue = value;
                        }
                    }
                }
            }

            if (result != null) {
                return TuplesKt.to(result, trackGroup.getName());
            }
        }

        return TuplesKt.to(null, null);
    }

    /**
     * Mask value 4 replaces fallbackResolution with 720.
     */
    public static Pair findVideoTrackWithGroupName$default(List videoTrackGroups, int resolution, int fallbackResolution, int mask, Object marker) {
        if ((mask & 4) != 0) {
            fallbackResolution = 720;
        }

        return findVideoTrackWithGroupName(videoTrackGroups, resolution, fallbackResolution);
    }

    @Nullable
    @JvmStatic
    public static final VideoTrack findVideoTrackInGroupsDefault(@NonNull List<TrackGroup<VideoTrack>> videoTrackGroups, int resolution) {
        // Mask 4 makes the bridge replace the 0 passed here with a 720 fallback.
        return findVideoTrackInGroups$default(videoTrackGroups, resolution, 0, 4, (Object)null);
    }

    @NonNull
    @JvmStatic
    @JvmOverloads
    public static final Pair<VideoTrack, String> findVideoTrackWithGroupNameDefault(@NonNull List<TrackGroup<VideoTrack>> videoTrackGroups, int resolution) {
        // As in findVideoTrackInGroupsDefault, the 0 passed here becomes a 720 fallback.
        return findVideoTrackWithGroupName$default(videoTrackGroups, resolution, 0, 4, (Object)null);
    }

    /**
     * Returns Integer.MAX_VALUE for width 0, for width at or above 1073741823, and when no quality
     * has resolution at or above width with a positive bitrate. Otherwise bitrates are scaled by
     * 1000 and truncated to int. It averages the two lowest-resolution candidates, or takes 1.5
     * times the only one. Example: width 720 with 480 at 1.0, 720 at 2.5 and 1080 at 5.0 gives
     * (2500 + 5000) / 2 = 3750; with only 1080 at 5.0 it gives 7500.
     */
    public final int averageBitrate(@NonNull List<VideoQuality> videoQualities, int width) {
        int bitrate;
        if (width != 0 && width < 1073741823) {
            List<VideoQuality> candidates = new ArrayList<>();
            for (VideoQuality quality : videoQualities) {
                if (quality.getResolution() >= width && quality.getBitrate() > 0.0) {
                    candidates.add(quality);
                }
            }

            // The two lowest resolutions at or above the requested one
            List<VideoQuality> nearest = CollectionsKt.take(CollectionsKt.sortedWith(candidates, new Comparator<VideoQuality>() {
                // sortedWith is stable, so candidates with equal resolution keep their list order.
                @Override
                public final int compare(VideoQuality a, VideoQuality b) {
                    return ComparisonsKt.compareValues(Integer.valueOf(a.getResolution()), Integer.valueOf(b.getResolution()));
                }
            }), 2);
            if (nearest.size() == 2) {
                // Each value is truncated before the integer division, so 1.0005 and 2.0005 give
                // (1000 + 2000) / 2 = 1500.
                bitrate = ((int)(nearest.get(0).getBitrate() * 1000.0) + (int)(nearest.get(1).getBitrate() * 1000.0)) / 2;
            } else if (nearest.size() == 1) {
                bitrate = (int)(nearest.get(0).getBitrate() * 1000.0 * 1.5);
            } else {
                bitrate = Integer.MAX_VALUE;
            }

            return bitrate;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Scales width by the aspect ratio of the quality whose resolution is nearest to width, with
     * ties going to the earlier entry. It divides the longer side by the shorter, so orientation
     * does not matter, then sets the last digit to 9. Example: width 480 with a nearest quality of
     * 1920 by 1080 gives 480 * 1920 / 1080 = 853, then 853 - 3 + 9 = 859. Integer.MAX_VALUE is
     * returned for width 0, width at or above 1073741823, an empty list, or a shorter side that is
     * not positive.
     */
    public final int calculateBitrateLimit (@NonNull List<VideoQuality> videoQualities, int width) {
        if (width != 0 && width < 1073741823 && !videoQualities.isEmpty()) {
            // Quality whose resolution is closest to the requested one
            Iterator<VideoQuality> iterator = videoQualities.iterator();
            VideoQuality nearest = null;
            if (iterator.hasNext()) {
                nearest = iterator.next();
                int minValue = Math.abs(nearest.getResolution() - width);
                while (iterator.hasNext()) {
                    VideoQuality next = iterator.next();
                    int value = Math.abs(next.getResolution() - width);
                    if (minValue > value) {
                        nearest = next;
                        minValue = value;
                    }
                }
            }

            // The isEmpty check above guarantees nearest was set.
            VideoQuality quality = Objects.requireNonNull(nearest);
            int maxLength = Math.max(quality.getWidth(), quality.getHeight());
            int minLength = Math.min(quality.getWidth(), quality.getHeight());
            if (minLength <= 0) {
                return Integer.MAX_VALUE;
            }

            int limit = width * maxLength / minLength;
            // limit % 10 is the last digit, so 1280 becomes 1289 and 1289 stays 1289.
            return limit - limit % 10 + 9;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Only streams whose track is a VideoTrack can match resolution or the resolution 0 entry, and
     * the first match in list order wins. When neither applies, both policies end in
     * findNearestStream, which throws on an empty list instead of returning null.
     */
    @NonNull
    public final StreamSource findVideoTrack(
            @NonNull List<StreamSource> streams,
            int resolution,
            @NonNull VideoTrackSelector.SelectionPolicy selectionPolicy,
            int fallbackResolution) {

        StreamSource stream = null;
        for (StreamSource candidate : streams) {
            Track track = candidate.getTrack();
            VideoTrack video = track instanceof VideoTrack ? (VideoTrack) track : null;
            if (video != null && video.getResolution() == resolution) {
                stream = candidate;
                break;
            }
        }

        // Under DEFAULT_HIGH, a missing exact match goes straight to the fallback search, skipping
        // any resolution 0 stream.
        if (stream == null) {
            if (selectionPolicy == VideoTrackSelector.SelectionPolicy.AUTO_HIGH) {
                // Prefer the stream with resolution 0 before falling back
                StreamSource autoStream = null;
                for (StreamSource candidate : streams) {
                    Track track = candidate.getTrack();
                    VideoTrack video = track instanceof VideoTrack ? (VideoTrack) track : null;
                    if (video != null && video.getResolution() == 0) {
                        autoStream = candidate;
                        break;
                    }
                }

                if (autoStream != null) {
                    return autoStream;
                }
                return this.findNearestStream(streams, fallbackResolution);
            }
            stream = this.findNearestStream(streams, fallbackResolution);
        }
        return stream;
    }

    /**
     * Mask value 4 replaces fallbackResolution with 720 before delegating.
     */
    public static VideoTrack findVideoTrackInGroups$default(List videoTrackGroups, int resolution, int fallbackResolution, int mask, Object marker) {
        if ((mask & 4) != 0) {
            fallbackResolution = 720;
        }

        return findVideoTrackInGroups(videoTrackGroups, resolution, fallbackResolution);
    }

    private VideoTrackSelector() {
    }

}
