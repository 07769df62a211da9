/*
 * Holds the state of one pager page: its stable id, request info, the content id copied from the
 * request, a progress value, a selected flag, and a weak reference to the page's fragment.
 * PagerAdapter sets the reference when it creates the fragment, and updateProgress pushes each new
 * value into that fragment while it is still alive.
 */
package app.pager;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.solrera.ui.HostFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagerItemInfo {
    private final long itemId;
    @NotNull
    private final CalreDexViewerRequestInfo requestInfo;
    private final long liveId;
    private float progress;
    private boolean selected;
    @Nullable
    private WeakReference<HostFragment> fragmentRef;

    public PagerItemInfo(long viewerId, @NotNull CalreDexViewerRequestInfo requestInfo) {
        Intrinsics.checkNotNullParameter(requestInfo, "requestInfo");
        itemId = viewerId;
        this.requestInfo = requestInfo;
        // Copied once at construction, so it does not track later changes to the request object.
        this.liveId = requestInfo.getContentId();
        // NaN marks progress as not yet set, and the PagerFlags threshold checks report false for
        // it.
        this.progress = Float.NaN;
    }

    public final long getItemId() {
        return itemId;
    }

    @NotNull
    public final CalreDexViewerRequestInfo getRequestInfo() {
        return requestInfo;
    }

    public final float getProgress() {
        return progress;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final long getLiveId() {
        return liveId;
    }

    @Nullable
    public final WeakReference<HostFragment> getFragmentRef() {
        return fragmentRef;
    }

    /**
     * The value is always stored. It is forwarded only when a reference exists and its fragment
     * has not been collected.
     */
    public final void updateProgress(float progress) {
        this.progress = progress;
        HostFragment fragment;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragment.setProgress(progress);
        }
    }

    public final void setFragmentRef(@Nullable WeakReference<HostFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    @NotNull
    public String toString() {
        // For example, item 3 with content 42 and no progress prints PagerItemInfo[3, 42, NaN,
        // false].
        return "PagerItemInfo[" + itemId + ", " + liveId + ", " + progress + ", " + this.selected + "]";
    }
}
