/*
 * Binds the live_viewer_overlay layout: a bottom overlay, a RecyclerView, two custom overlay views
 * and two included sub-layouts, each wrapped in its own binding object. bind looks views up in
 * field order. For each include it first finds the include's root view, then passes that view to
 * the nested binding's bind, so the nested holder's fields come from inside the include. The outer
 * holder is built only when all six lookups succeed. A missing ID at this level raises a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.prismplayer.ui.component.viewgroup.BottomOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomDoubleTapView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomOverlayLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.live_viewer_overlay
 * 역할: 오버레이/리스트/더블탭 뷰와 포함된 레이아웃 바인딩.
 */
public final class SolreRaOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomOverlayLayout bottomOverlay;

    /**
     * Holds a nested binding object built from the view with ID controlsPanel, not that view
     * itself.
     */
    @NonNull
    public final CalreDexPlayerControlBinding controlsPanel;

    /**
     * Found through R.id.overlayItemList, not an ID named itemList.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Nested binding object built from the view with ID headerPanel; the field keeps the binding,
     * not the view.
     */
    @NonNull
    public final SeekThumbnailBinding headerPanel;

    @NonNull
    public final CalreDexCustomOverlayLayout customOverlay;

    @NonNull
    public final CalreDexCustomDoubleTapView doubleTapView;

    /**
     * Private; bind passes both views and nested binding objects, all already checked for null.
     */
    private SolreRaOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomOverlayLayout bottomOverlay,
            @NonNull CalreDexPlayerControlBinding controlsPanel,
            @NonNull RecyclerView itemList,
            @NonNull SeekThumbnailBinding headerPanel,
            @NonNull CalreDexCustomOverlayLayout customOverlay,
            @NonNull CalreDexCustomDoubleTapView doubleTapView) {
        this.rootView = rootView;
        this.bottomOverlay = bottomOverlay;
        this.controlsPanel = controlsPanel;
        this.itemList = itemList;
        this.headerPanel = headerPanel;
        this.customOverlay = customOverlay;
        this.doubleTapView = doubleTapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolreRaOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolreRaOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the overlay root for bind. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.live_viewer_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolreRaOverlayBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress at this level only; IDs searched inside the
        // nested binds never pass through it.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.bottomOverlay;
        BottomOverlayLayout bottomOverlay = ViewBindings.findChildViewById(rootView, i);
        if (bottomOverlay == null) {
            break missingId;
        }

        // For the include, only its root is checked here; a null exits the block like any other
        // missing view.
        i = R.id.controlsPanel;
        View controlsPanelView = ViewBindings.findChildViewById(rootView, i);
        if (controlsPanelView == null) {
            break missingId;
        }
        // The nested bind runs before the remaining lookups. Any exception it raises for views
        // inside the include propagates uncaught, so it surfaces before a missing overlayItemList
        // or later ID would be reported.
        CalreDexPlayerControlBinding controlsPanel =
                CalreDexPlayerControlBinding.bind(controlsPanelView);

        i = R.id.overlayItemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, i);
        if (itemList == null) {
            break missingId;
        }

        i = R.id.headerPanel;
        View headerPanelView = ViewBindings.findChildViewById(rootView, i);
        if (headerPanelView == null) {
            break missingId;
        }
        // Same two-step pattern as controlsPanel: the include root must exist, then the nested
        // bind fills its own holder.
        SeekThumbnailBinding headerPanel = SeekThumbnailBinding.bind(headerPanelView);

        i = R.id.customOverlay;
        CalreDexCustomOverlayLayout customOverlay = ViewBindings.findChildViewById(rootView, i);
        if (customOverlay == null) {
            break missingId;
        }

        i = R.id.doubleTapView;
        CalreDexCustomDoubleTapView doubleTapView = ViewBindings.findChildViewById(rootView, i);
        if (doubleTapView == null) {
            break missingId;
        }

        // Reached only after all six lookups and both nested binds succeed. The root cast throws a
        // ClassCastException if rootView is not a ConstraintLayout.
        return new SolreRaOverlayBinding((ConstraintLayout) rootView, bottomOverlay,
                controlsPanel, itemList, headerPanel, customOverlay, doubleTapView);
        }

        // Reports only IDs checked in this method; errors from the nested binds never reach this
        // line.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
