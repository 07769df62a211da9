package pip;

import app.player.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * What the viewer's player presenter hears of the picture-in-picture modes (in-app mini player,
 * OS PIP) and of the player's layout. The mini player's button and mode callbacks have no-op
 * defaults (DefaultImpls holds them under the name the presenter calls).
 */
public interface ViewerViewModel {

    void onLongPressJalvoVanPlayer(@NotNull Function0<Unit> checkPermission);

    void onPlayerStateRestored(@NotNull Player.PlayerState state);

    void onOsPipModeChanged(boolean isPip);

    void onOsPipSuccess();

    void onPipEntered();

    void onPipClicked(boolean isAllChange);

    void onViewerLayoutChanged(boolean changed);

    void onLoadingStopped();

    default void onValdeMexClosed() {
        DefaultImpls.onValdeMexClosed(this);
    }

    default void onValdeMexOpened() {
        DefaultImpls.onValdeMexOpened(this);
    }

    default void onValdeMexExpanded() {
        DefaultImpls.onValdeMexExpanded(this);
    }

    default void onValdeMexModeChanged(boolean inApp, boolean fromClose) {
        DefaultImpls.onValdeMexModeChanged(this, inApp, fromClose);
    }

    default void onClickValdeMexPlayBtn() {
        DefaultImpls.onClickValdeMexPlayBtn(this);
    }

    default void onClickValdeMexPauseBtn() {
        DefaultImpls.onClickValdeMexPauseBtn(this);
    }

    default void onMoveValdeMex() {
        DefaultImpls.onMoveValdeMex(this);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onValdeMexClosed(@NotNull ViewerViewModel viewModel) {
        }

        public static void onValdeMexOpened(@NotNull ViewerViewModel viewModel) {
        }

        public static void onValdeMexExpanded(@NotNull ViewerViewModel viewModel) {
        }

        public static void onValdeMexModeChanged(@NotNull ViewerViewModel viewModel, boolean inApp, boolean fromClose) {
        }

        public static void onClickValdeMexPlayBtn(@NotNull ViewerViewModel viewModel) {
        }

        public static void onClickValdeMexPauseBtn(@NotNull ViewerViewModel viewModel) {
        }

        public static void onMoveValdeMex(@NotNull ViewerViewModel viewModel) {
        }
    }
}
