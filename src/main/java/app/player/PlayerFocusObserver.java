/*
 * Adapts a three-argument Kotlin function to PlayerFocus2.FocusListener. Each onFocusChanged call
 * null-checks the focus object and the player, boxes the focus flag, and passes all three to the
 * function in that order.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * {@link app.player.PlayerFocus2.FocusListener} 콜백을 {@link kotlin.jvm.functions.Function3}로 정의하여
 * 간편하게 사용할 수 있는 기능 제공
 */
public final class PlayerFocusObserver implements PlayerFocus2.FocusListener {
    private final Function3<PlayerFocus2, Boolean, Player, Unit> observer;

    @SuppressWarnings("unchecked")
    public PlayerFocusObserver(@NotNull final Function3<? super PlayerFocus2, ? super Boolean, ? super Player, Unit> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The cast narrows only the wildcards, because the function's parameters accept these
        // types or their subtypes.
        this.observer = (Function3<PlayerFocus2, Boolean, Player, Unit>) observer;
    }

    @Override
    public void onFocusChanged(@NotNull PlayerFocus2 playerFocus, boolean focus, @NotNull Player player) {
        Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");

        Intrinsics.checkNotNullParameter(player, "player");

        this.observer.invoke(playerFocus, Boolean.valueOf(focus), player);
    }
}
