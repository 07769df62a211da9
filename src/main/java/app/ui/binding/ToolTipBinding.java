/*
 * Wraps the tool_tip layout, whose root is itself the tooltip view, so no child lookup happens and
 * both root and toolTip refer to the one inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;

public final class ToolTipBinding implements ViewBinding {
    /**
     * Holds the same object as toolTip.
     */
    @NonNull
    private final CalreDexViewerToolTipView root;

    @NonNull
    public final CalreDexViewerToolTipView toolTip;

    private ToolTipBinding(@NonNull CalreDexViewerToolTipView rootView,
            @NonNull CalreDexViewerToolTipView toolTip) {
        this.root = rootView;
        this.toolTip = toolTip;
    }

    @Override
    @NonNull
    public CalreDexViewerToolTipView getRoot() {
        return root;
    }

    @NonNull
    public static ToolTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only provides layout params; attaching is done by addView, which
        // needs a parent if attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.tool_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolTipBinding bind(@NonNull View rootView) {
        // This check runs despite @NonNull, because the annotation is not enforced at run time; a
        // null root fails here with the message rootView instead of later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast twice to the same type, so a layout whose root is any other view makes
        // bind throw ClassCastException.
        return new ToolTipBinding((CalreDexViewerToolTipView) rootView,
                (CalreDexViewerToolTipView) rootView);
    }
}
