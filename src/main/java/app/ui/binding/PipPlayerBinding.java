/*
 * Turns an inflated pip_player view tree into one object holding seven child references. The
 * inflate methods inflate R.layout.pip_player and pass its root to bind, which finds the children
 * in a fixed order and stops at the first one missing. Six are kept as the views found; the last,
 * once found, is wrapped as a nested binding, so a failure inside it surfaces from that binding
 * instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.video.VideoView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipPlayControlButton;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipTopLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Binds pip_player, whose root must be a PrismPlayerView. pipControls is not a plain view: it is a
 * SolreRaItemBinding built over the pip_controls child.
 */
public final class PipPlayerBinding implements ViewBinding {

    /**
     * Assigned from bind's cast; getRoot returns this same instance, so callers get the player
     * view type directly.
     */
    @NonNull
    private final PrismPlayerView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CalreDexCustomPipTopLayout topLayout;

    @NonNull
    public final CalreDexCustomPipOverlayLayout overlayLayout;

    @NonNull
    public final CalreDexCustomPipPlayControlButton playControlButton;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final SolreRaItemBinding pipControls;

    private PipPlayerBinding(
            @NonNull PrismPlayerView rootView,
            @NonNull ImageView image,
            @NonNull CalreDexCustomPipTopLayout topLayout,
            @NonNull CalreDexCustomPipOverlayLayout overlayLayout,
            @NonNull CalreDexCustomPipPlayControlButton playControlButton,
            @NonNull VideoView videoView,
            @NonNull LottieAnimationView lottieView,
            @NonNull SolreRaItemBinding pipControls
    ) {
        this.rootView = rootView;
        this.image = image;
        this.topLayout = topLayout;
        this.overlayLayout = overlayLayout;
        this.playControlButton = playControlButton;
        this.videoView = videoView;
        this.lottieView = lottieView;
        this.pipControls = pipControls;
    }

    @NonNull
    @Override
    public PrismPlayerView getRoot() {
        return rootView;
    }

    /**
     * The order is pip_image, pip_top_layout, pip_overlay_layout, pip_play_control_button,
     * video_view, lottie_view, pip_controls; id is set before each lookup, so a miss breaks out
     * with id naming that child and later children are never searched. A root of the wrong type
     * fails only at the final cast, with ClassCastException.
     */
    @NonNull
    public static PipPlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.pip_image;

            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.pip_top_layout;

            CalreDexCustomPipTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.pip_overlay_layout;

            CalreDexCustomPipOverlayLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.pip_play_control_button;

            CalreDexCustomPipPlayControlButton playControlButton = ViewBindings.findChildViewById(rootView, id);
            if (playControlButton == null) {
                break missingId;
            }

            id = R.id.video_view;

            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.lottie_view;

            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.pip_controls;

            // Fetched as a plain View because only the nested binding below needs its type; a
            // missing pip_controls is still reported by this method's own message.
            View pipControls = ViewBindings.findChildViewById(rootView, id);
            if (pipControls == null) {
                break missingId;
            }

            // Runs only once pip_controls is known to exist. Any failure from this call comes out
            // of SolreRaItemBinding.bind, not from this method's missing-ID message.
            SolreRaItemBinding pipControls2 = SolreRaItemBinding.bind(pipControls);

            return new PipPlayerBinding(
                    (PrismPlayerView) rootView,
                    image,
                    topLayout,
                    overlayLayout,
                    playControlButton,
                    videoView,
                    lottieView,
                    pipControls2
            );
        }

        // For example, with every child present except video_view, id holds R.id.video_view here
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * inflate is called with attachToRoot false so it returns the pip_player root itself, which
     * bind must cast; the root is added to parent afterwards only when attachToParent is true,
     * which needs a non-null parent.
     */
    @NonNull
    public static PipPlayerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pip_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
