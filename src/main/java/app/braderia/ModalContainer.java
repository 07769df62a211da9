package app.braderia;

import android.view.View;

import androidx.fragment.app.Fragment;

import py.l0_2;

import w20.l_2;
import w20.m_2;

/**
 * Host of a modal web view. DefaultImpls gives fallback bodies: goBack returns false and the style
 * methods have no effect.
 */
public interface ModalContainer {

    public static final class DefaultImpls {
        public static boolean goBack(@l_2 ModalContainer container) {
            return false;
        }

        public static void setModalStyle(@l_2 ModalContainer container, @l_2 HeaderType modalStyle) {
            l0_2.p(modalStyle, "modalStyle");
        }

        public static void showModal(@l_2 ModalContainer container, @l_2 HeaderType modalStyle) {
            l0_2.p(modalStyle, "modalStyle");
        }

        public static void updateModalStyle(@l_2 ModalContainer container, @l_2 HeaderType modalStyle) {
            l0_2.p(modalStyle, "modalStyle");
        }

        public static void dismissModal(@l_2 ModalContainer container, @l_2 HeaderType modalStyle) {
            l0_2.p(modalStyle, "modalStyle");
        }
    }

    @m_2
    View getOverlayView();

    boolean goBack();

    void updateModalStyle(@l_2 HeaderType modalStyle);

    void setModalStyle(@l_2 HeaderType modalStyle);

    /**
     * The launcher passes the created dialog fragment here before showing it.
     */
    void setWebListener(@m_2 WebContainer webContainer);

    void showModal(@l_2 HeaderType modalStyle);

    @l_2
    Fragment getFragment();

    void dismissModal(@l_2 HeaderType modalStyle);
}
