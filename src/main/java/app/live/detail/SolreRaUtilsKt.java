/*
 * Helpers for the viewer's option sheets. They set accessibility labels and roles for close and
 * toggle controls, and tie a check-mark drawable to a Boolean state. Two builders fill an
 * OptionListAdapter with either the player's video tracks or the caption choices. The builders
 * read the player's current video and text track to mark the selected option, and they return
 * whether the adapter was filled.
 */
package app.live.detail;

import android.view.View;
import android.widget.TextView;

import ads2.Track;
import ads2.VideoTrack;

import app.extensions.NumberExtKt;
import app.live.promotion.CalreDexViewerLiveMoreViewModel;
import app.solrera.ui.CalreDexViewerOptionItem;
import app.solrera.ui.OptionListAdapter;
import app.media.MediaText;
import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;
import app.ui.util.ResourceUtil;

import go.AppResources;

import java.util.ArrayList;

import app.player.Player;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import shop.live.player.PlayerUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SolreRaUtilsKt {

    /**
     * Auto tracks get the untitled-track string; every other track uses its own title.
     */
    @NotNull
    public static final String getTrackTitle(@NotNull VideoTrack track) {
        return track.isAuto() ?
                ResourceUtil.getString(AppResources.Strings.untitledTrack)
                : track.getTitle();
    }

    public static final void setCloseDescription(@NotNull View view) {
        view.setContentDescription(ResourceUtil.getString(AppResources.Strings.closeDescription));
        // Mask 4 leaves the third parameter of setAccessibilityRole at its default. The role
        // description is passed as a resource id.
        AccessibilityUtils.setAccessibilityRole$default(view, AccessibilityRole.BUTTON, AppResources.Strings.closeRoleDescription, null, 4, null);
    }

    public static final void setCloseDescriptionWithText(@NotNull View view, @NotNull String text) {
        // The label is the prefix string, then ". ", then the given text, so the text "HD" yields
        // "<prefix>. HD".
        view.setContentDescription(ResourceUtil.getString(AppResources.Strings.labelPrefix) + ". " + text);
        AccessibilityUtils.setAccessibilityRole$default(view, AccessibilityRole.BUTTON, AppResources.Strings.closeWithTextRole, null, 4, null);
    }

    public static final void setToggleDescription(@NotNull View view) {
        view.setContentDescription(ResourceUtil.getString(AppResources.Strings.toggleDescription));
        AccessibilityUtils.setAccessibilityRole$default(view, AccessibilityRole.BUTTON, AppResources.Strings.toggleRole, null, 4, null);
    }

    public static final void setToggleDescriptionWithText(@NotNull View view, @NotNull String text) {
        view.setContentDescription(ResourceUtil.getString(AppResources.Strings.togglePrefix) + ". " + text);
        AccessibilityUtils.setAccessibilityRole$default(view, AccessibilityRole.BUTTON, AppResources.Strings.toggleWithTextRole, null, 4, null);
    }

    /**
     * Only Boolean.TRUE counts as on: it puts the check icon in the end (right) slot with 10 dp of
     * padding. False and null clear all four drawables and set the padding to 0.
     */
    public static final void setCompoundDrawableForState(@NotNull TextView view, @Nullable Boolean state) {
        int drawablePadding = Intrinsics.areEqual(state, Boolean.TRUE) ? NumberExtKt.dpToPx(10) : 0;
        view.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, Intrinsics.areEqual(state, Boolean.TRUE) ? AppResources.Drawables.checkIcon : 0, 0);
        view.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Lists video tracks as options under the label-prefix header, and always returns true.
     */
    public static final boolean populateTrackList(
        @NotNull OptionListAdapter adapter,
        @NotNull Player player,
        boolean isAudioOnly
    ) {
        Track current = player.getVideoTrack();
        String header = ResourceUtil.getString(AppResources.Strings.labelPrefix);
        Iterable<VideoTrack> tracks = PlayerUtils.getVideoTracks(player);
        ArrayList<VideoTrack> visibleTracks = new ArrayList<>();
        for (VideoTrack candidate : tracks) {
            // In audio-only mode every track is kept; otherwise auto tracks are dropped. From the
            // tracks {auto, 720p, 1080p}, only 720p and 1080p remain.
            boolean isVisible = isAudioOnly || !candidate.isAuto();
            if (isVisible) {
                visibleTracks.add(candidate);
            }
        }
        // The capacity is the filtered list's size, because collectionSizeOrDefault uses a
        // Collection's size and falls back to 10 only for other iterables.
        ArrayList<CalreDexViewerOptionItem> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleTracks, 10));
        for (VideoTrack track : visibleTracks) {
            // The fifth argument is true only for Dolby Vision tracks in audio-only mode.
            boolean isSelected = isAudioOnly && PlayerUtils.isDolbyVisionVideo(track);
            int defaultIconId = PlayerUtils.getIconResId(track, player, isAudioOnly);
            String title = getTrackTitle(track);
            // A track is current when its id equals the player's current track id, compared
            // null-safely. With no current track, the comparison is against null.
            boolean isCurrent = Intrinsics.areEqual(track.getId(), current != null ? current.getId() : null);
            // the last two arguments are the default-argument mask and marker
            options.add(new CalreDexViewerOptionItem(title, null, isCurrent,
                Integer.valueOf(defaultIconId), Boolean.valueOf(isSelected), track, 2, null));
        }
        adapter.setOptions(header, options);
        return true;
    }

    /**
     * Builds the two-entry caption menu under the toggle-prefix header. If the player has no media
     * texts, it returns false and leaves the adapter untouched.
     */
    public static final boolean populateMenuItems(
        @NotNull OptionListAdapter adapter,
        @NotNull Player player
    ) {
        // Only the first media text is offered; any others are ignored.
        MediaText menuOption = (MediaText) CollectionsKt.firstOrNull(player.getMediaTexts());
        if (menuOption == null) {
            return false;
        }
        String header = ResourceUtil.getString(AppResources.Strings.togglePrefix);
        // Entry 0 is the default caption choice and is selected when no text track is set. Entry 1
        // wraps the first media text and is selected when a text track is set. Mask 26 on both
        // entries leaves the second, fourth and fifth parameters at their defaults.
        CalreDexViewerOptionItem[] items = new CalreDexViewerOptionItem[2];
        // The default entry wraps a new MediaText (caption) built from the default id, with its other fields
        // left at their defaults.
        items[0] = new CalreDexViewerOptionItem(
            ResourceUtil.getString(AppResources.Strings.defaultOptionTitle), null, player.getTextTrack() == null,
            null, null, new MediaText(
                CalreDexViewerLiveMoreViewModel.Companion.getID_LIVE_OPTION_CAPTION(),
                null, null, null, null, null, null, null, null, null, false, 2046, null),
            26, null);
        items[1] = new CalreDexViewerOptionItem(
            ResourceUtil.getString(AppResources.Strings.optionTitle), null, player.getTextTrack() != null,
            null, null, menuOption, 26, null);
        // listOf keeps the array order, so the default entry is listed first.
        adapter.setOptions(header, CollectionsKt.listOf(items));
        return true;
    }
}
