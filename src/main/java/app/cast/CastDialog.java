/*
 * Builds a player dialog that lists the available cast devices and lets the user pick one.
 * onViewCreated wires the layout returned by onCreateView: it subscribes to player events, binds
 * OptionAdapter to the RecyclerView and fills it with one OptionItem per device from CastOn,
 * marking connected devices as selected. Tapping a row hands that device to CastOn.selectDevice
 * and asks the listener to dismiss; the close button, an ad LOADED event and a FINISHED or ERROR
 * player state also ask the listener to dismiss. onDismiss undoes the player subscription and runs
 * the optional dismiss callback. The Companion and static methods build instances from a
 * DialogStyle, defaulting to DefaultStyle, and show them through CastDialogListener.dialogManager.
 */
package app.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.options.CastDialogListener;
import app.player.options.DialogDelegate;
import app.player.options.OptionItem;
import app.player.options.OptionLabel;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import ads.AdEvent;

import cast.CastOn;
import cast.CastProvider;

import com.naver.prismplayer.live.LiveStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import app.extensions.ViewUtils;

public class CastDialog implements DialogDelegate, PlayerEventListener {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    private CastDialogListener listener;
    @NotNull
    private final UiContext uiContext;
    /**
     * Dialog layout inflated by onCreateView; the list and close button are wired only if it holds
     * the recyclerView and btnClose ids, since both lookups tolerate absence.
     */
    private final int layoutId;
    /**
     * Row layout for each device; OptionViewHolder and bind need selectedImage and optionText in
     * it.
     */
    private final int itemLayoutId;
    /**
     * Optional; run on each onDismiss, after the player listener has been removed.
     */
    private final Function0<Unit> dismissCallback;
    @NotNull
    private final String tag;

    // Accessor used by the inner adapter to read the item layout.
    public static final int getItemLayoutId(CastDialog dialog) {
        return dialog.itemLayoutId;
    }

    /**
     * Static bridge used by the close button's click listener, so the button closes the dialog the
     * same way the event triggers do.
     */
    public static final void onDismissClicked(CastDialog castDialog) {
        castDialog.requestClose();
    }

    /**
     * One adapter per dialog, created with an empty list and filled once in onViewCreated.
     */
    private final OptionAdapter adapter = new OptionAdapter();

