/*
 * Drives a player options dialog with two screens: a menu of option buttons, and a RecyclerView
 * list that replaces the menu once a button is pressed. onViewCreated registers this object as a
 * player event listener, writes each button's current value through the NameProvider, and picks
 * the visible buttons and their order from menuItems and player state. Each show*Options method
 * builds OptionItem rows, stores a matching handler in itemClickListener and passes the rows to
 * showItems. Tapping a row runs that handler, which applies the choice and notifies the UiContext
 * listeners, and then closes the dialog; onDismiss unregisters the listener and runs the optional
 * callback.
 */
package app.player.options;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.PlayerListenerSet;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlayerExtensionsKt;
import app.ui.R2;
import app.ui.UiContext;
import app.util.ObservableValue2;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;

import cast.CastOn;

import com.naver.prismplayer.live.LiveStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

/**
 * @param onDismissListener dialog ({@link #dismissDialog()}<br>
 * 다이얼로그가 dismiss될 때 호출됨
 */
public class DefaultDialogDelegate implements
        PrismDialogDelegate,
        PlayerEventListener {
    /**
     * Tag passed to Logger2.log by showSubtitleOptions and returned by getName.
     */
    @NonNull private final String name = "DefaultDialogDelegate";
    /**
     * Hosting dialog, stored by setDialog and null until then; every method that needs the
     * fragment's activity or view returns early or skips that step while it is null.
     */
    @Nullable private PrismDialog dialog;
    @NonNull private final UiContext uiContext;
    @NonNull private final NameProvider nameProvider;
    /**
     * Optional callback, run at the end of onDismiss after this object has been removed from the
     * player's listeners.
     */
    @Nullable private final Function0<Unit> onDismissListener;
    /**
     * Speed values read from the option_playback_speed integer array in onViewCreated;
     * showSpeedOptions throws an uninitialized-property exception if it runs before that.
     */
    private int[] speedList;
    /**
     * One adapter shared by every option list; each show call replaces its items instead of
     * creating a new adapter.
     */
    private final OptionAdapter adapter = new OptionAdapter();
    /**
     * Option types to offer on the menu screen; a button is visible only when its type is in this
     * list, and the list's order sets the buttons' child order.
     */
    private final List<OptionType> menuItems;

    /**
     * Handler for the list now shown, replaced by each show*Options call and by showOptions; the
     * adapter reads it at click time, so a row runs the handler of the last list installed.
     */
    @Nullable private Function3<? super View, ? super OptionItem, ? super Integer, Unit> itemClickListener;

    /**
     * Holder of the create and show factories that the static methods below forward to.
     */
    @NonNull
    public static final Companion INSTANCE = new Companion(null);

    /**
     * @param uiContext
     */
    @JvmOverloads
    public DefaultDialogDelegate(@NonNull UiContext uiContext) {
        // Mask 14 is 2|4|8, so the mask constructor substitutes the default menu items, a new
        // DefaultNameProvider and a null dismiss listener.
        this(uiContext, null, null, null, 14, null);
    }

    /**
     * @param uiContext
     * @param menuItems 표시하고자하는 옵션 리스트
     */
    @JvmOverloads
    public DefaultDialogDelegate(@NonNull UiContext uiContext,
                                 @NonNull List<? extends OptionType> menuItems) {
        // Mask 12 is 4|8: the given menuItems are kept, while the name provider and the dismiss
        // listener take their defaults.
        this(uiContext, menuItems, null, null, 12, null);
    }

    /**
     * @param uiContext
     * @param menuItems 표시하고자하는 옵션 리스트
     * @param nameProvider 옵션 명을 지정할 네임 프로바이더
     */
    @JvmOverloads
    public DefaultDialogDelegate(@NonNull UiContext uiContext,
                                 @NonNull List<? extends OptionType> menuItems,
                                 @NonNull NameProvider nameProvider) {
        // Mask 8 leaves only the dismiss listener to its default of null.
        this(uiContext, menuItems, nameProvider, null, 8, null);
    }

    /**
     * @param uiContext
     * @param menuItems 표시하고자하는 옵션 리스트
     * @param nameProvider 옵션 명을 지정할 네임 프로바이더
     * @param onDismissListener dialog ({@link #dismissDialog()}<br>
     *     다이얼로그가 dismiss될 때 호출됨
     */
    @JvmOverloads
    public DefaultDialogDelegate(@NonNull UiContext uiContext,
                                 @NonNull List<? extends OptionType> menuItems,
                                 @NonNull NameProvider nameProvider,
                                 @Nullable Function0<Unit> onDismissListener) {
        // Kotlin Intrinsics checks throw at once when a non-null parameter arrives as null, before
        // any field is set.
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        Intrinsics.checkNotNullParameter(nameProvider, "nameProvider");
        this.uiContext = uiContext;
        // The list reference is stored as given, with no copy, so onViewCreated later reads
        // whatever the caller's list holds at that time.
        this.menuItems = (List<OptionType>) menuItems;
        this.nameProvider = nameProvider;
        this.onDismissListener = onDismissListener;
    }

    /** Fills in the default arguments selected by {@code mask}. */
    public DefaultDialogDelegate(UiContext uiContext, List menuItems, NameProvider nameProvider,
                                 Function0 onDismissListener, int mask, DefaultConstructorMarker marker) {
        // Each set bit picks a default for one argument: bit 2 the menu items from OptionMenu, bit
        // 4 a new DefaultNameProvider, bit 8 a null listener. For example, mask 12 keeps menuItems
        // and replaces the other two; the marker argument is ignored.
        this(uiContext,
                (mask & 2) != 0 ? OptionMenu.Companion.getDefaultMenuItems() : menuItems,
                (mask & 4) != 0 ? new DefaultNameProvider() : nameProvider,
                (mask & 8) != 0 ? null : onDismissListener);
    }

    /**
     * Static entry points that forward to the Companion instance, so Java callers can call
     * DefaultDialogDelegate.create(...) directly; their mask values match the constructors above.
     */
    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final DefaultDialogDelegate create(@NonNull UiContext uiContext) {
        return Companion.createDefault(INSTANCE, uiContext, null, null, null, 14, null);
    }

    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                     @NonNull List<? extends OptionType> menuItems) {
        return Companion.createDefault(INSTANCE, uiContext, menuItems, null, null, 12, null);
    }

    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                     @NonNull List<? extends OptionType> menuItems,
                                                     @NonNull NameProvider nameProvider) {
        return Companion.createDefault(INSTANCE, uiContext, menuItems, nameProvider, null, 8, null);
    }

    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                     @NonNull List<? extends OptionType> menuItems,
                                                     @NonNull NameProvider nameProvider,
                                                     @Nullable Function0<Unit> onDismissListener) {
        // The four-argument form skips the mask helper and passes every argument through
        // unchanged.
        return INSTANCE.create(uiContext, menuItems, nameProvider, onDismissListener);
    }

    /**
     * Show variants build a delegate and display it through PrismDialog.Companion.showDialog.
     * Their masks use bits 4, 8 and 16 because the FragmentManager takes an extra argument
     * position, so 28 selects all three defaults.
     */
    @JvmStatic
    @JvmOverloads
    public static final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext) {
        Companion.showDefault(INSTANCE, manager, uiContext, null, null, null, 28, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext,
                                  @NonNull List<? extends OptionType> menuItems) {
        // Mask 24 is 8|16: the given menu items are kept, and the name provider and dismiss
        // listener are defaulted.
        Companion.showDefault(INSTANCE, manager, uiContext, menuItems, null, null, 24, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext,
                                  @NonNull List<? extends OptionType> menuItems, @NonNull NameProvider nameProvider) {
        // Mask 16 defaults only the dismiss listener.
        Companion.showDefault(INSTANCE, manager, uiContext, menuItems, nameProvider, null, 16, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext,
                                  @NonNull List<? extends OptionType> menuItems, @NonNull NameProvider nameProvider,
                                  @Nullable Function0<Unit> onDismissListener) {
        INSTANCE.show(manager, uiContext, menuItems, nameProvider, onDismissListener);
    }

    /**
     * Stores the hosting dialog; the option screens, showItems and dismissDialog all read it back
     * through getDialog.
     */
    @Override
    public void setDialog(@Nullable PrismDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Nullable
    public PrismDialog getDialog() {
        return dialog;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @NonNull @Override
    public UiContext getUiContext() {
        return uiContext;
    }

    /**
     * Exposed to subclasses so they can build labels the same way as the built-in option lists.
     */
    @NonNull
    protected final NameProvider getNameProvider() {
        return nameProvider;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is non-null,
        // and then returns container rather than the layout's own root.
        return inflater.inflate(R2.layout.option_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // Without a player there is nothing to configure, so the dialog closes before any view is
        // touched.
        Player player = getUiContext().getPlayer();
        if(player == null) {
            dismissDialog();
            return;
        }
        // Registration here pairs with removeEventListener in onDismiss; while registered,
        // onStateChanged and onAdEvent can close the dialog.
        player.addEventListener(this);
        // The player is read again after registration, and setup stops silently if it is now
        // missing.
        player = getUiContext().getPlayer();
        if (player == null) return;

        // The list starts hidden; showItems makes it visible and hides the menu layout when an
        // option button is pressed.
        RecyclerView recyclerView = view.findViewById(R2.id.optionList);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.GONE);
        }
        // Cached for showSpeedOptions, which builds one row per entry in this array.
        int[] playbackSpeeds = view.getResources().getIntArray(R2.array.option_playback_speed);
        Intrinsics.checkNotNullExpressionValue(playbackSpeeds, "view.resources.getIntArr\u2026re_option_playback_speed)");
        this.speedList = playbackSpeeds;

        // Each checked-text view shows the label the NameProvider gives for the current value. The
        // non-null checks make the quality and speed views required, while the text-track and
        // scale-mode views are optional.
        TextView currentQualityText = view.findViewById(R2.id.qualityOptionCheckedText);
        Intrinsics.checkNotNullExpressionValue(currentQualityText, "view.findViewById<TextVi\u2026qualityOptionCheckedText)");
        TextView qualityOptionCheckedText = currentQualityText;
        NameProvider nameProvider = this.nameProvider;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // getOptionText of the label for the player's current video track becomes the summary
        // shown with the quality button.
        qualityOptionCheckedText.setText(nameProvider.getVideoQualityName(context, player.getVideoTrack()).getOptionText());

        TextView textTrackCheckedText = view.findViewById(R2.id.textTrackOptionCheckedText);
        if (textTrackCheckedText != null) {
            NameProvider nameProvider2 = this.nameProvider;
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            textTrackCheckedText.setText(nameProvider2.getTextTrackName(context2, player.getTextTrack()).getOptionText());
        }

        TextView speedCheckedText = view.findViewById(R2.id.speedOptionCheckedText);
        Intrinsics.checkNotNullExpressionValue(speedCheckedText, "view.findViewById<TextVi\u2026d.speedOptionCheckedText)");
        TextView playbackSpeedCheckedText = speedCheckedText;
        NameProvider nameProvider3 = this.nameProvider;
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        playbackSpeedCheckedText.setText(nameProvider3.getSpeedName(context3, player.getPlaybackSpeed()).getOptionText());

        TextView scaleModeCheckedText = view.findViewById(R2.id.scaleModeOptionCheckedText);
        if (scaleModeCheckedText != null) {
            NameProvider nameProvider4 = this.nameProvider;
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "view.context");
            // The scale mode is read as a Number and converted to int, the same form that
            // showScaleModeOptions compares against 0 and 2.
            int intValue = ((Number) getUiContext().getScaleMode().getValue()).intValue();
            scaleModeCheckedText.setText(nameProvider4.getScaleModeName(context4, intValue).getOptionText());
        }

        // bringToFront moves a view to the end of its parent's child list, so handling the types
        // in list order leaves the buttons in that order. For [PLAYBACK_SPEED, VIDEO_QUALITY],
        // speed moves last and then quality moves after it. Types without a case here, such as
        // CANCEL, pass through the switch.
        for (OptionType optionType : this.menuItems) {
            switch (optionType) {
                case VIDEO_QUALITY:
                    View videoQualityButton = view.findViewById(R2.id.qualityOption);
                    if (videoQualityButton != null) {
                        videoQualityButton.bringToFront();
                    }
                    break;
                case PLAYBACK_SPEED:
                    View playbackSpeedButton = view.findViewById(R2.id.speedOption);
                    if (playbackSpeedButton != null) {
                        playbackSpeedButton.bringToFront();
                    }
                    break;
                case SCALE_MODE:
                    View scaleModeButton = view.findViewById(R2.id.scaleModeOption);
                    if (scaleModeButton != null) {
                        scaleModeButton.bringToFront();
                    }
                    break;
                case TEXT_TRACK:
                    View textTrackButton = view.findViewById(R2.id.textTrackOption);
                    if (textTrackButton != null) {
                        textTrackButton.bringToFront();
                    }
                    break;
            }
        }
        // Casting state hides the quality and scale-mode buttons below.
        boolean isCasting = CastOn.isCastSessionReady(player);

        View videoQualityButton = view.findViewById(R2.id.qualityOption);
        if (videoQualityButton != null) {
            // Visible only when not casting and when VIDEO_QUALITY is in menuItems; otherwise
            // GONE, so it takes no space.
            videoQualityButton.setVisibility((!isCasting && this.menuItems.contains(OptionType.VIDEO_QUALITY)) ? View.VISIBLE : View.GONE);
            videoQualityButton.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View view) {
                    showVideoQualityOptions();
                    // The press is reported with code -4 and the option type after the list has
                    // been shown.
                    getUiContext().getListeners().notifyView(videoQualityButton, -4, OptionType.VIDEO_QUALITY);
                }
            });
        }
        View playbackSpeedButton = view.findViewById(R2.id.speedOption);
        if (playbackSpeedButton != null) {
            // Speed needs player support as well as a PLAYBACK_SPEED entry in menuItems.
            playbackSpeedButton.setVisibility((player.isPlaybackSpeedSupported() && this.menuItems.contains(OptionType.PLAYBACK_SPEED)) ? View.VISIBLE : View.GONE);
            playbackSpeedButton.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View view) {
                    showSpeedOptions();
                    getUiContext().getListeners().notifyView(playbackSpeedButton, -4, OptionType.PLAYBACK_SPEED);
                }
            });
        }
        View textTrackButton2 = view.findViewById(R2.id.textTrackOption);
        if (textTrackButton2 != null) {
            // isEmpty() ^ true is the negation, so the subtitle button shows only when the player
            // has at least one media text and TEXT_TRACK is requested.
            textTrackButton2.setVisibility(((Collection) player.getMediaTexts()).isEmpty() ^ true && this.menuItems.contains(OptionType.TEXT_TRACK) ? View.VISIBLE : View.GONE);
            textTrackButton2.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View view) {
                    showSubtitleOptions();
                    getUiContext().getListeners().notifyView(textTrackButton2, -4, OptionType.TEXT_TRACK);
                }
            });
        }
        View scaleModeButton2 = view.findViewById(R2.id.scaleModeOption);
        if (scaleModeButton2 != null) {
            // Scale mode is offered only when not casting, not live, no ad is playing and
            // SCALE_MODE is requested; the live and ad flags are read once, when the view is
            // created.
            scaleModeButton2.setVisibility((!isCasting && !((Boolean) getUiContext().getIsLive().getCurrentValue()).booleanValue() && !((Boolean) getUiContext().getIsAdPlaying().getCurrentValue()).booleanValue() && this.menuItems.contains(OptionType.SCALE_MODE)) ? View.VISIBLE : View.GONE);
            scaleModeButton2.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View it) {
                    // This handler reports the clicked view passed to onClick rather than a
                    // captured variable; both refer to the same button.
                    DefaultDialogDelegate.this.showScaleModeOptions();
                    PlayerListenerSet listeners = DefaultDialogDelegate.this.getUiContext().getListeners();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listeners.notifyView(it, -4, OptionType.SCALE_MODE);
                }
            });
        }
        View cancelButton = view.findViewById(R2.id.cancelButton);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View it) {
                    // Cancel reports its press first and closes the dialog afterwards.
                    PlayerListenerSet listeners = DefaultDialogDelegate.this.getUiContext().getListeners();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listeners.notifyView(it, -4, OptionType.CANCEL);
                    DefaultDialogDelegate.this.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        // Runs the interface's default dismiss handling before the delegate's own cleanup.
        PrismDialogDelegate.DefaultImpls.onDismiss(this);
        // Unregistering stops later player events from reaching this delegate; if the player is
        // gone by now, nothing is removed.
        Player player = getUiContext().getPlayer();
        if (player != null) {
            player.removeEventListener(this);
        }
        Function0<Unit> function0 = this.onDismissListener;
        if (function0 != null) {
            // The Unit result is not used.
            Unit invoke = function0.invoke();
        }
    }

    /**
     * Lists one row per distinct resolution among the player's video tracks and marks the current
     * one.
     */
    protected void showVideoQualityOptions() {
        FragmentActivity mparentActivity;
        // A dialog without an activity cannot supply the base context the NameProvider needs, so
        // the method returns without changing the screen.
        Fragment prismDialog = getDialog();
        if (prismDialog == null || (mparentActivity = prismDialog.getActivity()) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(mparentActivity, "prismDialog?.activity ?: return");

        List<OptionItem> trackNamesList = null;
        Player players = getUiContext().getPlayer();
        // The track group comes from a player extension; with no player or no group the list stays
        // null and nothing is shown.
        TrackGroup<VideoTrack> videoTrackGroup = players != null ? PlayerExtensionsKt.getVideoTrackGroup(players) : null;
        List<VideoTrack> videoTracks = videoTrackGroup != null ? videoTrackGroup.getTracks() : null;
        if (videoTracks != null) {
            // keep only the first track for each key
            HashSet<Object> keys = new HashSet<>();
            // HashSet.add returns false for a resolution already seen, so tracks A(720), B(720),
            // C(1080) in that order become [A, C].
            ArrayList<VideoTrack> uniqueTracks = new ArrayList<>();
            for (VideoTrack track : videoTracks) {
                if (keys.add(track.getResolution())) {
                    uniqueTracks.add(track);
                }
            }
            // collectionSizeOrDefault returns the size of a Collection, so the list is presized to
            // the number of unique tracks.
            trackNamesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueTracks, 10));
            for (VideoTrack videoTrack : uniqueTracks) {
                NameProvider nameProvider = this.nameProvider;
                Context context = mparentActivity.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "activity.baseContext");
                OptionLabel optionLabel = nameProvider.getVideoQualityName(context, videoTrack);
                String id = videoTrack.getId();
                Player player2 = getUiContext().getPlayer();
                // A row is selected when its track id equals the player's current video track id;
                // with no player, the id is compared with null.
                trackNamesList.add(new OptionItem(optionLabel, Intrinsics.areEqual(id, player2 != null ? PlayerExtensionsKt.getVideoTrackId(player2) : null), videoTrack, false, 8, null));
            }
        }
        List<OptionItem> list = trackNamesList;
        // With no tracks, nothing is shown and itemClickListener keeps its previous value, so the
        // menu screen stays.
        if (!(list == null || list.isEmpty())) {
            Function3<View, OptionItem, Integer, Unit> listener = new Function3<View, OptionItem, Integer, Unit>() {
                public void onItemClick(@NonNull View view, @NonNull OptionItem item, int idx) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Rows whose data is not a VideoTrack are ignored, with no track change and no
                    // notification.
                    if(!(item.getData() instanceof VideoTrack)) return;
                    Player player = getUiContext().getPlayer();
                    if (player != null) {
                        // The choice is applied by track id through the player extension and then
                        // reported with code -12 and the pair (VIDEO_QUALITY, id).
                        PlayerExtensionsKt.setVideoTrackId(player, ((VideoTrack)item.getData()).getId());
                    }
                    getUiContext().getListeners().notifyView(view, -12, TuplesKt.to(OptionType.VIDEO_QUALITY, ((VideoTrack)item.getData()).getId()));
                }

                @Override
                public Unit invoke(View view, OptionItem item, Integer idx) {
                    onItemClick(view, item, idx);
                    return Unit.INSTANCE;
                }
            };
            itemClickListener = listener;

            showItems(trackNamesList);
        }

    }
    /**
     * Builds one row per configured speed, marking rows whose value equals the player's current
     * speed.
     */
    private void showSpeedOptions() {
        FragmentActivity mparentActivity;
        Fragment prismDialog = getDialog();
        if (prismDialog == null || (mparentActivity = prismDialog.getActivity()) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(mparentActivity, "prismDialog?.activity ?: return");
        Player player = getUiContext().getPlayer();
        // With no player there is no current speed to compare, so nothing is shown.
        if (player == null) return;
        int currentSpeed = player.getPlaybackSpeed();
        int[] speeds = this.speedList;
        // speedList is set only in onViewCreated; calling this before the view exists throws
        // instead of showing an empty list.
        if (speeds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speedList");
        }
        List<OptionItem> speedOptionItems = new ArrayList<>(speeds.length);
        int index = 0;
        for (int speed : speeds) {
            int idx = index++;
            NameProvider nameProvider = this.nameProvider;
            Context context = mparentActivity.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(context, "activity.baseContext");
            OptionLabel optionLabel = nameProvider.getSpeedName(context, speed);
            int[] currentSpeeds = this.speedList;
            if (currentSpeeds == null) {
                Intrinsics.throwUninitializedPropertyAccessException("speedList");
            }
            // currentSpeeds[idx] is the same entry as speed. With entries [a, b, c] and a current
            // speed equal to b, only the second row is selected; a current speed not in the array
            // selects none.
            speedOptionItems.add(new OptionItem(optionLabel, currentSpeeds[idx] == currentSpeed, speed, false, 8, null));
        }

        // The handler is installed before the emptiness check, so an empty speed array still
        // replaces the previous handler while leaving the menu screen in place.
        itemClickListener = new Function3<View,OptionItem,Integer,Unit>() {
            public void onItemClick(@NonNull View view, @NonNull OptionItem item, int idx) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                // Only Integer data is applied; other rows are ignored.
                if(!(((OptionItem)item).getData() instanceof Integer)) return;

                Player player2 = getUiContext().getPlayer();
                // The speed is set only when a player exists, but the choice is reported to the
                // listeners either way.
                if(player2 != null) player2.setPlaybackSpeed((Integer)(item.getData()));
                getUiContext().getListeners().notifyView(view, -12, TuplesKt.to(OptionType.PLAYBACK_SPEED, item.getData()));
            }

            @Override
            public Unit invoke(View view, OptionItem item, Integer idx) {
                onItemClick(view, item, idx);
                return Unit.INSTANCE;
            }
        };

        if (!speedOptionItems.isEmpty()) {
            showItems(speedOptionItems);
        }
    }
    /**
     * Offers two fixed scale-mode values, 0 and 2, and marks whichever equals the UiContext's
     * current scale mode; any other current value selects neither row.
     */
    private void showScaleModeOptions() {
        FragmentActivity mparentActivity;

        Fragment prismDialog = getDialog();
        if (prismDialog == null || (mparentActivity = prismDialog.getActivity()) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(mparentActivity, "prismDialog?.activity ?: return");

        // Labels come from the NameProvider for the raw values, and the values themselves are
        // stored as each row's data.
        OptionItem fillOption = new OptionItem( nameProvider.getScaleModeName(mparentActivity.getBaseContext(), 0), ((Number)getUiContext().getScaleMode().getValue()).intValue() == 0, 0, false, 8, null);
        OptionItem cropOption = new OptionItem( nameProvider.getScaleModeName(mparentActivity.getBaseContext(), 2), (((Number)getUiContext().getScaleMode().getValue()).intValue()) == 2, 2, false, 8, null);
        List<OptionItem> scaleModeItems = CollectionsKt.arrayListOf(fillOption, cropOption);

        Function3<View, OptionItem, Integer, Unit> function3 = new Function3<View, OptionItem, Integer, Unit>(){
            public void onItemClick(@NonNull View view, @NonNull OptionItem item, int idx) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                // Non-Integer data is ignored; otherwise the value is written to the UiContext
                // scale mode, cast to a writable ObservableValue2, and reported with code -12.
                if(!(item.getData() instanceof Integer)) return;
                ((ObservableValue2<Integer>)getUiContext().getScaleMode()).setValue((Integer) item.getData());
                getUiContext().getListeners().notifyView(view, -12, TuplesKt.to(OptionType.SCALE_MODE, item.getData()));
            }

            @Override
            public Unit invoke(View view, OptionItem item, Integer idx) {
                onItemClick(view, item, idx);
                return Unit.INSTANCE;
            }
        };
        itemClickListener = function3;

        // The list holds two rows, so this check always passes.
        if (!scaleModeItems.isEmpty()) {
            showItems(scaleModeItems);
        }
    }
    /**
     * Shows an off row followed by one row per player media text, marking the one equal to the
     * current text track.
     */
    private void showSubtitleOptions() {
        FragmentActivity mparentActivity;
        Fragment prismDialog = getDialog();
        if (prismDialog == null || (mparentActivity = prismDialog.getActivity()) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(mparentActivity, "prismDialog?.activity ?: return");
        Player player = getUiContext().getPlayer();
        // A missing player is logged under the delegate's name, and nothing is shown.
        if (player == null) {
            Logger2.log(getName(), "onClickSubtitle: media is null", null, 4, null);
            return;
        }
        List<MediaText> textTracks = player.getMediaTexts();
        if (textTracks != null) {
            List<OptionItem> trackItems = new ArrayList<>();
            NameProvider nameProvider = this.nameProvider;
            Context context = mparentActivity.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(context, "activity.baseContext");
            // The NameProvider is asked for a label with a null track to name the off row; that
            // row is selected when the player has no text track, and its data is null.
            OptionLabel optionLabel = nameProvider.getTextTrackName(context, null);
            Player player2 = getUiContext().getPlayer();
            trackItems.add(new OptionItem(optionLabel, (player2 != null ? player2.getTextTrack() : null) == null, null, false, 12, null));
            Collection<OptionItem> trackOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(textTracks, 10));
            for (MediaText track : textTracks) {
                NameProvider provider1 = nameProvider;
                Context context2 = mparentActivity.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context2, "activity.baseContext");
                OptionLabel optionLabel2 = provider1.getTextTrackName(context2, track);
                Player player3 = getUiContext().getPlayer();
                // Selection uses equals between the listed MediaText and the player's current text
                // track.
                boolean isSelected = Intrinsics.areEqual(track, player3 != null ? player3.getTextTrack() : null);
                trackOptions.add(new OptionItem(optionLabel2, isSelected, track, false, 8, null));
            }
            trackItems.addAll(trackOptions);

            itemClickListener = new Function3<View, OptionItem, Integer, Unit>(){

                public void onItemClick(@NonNull View view, @NonNull OptionItem item, int idx) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Any row whose data is not a MediaText, which here is only the off row with
                    // null data, clears the text track by setting a null id and reports null as
                    // the chosen id.
                    if(!(((OptionItem)item).getData() instanceof MediaText)) {
                        Player player4 = getUiContext().getPlayer();
                        if(player4 != null) PlayerExtensionsKt.setTextTrackId(player4, (String)null);
                        getUiContext().getListeners().notifyView(view, -12, TuplesKt.to(OptionType.TEXT_TRACK, (String)null));
                        return;
                    }
                    Player player5 = getUiContext().getPlayer();
                    // Tracks are selected by getIdAlias, and the same alias is reported with code
                    // -12.
                    if(player5 != null)  PlayerExtensionsKt.setTextTrackId(player5, ((MediaText) item.getData()).getIdAlias());
                    getUiContext().getListeners().notifyView(view, -12, TuplesKt.to(OptionType.TEXT_TRACK, ((MediaText) item.getData()).getIdAlias()));
                }

                @Override
                public Unit invoke(View view, OptionItem item, Integer idx) {
                    onItemClick(view, (OptionItem)item, idx);
                    return Unit.INSTANCE;
                }
            };

            List<OptionItem> trackItems1 = trackItems;
            // The off row is always added, so this list is never empty here.
            if(!trackItems1.isEmpty()) showItems(trackItems1);
        }else {
            // A null media text list is logged with the same message as a missing player.
            Logger2.log(getName(), "onClickSubtitle: media is null", null, 4, null);
        }
    }

    /**
     * Public entry for custom lists: the given handler replaces the current one and the rows are
     * shown in place of the menu; a row tap still closes the dialog after the handler runs.
     */
    public final void showOptions(@NonNull List<OptionItem> optionItems,
                                  @NonNull Function3<? super View, ? super OptionItem, ? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(optionItems, "optionItems");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.itemClickListener = onItemClick;
        showItems(optionItems);
    }

    /**
     * Swaps screens: the adapter gets the rows first, then the menu layout is hidden and the list
     * shown. Without a dialog or its view, only the adapter changes.
     */
    protected final void showItems(@NonNull List<OptionItem> optionItems) {
        Intrinsics.checkNotNullParameter(optionItems, "optionItems");
        adapter.setItems(optionItems);
        View emptyView;

        Fragment prismDialog = getDialog();
        if (prismDialog != null && (emptyView = prismDialog.getView()) != null) {
            View view = emptyView.findViewById(R2.id.optionMenuLayout);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        Fragment prismDialog2 = getDialog();
        if (prismDialog2 == null) return;
        View view = prismDialog2.getView();
        if (view == null) return;
        View recyclerView = view.findViewById(R2.id.optionList);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing goes through PrismDialog.dismiss and does nothing when no dialog is attached.
     */
    private final void dismissDialog() {
        PrismDialog prismDialog = getDialog();
        if (prismDialog != null) {
            prismDialog.dismiss();
        }
    }

    /*==* PlayerEventListener Methods *==*/
    @Override
    public void onStateChanged(@NonNull Player.PlayerState state) {
        // Any state change that finds the player missing or not playing closes the dialog, for
        // example a pause during the menu.
        Intrinsics.checkNotNullParameter(state, "state");
        Player players = getUiContext().getPlayer();
        if(players == null || !players.isPlaying()) dismissDialog();
    }

    @Override
    public void onAdEvent(@NonNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A loaded ad closes the dialog; other ad event types are ignored.
        if(event.getType() == AdEvent.AdEventType.LOADED) {
            dismissDialog();
        }
    }

    /**
     * This and the remaining callbacks only forward to PlayerEventListener's default
     * implementations; among the callbacks, only onStateChanged and onAdEvent act here.
     */
    @Override
    public void onAudioTrackChanged(@NonNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@NonNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onDimensionChanged(@NonNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NonNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onLiveLatencyChanged(@NonNull LatencyMode liveLatencyMode, @NonNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NonNull Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NonNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        Intrinsics.checkNotNullParameter(status, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onMetadataChanged(@NonNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NonNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlaybackParamsChanged(@NonNull PlaybackParams params, @NonNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPrivateEvent(@NonNull String action, @Nullable Object arg) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, arg);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        // The three-argument overload is the form named by the deprecation message on the
        // two-argument one below; both forward to the interface defaults.
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NonNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoTrackChanged(@NonNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferedPosition, duration);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onTimelineChanged(boolean changed) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, rotation, pixelRatio);
    }

    /**
     * Lets subclasses install a handler before calling showItems, which, unlike showOptions, does
     * not set one itself.
     */
    protected final void setItemClickListener(@Nullable Function3<? super View, ? super OptionItem, ? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }
    
    /**
     * Returned through an unchecked cast from the wildcard type, as used by the adapter's click
     * listener.
     */
    @Nullable protected final Function3<View,OptionItem,Integer,Unit> getItemClickListener() {
        return (Function3<View, OptionItem, Integer, Unit>) itemClickListener;
    }

    /**
     * Binds the rows of the current list; being an inner class lets row clicks reach
     * itemClickListener and dismissDialog of the enclosing delegate.
     */
    public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        @NonNull
        private List<OptionItem> items = CollectionsKt.emptyList();

        @NonNull
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated with attachToRoot false, since the RecyclerView adds each row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R2.layout.option_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new OptionViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            OptionViewHolder viewHolder = holder;
            int i = position;
            OptionItem option = items.get(i);
            OptionLabel optionLabel = option.getLabel();

            // Selected rows get bold text and a visible check image; unselected rows keep the
            // image INVISIBLE, so it still reserves its space.
            viewHolder.getOptionText().setText(optionLabel.getOptionText());
            viewHolder.getOptionText().setTypeface((Typeface)null,  option.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
            viewHolder.getLabel1().setText(optionLabel.getLabel1());
            viewHolder.getLabel2().setText(optionLabel.getLabel2());
            viewHolder.getLabel3().setText(optionLabel.getLabel3());

            // label2 is removed from the layout when empty, while label1 and label3 stay visible
            // even when empty.
            boolean isLabel2Empty = optionLabel.getLabel2().length() == 0;
            viewHolder.getLabel2().setVisibility(isLabel2Empty ? View.GONE:View.VISIBLE);
            viewHolder.getSelectedImage().setVisibility(!option.isSelected() ? View.INVISIBLE : View.VISIBLE);

            View view = viewHolder.itemView;

            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // Disabled rows are dimmed to 30% opacity and also disabled, so touches on them do not
            // fire the click listener.
            view.setAlpha(option.isEnabled() ? 1.0f : 0.3f);

            /* enable option item*/
            View itemView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            itemView.setEnabled(option.isEnabled());

            // The listener is set on every bind and reads the handler and the adapter position at
            // click time, so a recycled row reports the item it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Function3<View, OptionItem, Integer, Unit> itemClickListener2 = getItemClickListener();
                    if(itemClickListener2 != null) {
                        View clickedView = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(clickedView, "holder.itemView");
                        itemClickListener2.invoke(clickedView,
                                                   getItems().get(holder.getAdapterPosition()),
                                                   holder.getAdapterPosition());
                    }
                    // The dialog closes after every row tap, even when no handler is set.
                    dismissDialog();
                }
            });
        }
        @Override
        public int getItemCount() {
            return this.items.size();
        }
        /**
         * Replaces the rows by reference; onBindViewHolder, getItemCount and the row click
         * listener all read this same list.
         */
        public final void setItems(@NonNull List<OptionItem> value) {
            Intrinsics.checkNotNullParameter(value, "value");
            items = value;
            // The whole list is reported changed, so a list of another size is shown in full.
            notifyDataSetChanged();
        }
        @NonNull
        public final List<OptionItem> getItems() {
            return items;
        }
    }

    /**
     * Caches the five views of an option_item row, found once per row.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private ImageView selectedImage;
        @NonNull
        private TextView label1;
        @NonNull
        private TextView label2;
        @NonNull
        private TextView label3;
        @NonNull
        private TextView optionText;

        /**
         * Each lookup is checked non-null, so a row layout missing any of the five ids fails here
         * with an exception naming that id.
         */
        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R2.id.selectedImage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.selectedImage)");
            this.selectedImage = (ImageView)findViewById;
            View findViewById3 = itemView.findViewById(R2.id.optionText);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.optionText)");
            this.optionText = (TextView)findViewById3;
            View findViewById4 = itemView.findViewById(R2.id.label1);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.label1)");
            this.label1 = (TextView)findViewById4;
            View findViewById5 = itemView.findViewById(R2.id.label2);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.label2)");
            this.label2 = (TextView)findViewById5;
            View findViewById6 = itemView.findViewById(R2.id.label3);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.label3)");
            this.label3 = (TextView)findViewById6;
        }

        /**
         * Setters replace a cached view; onBindViewHolder always reads through the getters, so a
         * replaced view is the one it fills.
         */
        public final void setSelectedImage(@NonNull ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.selectedImage = imageView;
        }

        public final void setLabel1(@NonNull TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.label1 = textView;
        }

        public final void setLabel2(@NonNull TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.label2 = textView;
        }

        public final void setLabel3(@NonNull TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.label3 = textView;
        }

        public final void setOptionText(@NonNull TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.optionText = textView;
        }

        @NonNull  public final ImageView getSelectedImage() {
            return this.selectedImage;
        }

        @NonNull public final TextView getLabel1() {
            return this.label1;
        }

        @NonNull public final TextView getLabel2() {
            return this.label2;
        }

        @NonNull public final TextView getLabel3() {
            return this.label3;
        }

        @NonNull public final TextView getOptionText() {
            return this.optionText;
        }
    }
    /**
     * Factory holder exposed as INSTANCE; its create and show methods hold the argument checks and
     * the construction.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only tells this constructor apart from the private one; INSTANCE is
         * built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Fills in the default arguments selected by {@code mask} and creates the delegate. */
        public static DefaultDialogDelegate createDefault(Companion companion, UiContext uiContext, List menuItems,
                                                          NameProvider nameProvider, Function0 onDismissListener,
                                                          int mask, Object marker) {
            // Same bit layout as the mask constructor: 2 for menu items, 4 for the name provider,
            // 8 for the listener. For example, mask 14 from create(uiContext) defaults all three.
            return companion.create(uiContext,
                    (mask & 2) != 0 ? OptionMenu.Companion.getDefaultMenuItems() : menuItems,
                    (mask & 4) != 0 ? new DefaultNameProvider() : nameProvider,
                    (mask & 8) != 0 ? null : onDismissListener);
        }

        /** Fills in the default arguments selected by {@code mask} and shows the dialog. */
        public static void showDefault(Companion companion, FragmentManager manager, UiContext uiContext,
                                       List menuItems, NameProvider nameProvider, Function0 onDismissListener,
                                       int mask, Object marker) {
            // Bits sit one position higher than in createDefault because of the manager argument:
            // 4 for menu items, 8 for the name provider, 16 for the listener.
            companion.show(manager, uiContext,
                    (mask & 4) != 0 ? OptionMenu.Companion.getDefaultMenuItems() : menuItems,
                    (mask & 8) != 0 ? new DefaultNameProvider() : nameProvider,
                    (mask & 0x10) != 0 ? null : onDismissListener);
        }

        @JvmStatic
        @JvmOverloads
        @NonNull
        public final DefaultDialogDelegate create(@NonNull UiContext uiContext) {
            return Companion.createDefault(this,
                    uiContext, null, null, null, 14, null);
        }

        @JvmStatic
        @JvmOverloads
        @NonNull
        public final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                  @NonNull List<? extends OptionType> menuItems) {
            return Companion.createDefault(this,
                    uiContext, menuItems, null, null, 12, null);
        }

        @JvmStatic
        @JvmOverloads
        @NonNull
        public final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                  @NonNull List<? extends OptionType> menuItems,
                                                  @NonNull NameProvider nameProvider) {
            return Companion.createDefault(this,
                    uiContext, menuItems, nameProvider, null, 8, null);
        }

        @JvmStatic
        @JvmOverloads
        @NonNull
        public final DefaultDialogDelegate create(@NonNull UiContext uiContext,
                                                  @NonNull List<? extends OptionType> menuItems,
                                                  @NonNull NameProvider nameProvider,
                                                  @Nullable Function0<Unit> onDismissListener) {
            Intrinsics.checkNotNullParameter(uiContext, "uiContext");
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            Intrinsics.checkNotNullParameter(nameProvider, "nameProvider");
            // Each call returns a new delegate; the companion keeps no instance.
            return new DefaultDialogDelegate(uiContext, menuItems, nameProvider, onDismissListener);
        }

        @JvmStatic
        @JvmOverloads
        public final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext) {
            Companion.showDefault(this, manager,
                    uiContext, null, null, null, 28, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void show(@NonNull FragmentManager manager, @NonNull UiContext uiContext,
                               @NonNull List<? extends OptionType> menuItems) {
            Companion.showDefault(this, manager,
                    uiContext, menuItems, null, null, 24, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void show(@NonNull FragmentManager fragmentManager, @NonNull UiContext uiContext,
                               @NonNull List<? extends OptionType> menuItems, @NonNull NameProvider nameProvider) {
            Companion.showDefault(this, fragmentManager,
                    uiContext, menuItems, nameProvider, null, 16, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void show(@NonNull FragmentManager fragmentManager, @NonNull UiContext uiContext,
                               @NonNull List<? extends OptionType> menuItems, @NonNull NameProvider nameProvider,
                               @Nullable Function0<Unit> onDismissListener) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(uiContext, "uiContext");
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            Intrinsics.checkNotNullParameter(nameProvider, "nameProvider");
            PrismDialog.Companion companion = PrismDialog.Companion;
            // A fresh delegate is built for each show call and handed to PrismDialog with the
            // given FragmentManager.
            companion.showDialog(fragmentManager, create(uiContext, menuItems, nameProvider, onDismissListener));
        }
    }
}
