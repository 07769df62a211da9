/*
 * Binds the sound toggle layout, whose root is the imported custom layout type, to typed fields
 * for an inner ConstraintLayout and the toggle text. inflate creates the tree and calls bind,
 * which finds both children by ID. bind throws a NullPointerException with the first missing ID,
 * and only then casts the root to that custom type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.pager.ShoppingLiveViewerSoundOnButtonCloseDetectLayout;

import go.AppResources;

public final class SoundToggleBinding implements ViewBinding {
    /**
     * getRoot returns this with its custom type, so callers can use that layout's own methods
     * without a cast.
     */
    @NonNull
    private final ShoppingLiveViewerSoundOnButtonCloseDetectLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatTextView soundToggle;

    private SoundToggleBinding(@NonNull ShoppingLiveViewerSoundOnButtonCloseDetectLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull AppCompatTextView soundToggle) {
        this.rootView = rootView;
        this.layout = layout;
        this.soundToggle = soundToggle;
    }

    @Override
    @NonNull
    public ShoppingLiveViewerSoundOnButtonCloseDetectLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundToggleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when attachToParent is true; parent must
        // be non-null in that case.
        View root = inflater.inflate(AppResources.Layout2.sound_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundToggleBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it names the view that was not found.
        int id;
        missingId: {
            id = AppResources.Id.sound_toggle_layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = AppResources.Id.sound_toggle_text;
            AppCompatTextView soundToggle = ViewBindings.findChildViewById(rootView, id);
            if (soundToggle == null) {
                break missingId;
            }

            // A root of any other type fails here with ClassCastException, after the child lookups
            // have passed.
            return new SoundToggleBinding((ShoppingLiveViewerSoundOnButtonCloseDetectLayout) rootView, layout, soundToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
