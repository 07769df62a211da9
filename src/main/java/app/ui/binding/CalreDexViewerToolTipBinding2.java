/*
 * Binds the icon image, item RecyclerView and tooltip view of the shopping_live_viewer_tool_tip
 * layout under a ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind looks the three views up by ID in order and builds the holder only if all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.shopping_live_viewer_tool_tip
 * 역할: 아이콘/리스트/툴팁 뷰 바인딩.
 */
public final class CalreDexViewerToolTipBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * The RecyclerView is stored as found. Nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final CalreDexViewerToolTipView toolTipView;

    /**
     * Private, so instances come only from bind, after all three lookups succeeded.
     */
    private CalreDexViewerToolTipBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull RecyclerView itemList,
            @NonNull CalreDexViewerToolTipView toolTipView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.toolTipView = toolTipView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalreDexViewerToolTipBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalreDexViewerToolTipBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the layout root, which bind requires, while the
        // parent still resolves layout params. The manual attach that follows needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.shopping_live_viewer_tool_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalreDexViewerToolTipBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the throw below can name it. For instance, a
        // missing itemList leaves i at R.id.itemList, and toolTipView is never searched.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, i);
        if (iconImage == null) {
            break missingId;
        }

        i = R.id.itemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, i);
        if (itemList == null) {
            break missingId;
        }

        i = R.id.toolTipView;
        CalreDexViewerToolTipView toolTipView = ViewBindings.findChildViewById(rootView, i);
        if (toolTipView == null) {
            break missingId;
        }

        // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
        return new CalreDexViewerToolTipBinding2((ConstraintLayout) rootView, iconImage, itemList, toolTipView);
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
