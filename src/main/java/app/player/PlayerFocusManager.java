/*
 * Keeps an ordered set of PlayerFocus entries for one group and hands a single shared Player to
 * whichever entry sorts first, detaching it from all others. addItem, requestFocus (which removes
 * the entry) and insertItem (which moves it to a new priority) each change the set, then call
 * applyFocus with the old top. When the top changes while the group is enabled, applyFocus creates
 * the player on first need or releases it once the set is empty. It then sends size() to the
 * player as PLAYER_PRIORITY and notifies the observer. setEnabled gates whether applyFocus may
 * act; clear releases the player and empties the set without notifying anyone.
 */
package app.player;

import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import logging.Logger2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerFocusManager implements FocusGroup {
    @NotNull
    private final String name;
    /**
     * The group's own priority. getIndex returns it, and it is always added to the accepted
     * priorities.
     */
    private final int basePriority;
    @NotNull
    private final Set<Integer> priorities;

    /**
     * Shared player. applyFocus creates it lazily; it is released when the group empties or is
     * cleared.
     */
    @Nullable
    private Player player;
    /**
     * Iteration follows ascending priority number, and first() is the focus that holds the player.
     */
    private final TreeSet<PlayerFocus> focuses;
    /**
     * When false, applyFocus still detaches the non-top focuses, but it hands out no player and
     * fires no callbacks.
     */
    private boolean enabled;
    @Nullable
    private PlayerFocus2.PriorityObserver callback;

    public PlayerFocusManager(
            @NotNull String name,
            int basePriority,
            @NotNull int... priorities
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(priorities, "priorities");
        this.name = name;
        this.basePriority = basePriority;
        // Example: base 10 with priorities 11 and 12 gives a set holding 10, 11 and 12. A repeated
        // value collapses into one entry.
        Set prioritySet = ArraysKt.toMutableSet(priorities);
        prioritySet.add(this.getIndex());
        this.priorities = prioritySet;
        // Equal priorities are ordered by getDuration(), the focus id, so two focuses never compare
        // as equal.
        this.focuses = new TreeSet<>(PriorityComparator.INSTANCE);
        this.enabled = true;
    }

    /**
     * With enable true, the output is one line listing every focus, with the active one wrapped as
     * focus=`...`. With false, each focus gets its own line with its short text and an O or X for
     * active.
     */
    private final String describe(boolean enable) {
        StringBuilder builder = new StringBuilder();
        if (!StringsKt.isBlank(this.getName())) {
            builder.append(this.getName());
            builder.append(": ");
        }

        if (!enable) {
            builder.append("ls -al");
            Iterator<PlayerFocus> iterator = this.focuses.iterator();

            while (iterator.hasNext()) {
                PlayerFocus focus = iterator.next();
                builder.append('\n');
                builder.append(focus.getShortText());
                builder.append("focus: ");
                builder.append(focus.isActive() ? "O" : "X");
            }
        } else {
            Iterator<PlayerFocus> iterator = this.focuses.iterator();

            int index;
            for (index = 0; iterator.hasNext(); ++index) {
                PlayerFocus focus = iterator.next();
                // Guards the running index against int overflow.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                if (index > 0) {
                    builder.append(", ");
                }

                if (focus.isActive()) {
                    builder.append("focus=`" + focus.getLongText() + "`");
                } else {
                    builder.append(focus.getLongText());
                }
            }
        }

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    private final void applyFocus(PlayerFocus2 before, Integer baseb, final Function1<? super Boolean, Unit> onResult) {
        // Only the first focus in priority order keeps the player; all others are detached.
        PlayerFocus focused = null;
        // Walks a copied list rather than the TreeSet itself, so the walk is unaffected if the set
        // changes during setPlayerInternal calls.
        Iterable<PlayerFocus> snapshot = (List<PlayerFocus>) CollectionsKt.toList(this.focuses);
        Iterator<PlayerFocus> iterator = snapshot.iterator();

        while (iterator.hasNext()) {
            PlayerFocus focus = iterator.next();
            if (focused == null) {
                focused = focus;
            } else {
                focus.setPlayerInternal(null);
            }
        }

        // Detaching above happens even while disabled. Everything below requires the group to be
        // enabled, so a disabled group fires no callback.
        if (!this.isActive()) {
            return;
        } else {
            // If the top is unchanged, the player stays put, onResult gets false, and nothing is
            // sent to the player or observer.
            if (Intrinsics.areEqual(before, focused)) {
                if (onResult != null) {
                    onResult.invoke(false);
                }

            } else {
                if (focused != null) {
                    // The player is created only for the first focus, or after a release, using
                    // the settings and context of the global Player instance.
                    if (this.getPlayer() == null) {
                        Logger2.info$default("PlayerFocus", this.getName() + ": create PrismPlayer", null, 4, null);
                        Player created = Player.companion.getInstance().getPlayerSettings().create(Player.companion.getInstance().getContext(), null);
                        this.setPlayer(created);
                    }

                    focused.setPlayerInternal(this.getPlayer());
                } else {
                    Logger2.info$default("PlayerFocus", this.getName() + ": release PrismPlayer", null, 4, null);
                    Player released = this.getPlayer();
                    if (released != null) {
                        released.release();
                    }

                    this.setPlayer(null);
                }

                // This value is sent as PLAYER_PRIORITY and as onChanged's first argument.
                // onResult runs before either is sent.
                int priority = this.size();
                if (onResult != null) {
                    onResult.invoke(true);
                }

                Player currentPlayer = this.getPlayer();
                if (currentPlayer != null) {
                    Player.DefaultImpls.sendAction(currentPlayer, "PLAYER_PRIORITY", priority, false, 4, null);
                }

                PlayerFocus2.PriorityObserver observer = this.getFocusRequest();
                if (observer != null) {
                    // With no previous top, the observer sees Integer.MAX_VALUE as the old
                    // priority.
                    int previous = baseb != null ? baseb : Integer.MAX_VALUE;
                    observer.onChanged(priority, previous);
                }

            }
        }
    }

    /**
     * Bit 1 makes enable default to true, which selects the one-line form.
     */
    static String describe$default(PlayerFocusManager manager, boolean enable, int defaultFlags, Object unused) {
        if ((defaultFlags & 1) != 0) {
            enable = true;
        }

        return manager.describe(enable);
    }

    /**
     * Bit 2 derives baseb from before's priority, or null when before is null. Bit 4 drops the
     * callback.
     */
    static void applyFocus$default(PlayerFocusManager manager, PlayerFocus2 before, Integer baseb, Function1 onResult, int defaultFlags, Object unused) {
        if ((defaultFlags & 2) != 0) {
            baseb = before != null ? before.getPriority() : null;
        }

        if ((defaultFlags & 4) != 0) {
            onResult = null;
        }

        manager.applyFocus(before, baseb, onResult);
    }

    @Override
    @Nullable
    public PlayerFocus2 getFocus() {
        // The top focus is the one with the lowest priority number, per PriorityComparator.
        return !this.focuses.isEmpty() ? this.focuses.first() : null;
    }

    @Override
    public void clear() {
        // Releases the player without calling setPlayerInternal(null) on the focuses and without
        // observer callbacks.
        Player current = this.getPlayer();
        if (current != null) {
            current.release();
        }

        this.setPlayer(null);
        this.focuses.clear();
    }

    @Override
    public boolean requestFocus(@NotNull final PlayerFocus playerFocus) {
        Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");
        if (!this.focuses.contains(playerFocus)) {
            return false;
        } else {
            final PlayerFocus2 previous = this.getFocus();
            final boolean wasActive = playerFocus.isActive();
            this.focuses.remove(playerFocus);
            // An active focus loses the player at once. If it was the top, applyFocus then hands
            // the player to the next focus or releases it.
            if (wasActive) {
                playerFocus.setPlayerInternal(null);
            }

            class RemoveCallback extends Lambda implements Function1 {
                RemoveCallback() {
                    super(1);
                }

                public final void onResult(boolean released) {
                    PlayerFocus2.PriorityObserver focusRequest = PlayerFocusManager.this.getFocusRequest();
                    if (focusRequest != null) {
                        focusRequest.onRemoved(playerFocus.getPriority());
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onResult((Boolean) o);
                    return Unit.INSTANCE;
                }
            }

            // While the group is enabled, RemoveCallback reports onRemoved whether or not the top
            // changed.
            applyFocus(previous, previous != null ? previous.getPriority() : null, new RemoveCallback());
            if (Logger2.isDebugEnabled()) {
                Logger2.debug$default("PlayerFocus", this.describe(true), null, 4, null);
            }

            return true;
        }
    }

    @Override
    @Nullable
    public PlayerFocus2 get(int id) {
        // Linear scan by priority. It returns the first match in priority order, or null if none
        // matches.
        Iterator<PlayerFocus> iterator = this.focuses.iterator();

        while (iterator.hasNext()) {
            PlayerFocus focus = iterator.next();
            if (focus.getPriority() == id) {
                return focus;
            }
        }

        return null;
    }

    @Override
    public void addItem(@NotNull final PlayerFocus playerFocus) {
        Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");
        PlayerFocus2 previous = this.getFocus();
        // A focus that compares equal to a member is not added again, but applyFocus still runs.
        this.focuses.add(playerFocus);

        class AddCallback extends Lambda implements Function1 {

            AddCallback() {
                super(1);
            }

            public final void onResult(boolean released) {
                PlayerFocus2.PriorityObserver focusRequest = PlayerFocusManager.this.getFocusRequest();
                if (focusRequest != null) {
                    focusRequest.onAdded(playerFocus.getPriority());
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((Boolean) o);
                return Unit.INSTANCE;
            }
        }

        applyFocus(previous, previous != null ? previous.getPriority() : null, new AddCallback());
        if (Logger2.isDebugEnabled()) {
            Logger2.debug$default("PlayerFocus", this.describe(true), null, 4, null);
        }
    }

    @Override
    public void insertItem(@NotNull final PlayerFocus playerFocus, final int priority) {
        Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");
        // The target priority must map back to this group through findGroup; otherwise an
        // IllegalArgumentException lists getIds().
        if (!Intrinsics.areEqual(PlayerFocus.Companion.findGroup(priority), this)) {
            throw new IllegalArgumentException("`priority: " + priority + "` should be in " + this.getIds() + '!');
        } else {
            final int currentPriority = playerFocus.getPriority();
            // Same priority: nothing changes and no callback fires.
            if (currentPriority == priority) {
                return;
            }

            final boolean wasActive = playerFocus.isActive();
            PlayerFocus2 previous = this.getFocus();
            Integer previousPriority = previous != null ? previous.getPriority() : null;

            // Remove before setPriority and re-add afterwards. The TreeSet places elements by
            // priority, so changing it in place would leave the focus at a stale position where
            // remove and contains could miss it.
            this.focuses.remove(playerFocus);
            playerFocus.setPriority(priority);
            this.focuses.add(playerFocus);

            class ChangeCallback extends Lambda implements Function1 {
                ChangeCallback() {
                    super(1);
                }

                /**
                 * Reports the move as an add at the new priority and a removal at the old one.
                 * onChanged follows only when the top did not change (released is false) and this
                 * focus was active.
                 */
                public final void onResult(boolean released) {
                    PlayerFocus2.PriorityObserver focusRequest = PlayerFocusManager.this.getFocusRequest();
                    if (focusRequest != null) {
                        focusRequest.onAdded(priority);
                    }

                    PlayerFocus2.PriorityObserver observer = PlayerFocusManager.this.getFocusRequest();
                    if (observer != null) {
                        observer.onRemoved(currentPriority);
                    }

                    if (!released && wasActive) {
                        observer = PlayerFocusManager.this.getFocusRequest();
                        if (observer != null) {
                            observer.onChanged(priority, currentPriority);
                        }
                    }

                }

                @Override
                public Object invoke(Object o) {
                    onResult((Boolean) o);
                    return Unit.INSTANCE;
                }
            }

            this.applyFocus(previous, previousPriority, new ChangeCallback());
        }
    }

    @Override
    public void setEnabled(final boolean enable) {
        // Calls applyFocus only on a real change. When disabling, the current top is passed as
        // before, so applyFocus only detaches the other focuses; when enabling, no previous top is
        // passed, so the top focus is given the player.
        if (this.enabled != enable) {
            this.enabled = enable;
            PlayerFocus2 current = this.getFocus();
            PlayerFocus2 before = enable ? null : current;
            this.applyFocus(before, before != null ? before.getPriority() : null, null);
        }
    }

    @Override
    @Nullable
    public PlayerFocus2.PriorityObserver getFocusRequest() {
        return this.callback;
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    @Override
    public void setFocusRequest(@Nullable PlayerFocus2.PriorityObserver observer) {
        this.callback = observer;
    }

    @Override
    public int size() {
        // Delegates to FocusGroup.FocusGroupDefaults.priorityOf; applyFocus sends this value to
        // the player as PLAYER_PRIORITY.
        return FocusGroup.FocusGroupDefaults.priorityOf(this);
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    @Nullable
    public Player getPlayer() {
        return this.player;
    }

    @Override
    public int getIndex() {
        return this.basePriority;
    }

    @Override
    @NotNull
    public Set<Integer> getIds() {
        // Includes basePriority, which the constructor adds.
        return this.priorities;
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        // Plain setter that does not release a previous player; clear and applyFocus release it
        // first before passing null.
        this.player = player;
    }
}
