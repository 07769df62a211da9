/*
 * Process-wide registry of players held through weak references, so registration alone does not
 * keep a player from being collected. Adding first prunes cleared references. Removing drops the
 * given player together with any cleared references, then calls disposeTagged on every removal.
 * The copy-on-write list lets counting iterate a snapshot while other threads add or remove.
 */
package app.media;

import app.player.Player;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerObserver {

    private final static String TAG = "PlayerObserver";

    @NotNull
    public static final PlayerObserver INSTANCE = new PlayerObserver();

    private static final CopyOnWriteArrayList<PlayerRef> players = new CopyOnWriteArrayList<>();

    public final void addPlayer(@NotNull Player player) {
        Intrinsics.checkNotNullParameter(player, "player");

        removeClearedRefs();
        // No duplicate check is made: adding the same player twice registers it twice.
        players.add(new PlayerRef(player));
    }

    // Counts the registered players that have not been garbage collected yet.
    public final int getPlayerCount() {
        CopyOnWriteArrayList<PlayerRef> refs = players;
        int count = 0;
        // The instanceof test holds for any value of this list's type, so an empty list returns 0
        // at once.
        if (refs instanceof Collection && ((refs.isEmpty()))) {
            return count;
        }

        for (Object element : refs) {
            Player player = ((PlayerRef) element).getRef().get();
            boolean isAnyAlive = player != null;
            // Only players still reachable count; a cleared reference counts as gone even before
            // it is pruned. The overflow check fires if count wraps below zero.
            if (isAnyAlive && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    public final void removePlayer(@NotNull Player player) {
        Intrinsics.checkNotNullParameter(player, "player");

        // Matches by equals, so every entry equal to the player is removed, duplicates included,
        // along with every cleared reference.
        CollectionsKt.removeAll(players, (Function1<? super PlayerObserver.PlayerRef, Boolean>) ref -> {
            Player registered = (Player) ref.getRef().get();
            return registered == null || Intrinsics.areEqual(registered, player);
        });

        SubscriptionUtilsKt.disposeTagged("No players found.");
    }

    private PlayerObserver() {
    }

    private void removeClearedRefs() {
        CollectionsKt.removeAll(players, (Function1<? super PlayerObserver.PlayerRef, Boolean>) ref -> ref.getRef().get() == null);
    }

    /**
     * Holds a player weakly, so the registry's list never keeps a player alive.
     */
    public static final class PlayerRef {
        @NotNull
        private final WeakReference<Player> ref;

        public PlayerRef(@NotNull Player player) {
            Intrinsics.checkNotNullParameter(player, "player");
            ref = new WeakReference<>(player);
        }

        @NotNull
        public final WeakReference<Player> getRef() {
            return this.ref;
        }
    }
}
