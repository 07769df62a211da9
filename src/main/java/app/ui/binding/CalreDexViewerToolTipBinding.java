package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

import go.AppResources.Id;
import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code shopping_live_viewer_tool_tip} layout.
 * It holds a reference to the root view of the layout and
 * references to the views in the layout.
 */
public final class CalreDexViewerToolTipBinding implements ViewBinding {

    /** The root ConstraintLayout of the XML. */
    @NonNull
    private final ConstraintLayout rootView;

    /** A reference to the CalreDexViewerToolTipView element from the layout. */
    @NonNull
    public final CalreDexViewerToolTipView toolTipView;

    /**
     * Creates a new instance of CalreDexViewerToolTipBinding.
     *
     * @param rootView The root view of the ConstraintLayout.
     * @param toolTipView A reference to the CalreDexViewerToolTipView element.
     */
    private CalreDexViewerToolTipBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final CalreDexViewerToolTipView toolTipView
    ) {
        this.rootView = rootView;
        this.toolTipView = toolTipView;
    }

    /**
     * Returns the root view of the CalreDexViewerToolTipBinding.
     *
     * @return The root ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the view to the CalreDexViewerToolTipBinding object.
     *
     * @param rootView The root view of the layout.
     * @return A CalreDexViewerToolTipBinding object.
     */
    @NonNull
    public static CalreDexViewerToolTipBinding bind(
        @NonNull final View rootView
    ) {
        final int id;
        @NonNull final CalreDexViewerToolTipView toolTipView;
        id = Id.tool_tip_view;
        toolTipView = ViewBindings.findChildViewById(rootView, id);
        // A missing view raises NullPointerException carrying the full resource name of the ID, so
        // the failing layout can be told from the crash message alone.
        if (toolTipView == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)
                )
            );
        }
        // The root must be a ConstraintLayout. Any other root type passes the lookup above and
        // then fails here with ClassCastException.
        return new CalreDexViewerToolTipBinding((ConstraintLayout)rootView, toolTipView);
    }

    /**
     * Creates an instance of CalreDexViewerToolTipBinding using the provided LayoutInflater and parent.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @param parent The parent view to inflate the layout into.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of CalreDexViewerToolTipBinding.
     */
    @NonNull
    public static CalreDexViewerToolTipBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflating with attachToParent false makes inflate return the new root instead of the
        // parent, which bind needs. The parent is still passed so the root's layout parameters are
        // resolved against it.
        final View root = inflater.inflate(Layout2.shopping_live_viewer_tool_tip, parent, false);
        if (attachToParent) {
            // Although parent is nullable, it must be non-null when attachToParent is true, or
            // this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates an instance of CalreDexViewerToolTipBinding using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of CalreDexViewerToolTipBinding.
     */
    @NonNull
    public static CalreDexViewerToolTipBinding inflate(
        @NonNull final LayoutInflater inflater
    ) {
        // With no parent, the root's layout_ attributes produce no layout parameters, so the
        // caller supplies them when adding the root somewhere.
        return inflate(inflater, null, false);
    }
}
