/*
 * Builds, wires and shows a BradeRiaDialogFragment for a modal web request, linking the fragment
 * and an optional ModalContainer in both directions so each can call the other. The $default
 * variant lets callers leave out the view model and the container.
 */
package app.braderia;

import androidx.fragment.app.FragmentManager;

import calredex.viewer.model.ViewerModalDisplayInfoMapper;

import kotlin.jvm.internal.Intrinsics;

import viewer.ViewerViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModalWebViewLauncherKt {
    public static BradeRiaDialogFragment showModalWebView$default(FragmentManager manager, ModalWebViewRequestInfo requestInfo, ViewerViewModel viewerViewModel, ModalContainer modalContainer, int mask, Object marker) {
        // Bit 2 of mask drops viewerViewModel and bit 4 drops modalContainer; for example, mask 6
        // passes null for both, and marker is never read.
        if ((mask & 2) != 0) {
            viewerViewModel = null;
        }
        if ((mask & 4) != 0) {
            modalContainer = null;
        }
        return showModalWebView(manager, requestInfo, viewerViewModel, modalContainer);
    }

    @NotNull
    public static final BradeRiaDialogFragment showModalWebView(@NotNull FragmentManager manager, @NotNull ModalWebViewRequestInfo requestInfo, @Nullable ViewerViewModel viewerViewModel, @Nullable ModalContainer modalContainer) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(requestInfo, "requestInfo");
        BradeRiaDialogFragment fragment = new BradeRiaDialogFragment();
        fragment.setListener(viewerViewModel);
        fragment.setDisplayInfo(ViewerModalDisplayInfoMapper.toDisplayInfo(requestInfo));
        fragment.setContentController(modalContainer);
        // The container gets the fragment as its WebContainer listener only when one is given;
        // with null, the fragment is shown without that link.
        if (modalContainer != null) {
            modalContainer.setWebListener(fragment);
        }
        fragment.show(manager, BradeRiaDialogFragment.Companion.getTag());
        return fragment;
    }
}
