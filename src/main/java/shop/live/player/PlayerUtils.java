package shop.live.player;

import ads2.TrackGroup;
import ads2.VideoTrack;
import app.media.HdrFormat;
import app.media.Media;
import app.player.Player;
import calredex.viewer.model.CalreDexPlayerInfo;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Player helpers of the viewer's player layer.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * The viewer's content behind a loaded media: a media is loaded from a source whose id is the
     * content id, and the loaders put that id in the media meta. Null when the media has no id.
     */
    @Nullable
    public static CalreDexPlayerInfo getPlayerInfo(@NotNull Media media) {
        String contentId = media.getMediaMeta().getMediaId();
        if (contentId == null) {
            return null;
        }
        String title = media.getMediaMeta().getTitle();
        return new CalreDexPlayerInfo(contentId, title != null ? title : "", "", null, "", !media.isLive());
    }

    /**
     * The video tracks the player can switch between: those of the group holding the current
     * video track, else of the first group.
     */
    @NotNull
    public static Collection<VideoTrack> getVideoTracks(@NotNull Player player) {
        List<TrackGroup<VideoTrack>> groups = player.getVideoTrackGroups();
        if (groups.isEmpty()) {
            return Collections.emptyList();
        }
        VideoTrack current = player.getVideoTrack();
        for (TrackGroup<VideoTrack> group : groups) {
            if (current != null && group.getTracks().contains(current)) {
                return group.getTracks();
            }
        }
        return groups.get(0).getTracks();
    }

    /**
     * Whether a player is attached and still usable: not null and not released.
     */
    public static boolean isAvailable(@Nullable Player player) {
        return player != null && !player.isReleased();
    }

    /**
     * Whether an ad is playing on the player; false without a player.
     */
    public static boolean isShowingAd(@Nullable Player player) {
        return player != null && player.isPlayingAd();
    }

    /** Whether the video track is in Dolby Vision (its HDR format). */
    public static boolean isDolbyVisionVideo(@NotNull VideoTrack track) {
        return track.getHdrFormat() == HdrFormat.DOLBY_VISION;
    }

    /** The end icon of a quality row: the check on the track the player plays, else none. */
    public static int getIconResId(@NotNull VideoTrack track, @NotNull Player player, boolean isAudioOnly) {
        VideoTrack current = player.getVideoTrack();
        return current != null && current.getId().equals(track.getId()) ? go.AppResources.Drawables.checkIcon : 0;
    }

    /** Width over height: above 1 for a landscape picture. Callers pass sides that are not 0. */
    public static float getAspectRatio(int width, int height) {
        return (float) width / height;
    }

    /**
     * The height a width x height picture takes when it is fit whole, aspect kept, into a
     * screenWidth x screenHeight area; null without both sides.
     */
    @Nullable
    public static Integer calculateFitHeight(int screenWidth, int screenHeight, @Nullable Integer width, @Nullable Integer height) {
        if (width == null || height == null || width == 0 || height == 0) return null;
        float scale = Math.min((float) screenWidth / width, (float) screenHeight / height);
        return Math.round(height * scale);
    }
}
