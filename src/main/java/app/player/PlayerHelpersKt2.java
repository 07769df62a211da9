/*
 * Static entry points for the player focus system: each method forwards its arguments unchanged to
 * PlayerFocus2.Companion and returns its result, so every caller shares that one companion's
 * observers, group priorities, hints and current focus. The class itself keeps no state; its
 * static initializer only touches the companion so that PlayerFocus2 is initialized before first
 * use.
 */
package app.player;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.Unit;
import app.task.FocusTask;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerHelpersKt2 {
    static {
        // обращение к Companion инициализирует PlayerFocus2
        PlayerFocus2.FocusManager companion = PlayerFocus2.Companion;
    }

    @JvmStatic
    public static void addListener(@NotNull PlayerFocus2.PriorityObserver listener) {
        PlayerFocus2.Companion.addObserver(listener);
    }

    @JvmStatic
    public static void setGroupPriorities(@NotNull String group, @NotNull int... priorities) {
        // The varargs priorities reach the companion as a single int array.
        PlayerFocus2.Companion.setGroupPriorities(group, priorities);
    }

    @Nullable
    public static PlayerFocus2 getInstance() {
        return PlayerFocus2.Companion.getCurrent();
    }

    public static int getCount() {
        // Returns the companion's current priority, not a count of anything.
        return PlayerFocus2.Companion.getCurrentPriority();
    }

    @Nullable
    @JvmStatic
    public static PlayerFocus2 requestAfter(long duration) {
        return PlayerFocus2.Companion.requestAfter(duration);
    }

    @JvmStatic
    @Nullable
    public static PlayerFocus2 requestFocus(@NotNull Function1<? super PlayerFocus2.Condition2.ConditionBuilder, ? extends PlayerFocus2.Condition2> build) {
        return PlayerFocus2.Companion.requestFocus(build);
    }

    @JvmStatic
    public static void removeListener(@NotNull PlayerFocus2.PriorityObserver listener) {
        PlayerFocus2.Companion.removeObserver(listener);
    }

    @JvmStatic
    public static void putHints(@NotNull Pair<Integer, String>... hints) {
        PlayerFocus2.Companion.putHints(hints);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static PlayerFocus2 createWithPriority(int priority) {
        // The $default call with mask 2 passes only priority, so the listener argument takes its
        // declared default value.
        return PlayerFocus2.FocusManager.createWithListener$default(PlayerFocus2.Companion, priority, null, 2, null);
    }

    @JvmStatic
    @NotNull
    public static PlayerFocus2 subscribeOnFocus(int priority, @NotNull Function3<? super PlayerFocus2, ? super Boolean, ? super Player, Unit> onFocusChanged) {
        return PlayerFocus2.Companion.subscribeOnFocus(priority, onFocusChanged);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static PlayerFocus2 createWithListener(int priority, @Nullable PlayerFocus2.FocusListener listener) {
        // Same as createWithPriority but with the listener given explicitly; null is accepted.
        return PlayerFocus2.Companion.createWithListener(priority, listener);
    }

    @Nullable
    @JvmStatic
    public static PlayerFocus2 withFocusedPlayer(@NotNull Function2<? super PlayerFocus2, ? super Player, Unit> block) {
        return PlayerFocus2.Companion.withFocusedPlayer(block);
    }

    @Nullable
    @JvmStatic
    public static PlayerFocus2 withFocusedPlayerTask(@NotNull FocusTask<PlayerFocus2, Player> task) {
        return PlayerFocus2.Companion.withFocusedPlayerTask(task);
    }
}
