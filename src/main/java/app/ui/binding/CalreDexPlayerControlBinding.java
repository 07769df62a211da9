package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPlayControlButton;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomProgressPlayTimeTextView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSeekBar;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomTotalPlayTimeTextView;

import go.AppResources.Id;
import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code shopping_live_player_control} layout.
 * It holds a reference to the root view of the layout and
 * references to the views in the layout.
 */
public final class CalreDexPlayerControlBinding implements ViewBinding {

    /** The root ConstraintLayout of the XML. */
    @NonNull
    private final ConstraintLayout rootView;

    /** A reference to the CalreDexCustomPlayControlButton element from the layout. */
    @NonNull
    public final CalreDexCustomPlayControlButton playControlButton;

    /** A reference to the image1 element from the layout. */
    @NonNull
    public final AppCompatImageView image1;

    /** A reference to the image 2 element from the layout. */
    @NonNull
    public final AppCompatImageView image2;

    /** A reference to the image3 element from the layout. */
    @NonNull
    public final AppCompatImageView image3;

    /** A reference to the CalreDexCustomSeekBar element from the layout. */
    @NonNull
    public final CalreDexCustomSeekBar seekBar;

    /** A reference to the AppCompatTextView element from the layout. */
    @NonNull
    public final AppCompatTextView titleText;

    /** A reference to the CalreDexCustomProgressPlayTimeTextView element from the layout. */
    @NonNull
    public final CalreDexCustomProgressPlayTimeTextView progressPlayTimeText;

    /** A reference to the CalreDexCustomTotalPlayTimeTextView element from the layout. */
    @NonNull
    public final CalreDexCustomTotalPlayTimeTextView totalPlayTimeText;

    /**
     * Creates a new instance of CalreDexPlayerControlBinding.
     *
     * @param rootView The root view of the ConstraintLayout.
     * @param playControlButton A reference to the CalreDexCustomPlayControlButton element.
     * @param image1 A reference to the image1 element.
     * @param image2 A reference to the image2 element.
     * @param image3 A reference to the image3 element.
     * @param seekBar A reference to the CalreDexCustomSeekBar element.
     * @param titleText A reference to the AppCompatTextView element.
     * @param progressPlayTimeText A reference to the CalreDexCustomProgressPlayTimeTextView element.
     */
    private CalreDexPlayerControlBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final CalreDexCustomPlayControlButton playControlButton,
        @NonNull final AppCompatImageView image1,
        @NonNull final AppCompatImageView image2,
        @NonNull final AppCompatImageView image3,
        @NonNull final CalreDexCustomSeekBar seekBar,
        @NonNull final AppCompatTextView titleText,
        @NonNull final CalreDexCustomProgressPlayTimeTextView progressPlayTimeText,
        @NonNull final CalreDexCustomTotalPlayTimeTextView totalPlayTimeText
    ) {
        // Only bind calls this private constructor, and only after every view passed its null
        // check, so no field is ever null.
        this.rootView = rootView;
        this.playControlButton = playControlButton;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.progressPlayTimeText = progressPlayTimeText;
        this.totalPlayTimeText = totalPlayTimeText;
    }

    /**
     * Returns the root view of the CalreDexPlayerControlBinding.
     *
     * @return The root ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the view to the CalreDexPlayerControlBinding object.
     *
     * @param rootView The root view of the layout.
     * @return A CalreDexPlayerControlBinding object.
     */
    @NonNull
    public static CalreDexPlayerControlBinding bind(
        @NonNull final View rootView
    ) {
        // Not final: each step overwrites id before its lookup. When a lookup fails, id still
        // names that view for the exception below.
        int id;
        @NonNull final CalreDexCustomPlayControlButton playControlButton;
        @NonNull final AppCompatImageView image1;
        @NonNull final AppCompatImageView image2;
        @NonNull final AppCompatImageView image3;
        @NonNull final CalreDexCustomSeekBar seekBar;
        @NonNull final AppCompatTextView titleText;
        @NonNull final CalreDexCustomProgressPlayTimeTextView progressPlayTimeText;
        @NonNull final CalreDexCustomTotalPlayTimeTextView totalPlayTimeText;

        // Views are checked in this fixed order, and the first missing one ends the chain. If
        // several are missing, only the earliest in this order is reported. Adding a view means
        // one more nested level plus a matching constructor argument.
        id = Id.play_control_button;
        playControlButton = ViewBindings.findChildViewById(rootView, id);
        if (playControlButton != null) {
            id = Id.image1;
            image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 != null) {
                id = Id.image2;
                image2 = ViewBindings.findChildViewById(rootView, id);
                if (image2 != null) {
                    id = Id.image3;
                    image3 = ViewBindings.findChildViewById(rootView, id);
                    if (image3 != null) {
                        id = Id.seek_bar;
                        seekBar = ViewBindings.findChildViewById(rootView, id);
                        if (seekBar != null) {
                            id = Id.title_text;
                            titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Id.progress_play_time_text;
                                progressPlayTimeText = ViewBindings.findChildViewById(rootView, id);
                                if (progressPlayTimeText != null) {
                                    id = Id.total_play_time_text;
                                    totalPlayTimeText = ViewBindings.findChildViewById(rootView, id);
                                    if (totalPlayTimeText != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // is cast here, so a root that is not a ConstraintLayout
                                        // fails with ClassCastException only after every child was
                                        // found.
                                        return new CalreDexPlayerControlBinding(
                                            (ConstraintLayout) rootView,
                                            playControlButton,
                                            image1,
                                            image2,
                                            image3,
                                            seekBar,
                                            titleText,
                                            progressPlayTimeText,
                                            totalPlayTimeText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message gives the resource name in
        // package:type/entry form, for example ending in id/seek_bar when the seek bar is absent.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }

    /**
     * Creates an instance of CalreDexPlayerControlBinding using the provided LayoutInflater and parent.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @param parent The parent view to inflate the layout into.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of CalreDexPlayerControlBinding.
     */
    @NonNull
    public static CalreDexPlayerControlBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The layout is inflated unattached so that bind receives the ConstraintLayout root rather
        // than the parent. Attaching is done by hand below.
        final View root = inflater.inflate(Layout2.shopping_live_player_control, parent, false);
        if (attachToParent) {
            // parent must be non-null here even though the parameter is nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates an instance of CalreDexPlayerControlBinding using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of CalreDexPlayerControlBinding.
     */
    @NonNull
    public static CalreDexPlayerControlBinding inflate(
        @NonNull final LayoutInflater inflater
    ) {
        // No parent means no layout parameters are generated for the root.
        return inflate(inflater, null, false);
    }
}
