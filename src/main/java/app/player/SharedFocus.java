/*
 * Lets several holders share one underlying PlayerFocus2 per ticket. Factory.acquire finds or
 * creates a FocusOwner for the ticket in a static registry and wraps its primary focus in a new
 * SharedFocus. Each SharedFocus registers with the owner, subscribes to the primary focus and
 * forwards every change to its own listener and observers. Releasing a SharedFocus removes it from
 * the owner; when the last one leaves, the owner releases the primary focus and drops its registry
 * entry, so the next acquire for that ticket creates a fresh primary.
 */
package app.player;

import app.util.Cancelable;
import logging.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SharedFocus
    implements PlayerFocus2 {

    private static final String TAG = "SharedPlayerFocus";

    @NotNull
    public static final Factory Factory = new Factory();

    /**
     * Holds one primary focus together with the SharedFocus instances currently sharing it; it
     * stays in the registry until release removes it.
     */
    private static final class FocusOwner {

        @NotNull
        private final PlayerFocus2 primaryFocus;

        @NotNull
        private final List<PlayerFocus2> playerFocuses = new ArrayList<>();

        /**
         * Makes release run at most once, so the primary focus is not released twice and the
         * registry entry is not removed twice.
         */
        private boolean released;

        public FocusOwner(@NotNull PlayerFocus2 primaryFocus) {
            Intrinsics.checkNotNullParameter(primaryFocus, "primaryFocus");
            this.primaryFocus = primaryFocus;
        }

        @NotNull
        public final PlayerFocus2 getPrimaryFocus() {
            return primaryFocus;
        }

        @NotNull
        public final List<PlayerFocus2> getPlayerFocuses() {
            return playerFocuses;
        }

        public final void add(@NotNull PlayerFocus2 playerFocus) {
            Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");
            playerFocuses.add(playerFocus);
        }

        public final void release() {
            if(released) {
                return;
            }

            // The priority is read before the primary focus is released and used as the registry
            // key; acquire stores owners under their ticket, so the two must be equal for the
            // entry to actually be removed.
            final int priority = primaryFocus.getPriority();
            released = true;

            primaryFocus.release();
            playerFocuses.clear();
            getRegistry().remove(priority);
        }

        public static void remove$default(SharedFocus.FocusOwner focusOwner, PlayerFocus2 playerFocus, Function0 function0, Function0 function02, int mask, Object marker) {
            if((mask & 2) != 0) {
                function0 = null;
            }
            if((mask & 4) != 0) {
                function02 = null;
            }
            focusOwner.remove(playerFocus, function0, function02);
        }

        /**
         * Does nothing if the focus was not a sharer. With sharers A and B, removing A runs
         * onMiddleReleased; removing B then empties the list, releases the owner and runs
         * onLatestReleased.
         */
        public final void remove(@NotNull PlayerFocus2 playerFocus, @Nullable Function0<Unit> onMiddleReleased, @Nullable Function0<Unit> onLatestReleased) {
            Intrinsics.checkNotNullParameter(playerFocus, "playerFocus");
            if(playerFocuses.remove(playerFocus)) {
                if(playerFocuses.isEmpty()) {
                    release();
                    if(onLatestReleased != null) {
                        onLatestReleased.invoke();
                    }
                } else {
                    if(onMiddleReleased != null) {
                        onMiddleReleased.invoke();
                    }
                }
            }
        }
    }

    /**
     * Static map shared by every SharedFocus and the Factory, keyed by ticket and kept in
     * insertion order.
     */
    private static final Map<Integer, FocusOwner> focusRegistry = new LinkedHashMap<>();

    private final PlayerFocus2 delegate;

    private final FocusOwner owner;

    private final List<FocusListener> observers;

    @Nullable
    private FocusListener focusObserver;

    /**
     * Non-null while this sharer is live; release sets it to null before doing anything else, so a
     * second release call returns at once.
     */
    private Cancelable subscription;

    private SharedFocus(PlayerFocus2 delegate, FocusOwner focusOwner, FocusListener focusObserver) {
        this.delegate = delegate;
        this.owner = focusOwner;
        this.observers = new ArrayList<>();

        // Joining the owner before subscribing means the owner counts this sharer even if the
        // delegate reports a change during setup.
        Logger2.log$default(TAG, getTag() + ": " + getPriority() + " init", null, 4, null);

        focusOwner.add(this);
        setListener(focusObserver);

        // 델리게이트 PlayerFocus와 이 PlayerFocus를 연결합니다.
        // No replay: setListener above has already given the listener the current state.
        subscription = delegate.subscribeWith(false, new Function3<PlayerFocus2, Boolean, Player, Unit>() {

            @Override
            public Unit invoke(PlayerFocus2 playerFocus, Boolean active, Player player) {
                Intrinsics.checkNotNullParameter(playerFocus, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(player, "player");
                SharedFocus.dispatchFocus(SharedFocus.this, active, player);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * With no player given, the player is taken from the group whose name matches getTag; if none
     * is found, nobody is notified. The single listener is called before the subscribed observers.
     */
    private final void notifyObservers(boolean active, Player player) {
        if(player == null) {
            final FocusGroup group = PlayerFocus.Companion.findGroup(getTag());
            player = group != null ? group.getPlayer() : null;
        }

        if(player == null) {
            return;
        }

        FocusListener listener = getListener();
        if(listener != null) {
            listener.onFocusChanged(this, active, player);
        }

        // Iterating a copy lets an observer unsubscribe inside its callback without disturbing the
        // loop.
        Iterator<FocusListener> iterator = new ArrayList<>(observers).iterator();
        while(iterator.hasNext()) {
            iterator.next().onFocusChanged(this, active, player);
        }
    }

    @Nullable
    @Override
    public FocusListener getListener() {
        return focusObserver;
    }

    /**
     * A new non-null listener is told the current active state at once when the group already has
     * a player; release also calls this with null, which clears the listener without any callback.
     */
    @Override
    public void setListener(@Nullable FocusListener listener) {
        this.focusObserver = listener;

        // 그룹에 플레이어가 있다면, 즉시 알림
        final FocusGroup group = PlayerFocus.Companion.findGroup(getTag());
        if(group != null) {
            final Player player = group.getPlayer();
            if(player != null && listener != null) {
                listener.onFocusChanged(this, isActive(), player);
            }
        }
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @NotNull
    @Override
    public Cancelable subscribe(boolean cancelAfterFire, @NotNull FocusListener observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        observers.add(observer);

        // 그룹에 플레이어가 있다면, 즉시 알림
        if(!cancelAfterFire) {
            final FocusGroup group = PlayerFocus.Companion.findGroup(getTag());
            if(group != null) {
                final Player player = group.getPlayer();
                if(player != null) {
                    observer.onFocusChanged(this, isActive(), player);
                }
            }
        }

        return new WeakObserverSubscription(observers, observer);
    }

    @NotNull
    @Override
    public Cancelable subscribeWith(boolean cancelAfterFire, @NotNull Function3<? super PlayerFocus2, ? super Boolean, ? super Player, Unit> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Wraps the function in a PlayerFocusObserver so it goes through the same observer list
        // and immediate notification as subscribe.
        return subscribe(cancelAfterFire, new PlayerFocusObserver(observer));
    }

    @Override
    public void release() {
        final Cancelable subscription = this.subscription;
        if(subscription == null) {
            return;
        }

        this.subscription = null;
        Logger2.log$default(TAG, getTag() + ": " + getPriority() + " release", null, 4, null);

        // Captured before removal, so the inactive notification is sent only if this sharer had
        // been active.
        final boolean wasActive = isActive();

        FocusOwner owner = this.owner;

        // The callback runs only when other sharers remain: it tells this sharer's own listener
        // and observers that focus is inactive, with the player looked up from the group. When
        // this is the last sharer, no callback is given, so no such notification is sent.
        owner.remove(this, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                if(wasActive) {
                    SharedFocus.access(SharedFocus.this, false, null, 2, null);
                }
                return Unit.INSTANCE;
            }
        }, null);

        // Listeners are cleared only after owner.remove so they can still receive the inactive
        // notification; the delegate subscription is cancelled last.
        setListener(null);
        observers.clear();
        subscription.cancel();
    }

    @NotNull
    @Override
    public String getGroupName() {
        return delegate.getGroupName();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setTimeout(long timeout) {
        delegate.setTimeout(timeout);
    }

    @NotNull
    @Override
    public PlayerFocus2 withTimeout(long timeout) {
        // Returns the delegate's own result, not a SharedFocus, so that focus is not counted by
        // the owner.
        return delegate.withTimeout(timeout);
    }

    /** Another sharer of the same primary focus, with the same listener. */
    @NotNull
    @Override
    public PlayerFocus2 copy() {
        // The new sharer joins the same owner and subscribes to the delegate, so the primary focus
        // stays held until it too is released.
        return new SharedFocus(delegate, owner, focusObserver, null);
    }

    @NotNull
    @Override
    public PlayerFocus2 move(int index) {
        // Like withTimeout, the moved focus comes straight from the delegate and is not counted as
        // a sharer.
        return delegate.move(index);
    }

    @Override
    public void setCondition(@NotNull Condition2 condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        delegate.setCondition(condition);
    }

    @Nullable
    @Override
    public Player getPlayer() {
        return delegate.getPlayer();
    }

    @Override
    public int getPriority() {
        return delegate.getPriority();
    }

    @NotNull
    public String getTag() {
        // The group name doubles as the key for PlayerFocus.Companion.findGroup when notifications
        // need the group's player.
        return delegate.getGroupName();
    }

    @Override
    public void withPlayer(@NotNull Function1<? super Player, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        delegate.withPlayer(block);
    }

    @Nullable
    @Override
    public Player swap(@NotNull Player newPlayer, boolean release) {
        Intrinsics.checkNotNullParameter(newPlayer, "player");
        return delegate.swap(newPlayer, release);
    }

    @Override
    public void configure(@NotNull Function1<? super Condition2.ConditionBuilder, ? extends Condition2> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        delegate.configure(block);
    }

    public static final Map getRegistry() {
        return focusRegistry;
    }

    public static final void dispatchFocus(SharedFocus focus, boolean active, Player player) {
        focus.notifyObservers(active, player);
    }

    /**
     * Bit 2 of mask replaces the player with null, so release's call with mask 2 makes
     * notifyObservers resolve the player from the group.
     */
    static void access(SharedFocus sharedFocus, boolean active, Player player, int mask, Object marker) {
        if((mask & 2) != 0) {
            player = null;
        }
        sharedFocus.notifyObservers(active, player);
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Bit 2 of mask drops the listener, so the focus is acquired with no listener.
         */
        public static PlayerFocus2 acquireDefault(SharedFocus.Factory factory, int i, PlayerFocus2.FocusListener listener, int mask, Object marker) {
            if((mask & 2) != 0) {
                listener = null;
            }
            return factory.acquire(i, listener);
        }

        @NotNull
        public final PlayerFocus2 acquire(int ticket, @Nullable PlayerFocus2.FocusListener listener) {
            // acquire(5, L1) creates an owner for ticket 5 and registers it; acquire(5, L2) then
            // reuses that owner, giving two SharedFocus instances over one primary focus.
            FocusOwner focusOwner = (FocusOwner) getRegistry().get(ticket);
            if(focusOwner == null) {
                focusOwner = new FocusOwner(PlayerFocus2.FocusManager.createWithListener$default(PlayerFocus2.Companion, ticket, null, 2, null));
                getRegistry().put(ticket, focusOwner);
            }

            return new SharedFocus(focusOwner.getPrimaryFocus(), focusOwner, listener, null);
        }

        @NotNull
        public final PlayerFocus2 acquireWithObserver(int ticket, @NotNull Function3<? super PlayerFocus2, ? super Boolean, ? super Player, Unit> observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            return acquire(ticket, new PlayerFocusObserver(observer));
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SharedFocus(PlayerFocus2 delegate, FocusOwner focusOwner, FocusListener listener, DefaultConstructorMarker marker) {
        this(delegate, focusOwner, listener);
    }

    /**
     * Bit 4 of mask drops the listener before the main constructor runs.
     */
    SharedFocus(PlayerFocus2 delegate, FocusOwner focusOwner, FocusListener listener, int mask, DefaultConstructorMarker marker) {
        this(delegate, focusOwner, (mask & 4) != 0 ? null : listener);
    }
}
