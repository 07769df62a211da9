/*
 * Interface for a named group of player focuses that are kept by index and tied to an optional
 * Player, with a current focus, a pending focus request and an active flag. FocusGroupDefaults
 * holds shared behaviour for implementations.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

public interface FocusGroup {

    void addItem(@NotNull PlayerFocus focus);

    void clear();

    @Nullable
    PlayerFocus2 getFocus();

    @Nullable
    PlayerFocus2.PriorityObserver getFocusRequest();

    @Nullable
    PlayerFocus2 get(int index);

    int getIndex();

    @NotNull
    Set<Integer> getIds();

    @NotNull
    String getName();

    @Nullable
    Player getPlayer();

    void setPlayer(@Nullable Player player);

    void insertItem(@NotNull PlayerFocus focus, int index);

    void setEnabled(boolean enabled);

    boolean isActive();

    int size();

    void setFocusRequest(@Nullable PlayerFocus2.PriorityObserver request);

    boolean requestFocus(@NotNull PlayerFocus focus);

    final class FocusGroupDefaults {

        /**
         * A group with no current focus reports Integer.MAX_VALUE, the largest int, so it never
         * ties with a real focus's priority.
         */
        public static int priorityOf(@NotNull FocusGroup $this) {
            final PlayerFocus2 focus = $this.getFocus();
            return focus != null ? focus.getPriority() : Integer.MAX_VALUE;
        }

        /**
         * Intentionally empty; implementations calling it get no effect.
         */
        public static void reset(@NotNull FocusGroup $this) {
        }
    }
}
