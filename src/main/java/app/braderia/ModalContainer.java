/*
 * Defines a host that lends a modal its fragment and an optional overlay view, and accepts a
 * WebContainer listener from it. The modal-style and back methods have default bodies that route
 * to DefaultImpls. There, each body only checks modalStyle for null and does nothing else, so an
 * implementer must override any of these methods it relies on.
 */
package app.braderia;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModalContainer {

    /**
     * Static bodies behind the default methods; each takes the container as its first argument so
     * the interface defaults can pass this.
     */
    public static final class DefaultImpls {
        public static boolean goBack(@NotNull ModalContainer container) {
            // False reports that the back press was not handled here.
            return false;
        }

        public static void setModalStyle(@NotNull ModalContainer container, @NotNull HeaderType modalStyle) {
            Intrinsics.checkNotNullParameter(modalStyle, "modalStyle");
        }

        public static void showModal(@NotNull ModalContainer container, @NotNull HeaderType modalStyle) {
            Intrinsics.checkNotNullParameter(modalStyle, "modalStyle");
        }

        public static void updateModalStyle(@NotNull ModalContainer container, @NotNull HeaderType modalStyle) {
            Intrinsics.checkNotNullParameter(modalStyle, "modalStyle");
        }

        public static void dismissModal(@NotNull ModalContainer container, @NotNull HeaderType modalStyle) {
            Intrinsics.checkNotNullParameter(modalStyle, "modalStyle");
        }
    }

    @Nullable
    View getOverlayView();

    default boolean goBack() { return DefaultImpls.goBack(this); }

    default void updateModalStyle(@NotNull HeaderType modalStyle) { DefaultImpls.updateModalStyle(this, modalStyle); }

    default void setModalStyle(@NotNull HeaderType modalStyle) { DefaultImpls.setModalStyle(this, modalStyle); }

    void setWebListener(@Nullable WebContainer webContainer);

    default void showModal(@NotNull HeaderType modalStyle) { DefaultImpls.showModal(this, modalStyle); }

    @NotNull
    Fragment getFragment();

    default void dismissModal(@NotNull HeaderType modalStyle) { DefaultImpls.dismissModal(this, modalStyle); }
}
