/*
 * Binds the play-controls layout: the inflate methods inflate R.layout.play_controls and pass its
 * ConstraintLayout root to bind. bind finds the play button, seek bar, thumbnail, remaining-time
 * text and overlay in that order. The thumbnail child is wrapped at once in a
 * SeekThumbnailBinding, so building this binding also checks the thumbnail's own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPlayControlButton;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomRemainedPlayTimeTextView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSeekBar;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class PlayControlsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalreDexCustomPlayControlButton playButton;

    @NonNull
    public final CalreDexCustomSeekBar seekBar;

    /**
     * Nested binding over the thumbnail child; SeekThumbnailBinding.bind casts that child to
     * SeekingLayout, so it must be one.
     */
    @NonNull
    public final SeekThumbnailBinding thumbnail;

    @NonNull
    public final CalreDexCustomRemainedPlayTimeTextView remainingTime;

    @NonNull
    public final CalreDexCustomOverlayLayout overlay;

    private PlayControlsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CalreDexCustomPlayControlButton playButton,
            @NonNull CalreDexCustomSeekBar seekBar,
            @NonNull SeekThumbnailBinding thumbnail,
            @NonNull CalreDexCustomRemainedPlayTimeTextView remainingTime,
            @NonNull CalreDexCustomOverlayLayout overlay
    ) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.thumbnail = thumbnail;
        this.remainingTime = remainingTime;
        this.overlay = overlay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayControlsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.play_button;

            CalreDexCustomPlayControlButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.seek_bar;

            CalreDexCustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.thumbnail;

            View thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // Runs before remaining_time and overlay_layout are searched. If the thumbnail child
            // lacks seek_thumbnail_image, the exception comes from the nested bind naming
            // seek_thumbnail_image, even when remaining_time is also missing, and this method's
            // message is never built.
            SeekThumbnailBinding thumbnail2 = SeekThumbnailBinding.bind(thumbnail);

            id = R.id.remaining_time;

            CalreDexCustomRemainedPlayTimeTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
            if (remainingTime == null) {
                break missingId;
            }

            id = R.id.overlay_layout;

            CalreDexCustomOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new PlayControlsBinding(
                    (ConstraintLayout) rootView,
                    playButton,
                    seekBar,
                    thumbnail2,
                    remainingTime,
                    overlay
            );
        }

        // Only this method's own lookups reach here; for example, if overlay_layout alone is
        // missing, id still holds R.id.overlay_layout and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the layout root for bind to cast rather than
     * parent; the root is added to parent only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static PlayControlsBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.play_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