    /**
     * Closes nothing itself: it asks the listener to dismiss and does nothing while no listener is
     * set.
     */
    private final void requestClose() {
        CastDialogListener castDialogListener = getListener();
        if (castDialogListener != null) {
            castDialogListener.dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false, so the view comes back unattached and viewGroup only supplies
        // layout params.
        return layoutInflater.inflate(layoutId, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // Registration lets onAdEvent and onStateChanged close the dialog; onDismiss removes it.
        // Without a player no events arrive, and only the close button and row taps act.
        Player player = getUiContext().getPlayer();
        if (player != null) {
            player.addEventListener(this);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // The view is cast to TextView, so a btnClose of any other view type throws
        // ClassCastException; a missing btnClose is simply skipped.
        View closeButton = (TextView) view.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    CastDialog.onDismissClicked(CastDialog.this);
                }
            });
        }
        OptionAdapter optionAdapter = adapter;
        // The device list is read once, when the view is created, and nothing in this class
        // refreshes it afterwards; a null list yields an empty adapter.
        List<CastProvider.CastDevice> devices = CastOn.getDevices();
        List<OptionItem> items;
        if (devices != null) {
            Iterable<CastProvider.CastDevice> iterable = devices;
            // For a List this returns its size, so the ArrayList is sized exactly; 10 is only the
            // fallback for iterables that are not collections.
            int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
            items = new ArrayList<>(capacity);
            for (CastProvider.CastDevice device : iterable) {
                String name = device.getName();
                if (name == null) {
                    // A device without a name still gets a row, with an empty label.
                    name = "";
                }
                // The trailing mask 14 (2|4|8) marks the second to fourth label arguments as
                // omitted, so only the name is supplied and the label's defaults fill the rest.
                OptionLabel label = new OptionLabel(name, null, null, null, 14, null);
                // The value is unboxed, so the connected state must hold a non-null Boolean or
                // this throws; true makes the row selected (bold text, visible check image).
                boolean selected = (Boolean) device.getConnectedState().getValue();
                // The device is stored as the item's data so the row click can hand it back to
                // CastOn.selectDevice. Mask 8 marks the fourth argument as omitted, so the passed
                // false gives way to its default.
                items.add(new OptionItem(label, selected, device, false, 8, null));
            }
        } else {
            items = CollectionsKt.emptyList();
        }
        optionAdapter.setItems(items);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent adEvent) {
        // Any ad that finishes loading closes the dialog through the listener; other ad event
        // types are ignored.
        if (adEvent.getType() == AdEvent.AdEventType.LOADED) {
            requestClose();
        }
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        // This and the other DefaultImpls calls forward player callbacks the dialog does not react
        // to onto PlayerEventListener's default implementations.
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@NotNull String text) {
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onDismiss() {
        // Runs the interface default first, then undoes the registration made in onViewCreated,
        // and runs the dismiss callback last.
        DialogDelegate.DefaultImpls.onDismiss(this);
        Player player = getUiContext().getPlayer();
        if (player != null) {
            player.removeEventListener(this);
        }
        Function0<Unit> callback = dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onError(@NotNull PlayerException playerException) {
        PlayerEventListener.DefaultImpls.onError(this, playerException);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String hint) {
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus previousStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, previousStatus);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> list) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, list);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams playbackParams, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, previousParams);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState playerState) {
        // Only the terminal FINISHED and ERROR states close the dialog; every other state leaves
        // it open.
        if (playerState == Player.PlayerState.FINISHED || playerState == Player.PlayerState.ERROR) {
            requestClose();
        }
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    @Override
    @NotNull
    public UiContext getUiContext() {
        return this.uiContext;
    }

    @Override
    @Nullable
    public CastDialogListener getListener() {
        return this.listener;
    }

    @Override
    public void setListener(@Nullable CastDialogListener castDialogListener) {
        this.listener = castDialogListener;
    }

    /**
     * Binds the OptionItem list to rows; items starts empty, so the list shows nothing until
     * setItems is called.
     */
    private final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        @NotNull
        private List<OptionItem> items = CollectionsKt.emptyList();

        public OptionAdapter() {
        }

        @Override
        @NotNull
        public OptionViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
            CastDialog dialog = CastDialog.this;
            // Inflates the row layout chosen by the dialog's constructor or style, read through
            // the static accessor.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(CastDialog.getItemLayoutId(CastDialog.this), viewGroup, false);
            OptionViewHolder holder = dialog.new OptionViewHolder(view);
            // The listener is set once per holder and looks the item up by the holder's current
            // adapter position at click time, so a recycled holder acts on whichever item it is
            // bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    Object data = OptionAdapter.this.getItems().get(holder.getAdapterPosition()).getData();
                    // Data that is not a CastDevice is passed as null. The tap then asks the
                    // listener to dismiss directly rather than through requestClose, with the same
                    // effect.
                    CastOn.selectDevice((CastProvider.CastDevice) (!(data instanceof CastProvider.CastDevice) ? null : data));
                    CastDialogListener castDialogListener = CastDialog.this.getListener();
                    if (castDialogListener != null) {
                        castDialogListener.dismiss();
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NotNull OptionViewHolder optionViewHolder, int position) {
            ViewUtils.setText(optionViewHolder.getOptionText(), items.get(position).getLabel().getText());
            // Typeface style 1 is Typeface.BOLD and 0 is NORMAL, so only selected devices are
            // shown in bold.
            optionViewHolder.getOptionText().setTypeface(null, items.get(position).isSelected() ? 1 : 0);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the check image keeps its space when
            // hidden and row text stays aligned.
            optionViewHolder.getSelectedImage().setVisibility(items.get(position).isSelected() ? 0 : 4);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final void setItems(@NotNull List<OptionItem> list) {
            items = list;
            // Reports positions 0 to size minus one as changed; for example, setting 3 items
            // reports positions 0, 1 and 2.
            notifyItemRangeChanged(0, list.size());
        }

        @NotNull
        public final List<OptionItem> getItems() {
            return items;
        }
    }

    /**
     * Caches the two views of a row. Bind uses both without null checks, so the row layout must
     * define selectedImage as an ImageView and optionText as a TextView.
     */
    private final class OptionViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ImageView selectedImage;
        @NotNull
        private TextView optionText;

        public OptionViewHolder(@NotNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.selectedImage);
            selectedImage = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.optionText);
            optionText = (TextView) findViewById2;
        }

        public final void setSelectedImage(@NotNull ImageView imageView) {
            this.selectedImage = imageView;
        }

        public final void setOptionText(@NotNull TextView textView) {
            this.optionText = textView;
        }

        @NotNull
        public final ImageView getSelectedImage() {
            return selectedImage;
        }

        @NotNull
        public final TextView getOptionText() {
            return optionText;
        }
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @JvmOverloads
    public CastDialog(@NotNull UiContext uiContext, @LayoutRes int layoutId, @LayoutRes int itemLayoutId, @Nullable Function0<Unit> dismissCallback) {
        this.uiContext = uiContext;
        this.layoutId = layoutId;
        this.itemLayoutId = itemLayoutId;
        this.dismissCallback = dismissCallback;
        this.tag = "CastDialogDelegate";
    }

    @JvmOverloads
    public CastDialog(@NotNull UiContext uiContext) {
        // Mask 14 (2|4|8) omits the layout, the row layout and the callback, giving
        // cast_dialog_options, cast_dialog_item and null.
        this(uiContext, 0, 0, null, 14, null);
    }

    @JvmOverloads
    public CastDialog(@NotNull UiContext uiContext, @LayoutRes int layoutId) {
        // Mask 12 (4|8) keeps the given layoutId and uses the defaults for the row layout and the
        // callback.
        this(uiContext, layoutId, 0, null, 12, null);
    }

    // Kotlin default-argument constructor; set bits in mask mark the omitted arguments.
    public CastDialog(UiContext uiContext, int layoutId, int itemLayoutId, Function0 dismissCallback, int mask, DefaultConstructorMarker marker) {
        // These defaults are the same two layouts as AlternateStyle, while the create and show
        // factories default to DefaultStyle's layouts.
        this(uiContext,
                (mask & 2) != 0 ? R.layout.cast_dialog_options : layoutId,
                (mask & 4) != 0 ? R.layout.cast_dialog_item : itemLayoutId,
                (mask & 8) != 0 ? null : dismissCallback);
    }

    @JvmOverloads
    public CastDialog(@NotNull UiContext uiContext, @LayoutRes int layoutId, @LayoutRes int itemLayoutId) {
        // Mask 8 uses the default only for the callback, which is null.
        this(uiContext, layoutId, itemLayoutId, null, 8, null);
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
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, playbackSpeed);
    }

    @Override
    public void onProgress(long position, long bufferPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferPosition, duration);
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
    public void onTimelineChanged(boolean isLive) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLive);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final CastDialog create(@NotNull UiContext uiContext) {
        // Mask 6 (2|4) omits the callback and the style.
        return Companion.create$default(Companion, uiContext, null, null, 6, null);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final CastDialog createWithCallback(@NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback) {
        // Mask 4 omits only the style, so the given callback is used with DefaultStyle.
        return Companion.create$default(Companion, uiContext, dismissCallback, null, 4, null);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final CastDialog createWithStyle(@NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback, @NotNull DialogStyle dialogStyle) {
        return Companion.createWithStyle(uiContext, dismissCallback, dialogStyle);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext) {
        // Mask 12 (4|8) omits the callback and the style.
        Companion.show$default(Companion, fragmentManager, uiContext, null, null, 12, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void showWithCallback(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback) {
        // Mask 8 omits only the style.
        Companion.show$default(Companion, fragmentManager, uiContext, dismissCallback, null, 8, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void showWithStyle(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback, @NotNull DialogStyle dialogStyle) {
        Companion.showWithStyle(fragmentManager, uiContext, dismissCallback, dialogStyle);
    }

    /**
     * Every create path ends in createWithStyle, and every show path in showWithStyle.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Public constructor taking an unused marker; the static Companion field is built through
         * it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final CastDialog create(@NotNull UiContext uiContext) {
            return create$default(this, uiContext, null, null, 6, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final CastDialog createWithStyle(@NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback, @NotNull DialogStyle dialogStyle) {
            // The style's first resource becomes the dialog layout and its second the row layout.
            return new CastDialog(uiContext, dialogStyle.getFirstRes(), dialogStyle.getSecondRes(), dismissCallback);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final CastDialog createWithCallback(@NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback) {
            return create$default(this, uiContext, dismissCallback, null, 4, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void show(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext) {
            show$default(this, fragmentManager, uiContext, null, null, 12, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void showWithStyle(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback, @NotNull DialogStyle dialogStyle) {
            // Builds a new dialog on each call and hands it to the shared dialog manager to show
            // on the given FragmentManager.
            CastDialogListener.dialogManager.show(fragmentManager, createWithStyle(uiContext, dismissCallback, dialogStyle));
        }

        @JvmStatic
        @JvmOverloads
        public final void showWithCallback(@NotNull FragmentManager fragmentManager, @NotNull UiContext uiContext, @Nullable Function0<Unit> dismissCallback) {
            show$default(this, fragmentManager, uiContext, dismissCallback, null, 8, null);
        }

        // Kotlin default-argument bridge; set bits in mask mark the omitted arguments.
        public static CastDialog create$default(Companion companion, UiContext uiContext, Function0 dismissCallback, DialogStyle dialogStyle, int mask, Object marker) {
            // For example, mask 6 from create sets both branches and yields a null callback with
            // DefaultStyle.INSTANCE.
            if ((mask & 2) != 0) {
                dismissCallback = null;
            }
            if ((mask & 4) != 0) {
                dialogStyle = DialogStyle.DefaultStyle.INSTANCE;
            }
            return companion.createWithStyle(uiContext, dismissCallback, dialogStyle);
        }

        /**
         * The same scheme shifted by one parameter because of fragmentManager: bit 4 gives the
         * default callback and bit 8 the default style, so mask 12 from show yields null and
         * DefaultStyle.
         */
        public static void show$default(Companion companion, FragmentManager fragmentManager, UiContext uiContext, Function0 dismissCallback, DialogStyle dialogStyle, int mask, Object marker) {
            if ((mask & 4) != 0) {
                dismissCallback = null;
            }
            if ((mask & 8) != 0) {
                dialogStyle = DialogStyle.DefaultStyle.INSTANCE;
            }
            companion.showWithStyle(fragmentManager, uiContext, dismissCallback, dialogStyle);
        }
    }
}
