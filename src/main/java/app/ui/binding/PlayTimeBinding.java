/*
 * Binds R.layout.play_time: bind finds play_time_title and then play_time_divider under a
 * ConstraintLayout root and builds the object only when both exist, so the inflate methods and
 * direct bind calls give non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class PlayTimeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Typed as plain View, so any view type carrying play_time_divider is accepted.
     */
    @NonNull
    public final View divider;

    private PlayTimeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.play_time_title;

            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.play_time_divider;

            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new PlayTimeBinding((ConstraintLayout) rootView, title, divider);
        }

        // If the title is found but the divider is not, id holds R.id.play_time_divider here and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the play_time root, not parent; it is
     * added to parent afterwards only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static PlayTimeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.play_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
