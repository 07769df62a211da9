package app.braderia;

import androidx.fragment.app.FragmentManager;

import calredex.viewer.model.ViewerModalDisplayInfoMapper;

import py.l0_2;

import viewer.ViewerViewModel;

import w20.l_2;
import w20.m_2;

public final class ModalWebViewLauncherKt {
    /**
     * Default-argument entry: mask bit 2 sets viewerViewModel and bit 4 sets modalContainer to
     * null; marker is unused.
     */
    public static BradeRiaDialogFragment showModalWebView$default(FragmentManager manager, ModalWebViewRequestInfo requestInfo, ViewerViewModel viewerViewModel, ModalContainer modalContainer, int mask, Object marker) {
        if ((mask & 2) != 0) {
            viewerViewModel = null;
        }
        if ((mask & 4) != 0) {
            modalContainer = null;
        }
        return showModalWebView(manager, requestInfo, viewerViewModel, modalContainer);
    }

    @l_2
    public static final BradeRiaDialogFragment showModalWebView(@l_2 FragmentManager manager, @l_2 ModalWebViewRequestInfo requestInfo, @m_2 ViewerViewModel viewerViewModel, @m_2 ModalContainer modalContainer) {
        l0_2.p(manager, "<this>");
        l0_2.p(requestInfo, "requestInfo");
        BradeRiaDialogFragment fragment = new BradeRiaDialogFragment();
        fragment.setListener(viewerViewModel);
        fragment.setDisplayInfo(ViewerModalDisplayInfoMapper.toDisplayInfo(requestInfo));
        fragment.setContentController(modalContainer);
        // Linked before show is called; with no container the fragment gets only a null content
        // controller.
        if (modalContainer != null) {
            modalContainer.setWebListener(fragment);
        }
        // Shown under the fragment class's companion tag.
        fragment.show(manager, BradeRiaDialogFragment.Companion.getTag());
        return fragment;
    }
}
