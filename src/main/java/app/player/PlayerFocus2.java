package app.player;

import app.task.FocusTask;
import app.util.Cancelable;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerFocus2 {

    int MAX_PRIORITY = Integer.MAX_VALUE;
    int MIN_PRIORITY = Integer.MIN_VALUE;
    /**
     * Leaves exactly 1000 values above the default, 2147482647 up to 2147483647, so a focus can
     * still rank ahead of default-priority ones.
     */
    int DEFAULT_PRIORITY = MAX_PRIORITY - 1000;
    @NotNull String TAG = "PlayerFocus";
    /**
     * Alias for the single FocusManager instance, so interface users can reach the manager without
     * naming the nested class.
     */
    @NotNull FocusManager Companion = FocusManager.INSTANCE;

    /**
     * Used as the group name whenever a group argument is omitted in the $default bridges below.
     */
    @NotNull String ANY_GROUP = "*";

    /**
     * Notifies the focus holder about focus state changes.
     *
     * @see PlayerFocus2
     */
    interface FocusListener {
        void onFocusChanged(@NotNull PlayerFocus2 focus, boolean isGained, @NotNull Player player);
    }

    /* -------------------------------------------------------------
     * Priority & conflict management
     * ------------------------------------------------------------- */
    interface PriorityObserver {
        void onAdded(int priority);
        void onChanged(int oldPriority, int newPriority);
        void onRemoved(int priority);

        final class Defaults {
            /**
             * No-op bodies, so an observer can delegate any event it does not care about here.
             */
            public static void onAdded(@NotNull PriorityObserver $this, int priority) {}

            public static void onRemoved(@NotNull PriorityObserver $this, int priority) {}

            public static void onChanged(@NotNull PriorityObserver $this, int oldPriority, int newPriority) {}
        }
    }

    @Nullable
    FocusListener getListener();

    @NotNull
    PlayerFocus2 copy();

    void setListener(@Nullable FocusListener listener);

    void setCondition(@NotNull Condition2 condition);

    void configure(@NotNull Function1<? super Condition2.ConditionBuilder,? extends Condition2> block);

    boolean isActive();

    void withPlayer(@NotNull Function1<? super Player, Unit> block);

    @Nullable
    Player getPlayer();

    int getPriority();

    @NotNull
    Cancelable subscribe(boolean updateNow, @NotNull FocusListener listener);

    @NotNull
    String getGroupName();

    long getDuration();

    /**
     * @param replay if true, the observer is also called for the current state.
     */
    @NotNull
    Cancelable subscribeWith(boolean replay,
                             @NotNull Function3<? super PlayerFocus2,? super Boolean,? super Player,Unit> observer);

    @Nullable
    Player swap(@NotNull Player player, boolean withPause);

    @NotNull
    PlayerFocus2 move(int priority);

    /**
     * Returns a PlayerFocus2 instance with a timeout condition applied.
     *
     * @param millis Timeout in milliseconds.
     */
    @NotNull PlayerFocus2 withTimeout(long millis);

    void setTimeout(long millis);

    void release();

    /**
     * Manager for PlayerFocus2 - used for monitoring and management.
     */
    final class FocusManager {

        @NotNull
        public static final String TAG = "PlayerFocus";

        /**
         * Must stay equal to the constants on PlayerFocus2; the two sets are declared separately
         * and nothing links them.
         */
        public static final int MAX_PRIORITY
                = Integer.MAX_VALUE;

        public static final int MIN_PRIORITY
                = Integer.MIN_VALUE;

        public static final int DEFAULT_PRIORITY
                = MAX_PRIORITY - 1000;

        @NotNull
        public static final String ANY_GROUP = "*";

        /* -------------------------------------------------------------
         * Status & monitoring (read-only)
         * ------------------------------------------------------------- */

        @Nullable
        public PlayerFocus2 getCurrent() {
            return PlayerFocus.Companion.getActiveFocus();
        }

        public int getCurrentPriority() {
            return PlayerFocus.Companion.getCurrentPriority();
        }

        @Nullable
        public PlayerFocus2 getByGroup(@NotNull String groupName) {
            return PlayerFocus.Companion.getFocusForGroup(groupName);
        }

        public static PlayerFocus2 getByGroup$default(final @NotNull FocusManager focusManager,
                                                      String groupName, int mask, Object object)
        {
            // Bit 0 of mask means groupName was omitted and becomes ANY_GROUP; the trailing object
            // argument is ignored.
            if((mask & 1) != 0)
            {
                groupName = PlayerFocus2.FocusManager.ANY_GROUP;
            }
            return focusManager.getByGroup(groupName);
        }

        @Nullable
        public PlayerFocus2 getByPriority(int priority) {
            return PlayerFocus.Companion.getFocusAt(priority);
        }

        /* -------------------------------------------------------------
         * Creation
         * ------------------------------------------------------------- */

        /**
         * Creates a focus at the given priority.
         */
        @NotNull
        public PlayerFocus2 createAt(int priority, @Nullable FocusListener listener) {
            return PlayerFocus.Companion.createFocus(priority, listener);
        }

        public static PlayerFocus2 createAt$default(final @NotNull FocusManager focusManager,
                                                    int priority, FocusListener focusListener, int mask, Object object)
        {
            // Bit 1 marks the second parameter, the listener, as omitted; priority has no default.
            if((mask & 2) != 0)
            {
                focusListener = null;
            }
            return focusManager.createAt(priority, focusListener);
        }

        @NotNull
        public PlayerFocus2 subscribeAt(int priority,
                                        @NotNull Function3<? super PlayerFocus2,? super Boolean,? super Player,Unit> block
        ) {
            return PlayerFocus.Companion.createFocusWithObserver(priority, block);
        }

        @JvmOverloads
        @JvmStatic
        @NotNull
        public PlayerFocus2 createWithPriority(int priority) {
            // Mask 2 marks the listener as omitted, so this is createWithListener(priority, null).
            return createWithListener$default(this,priority,null, 2,null);
        }

        @JvmOverloads
        @JvmStatic
        @NotNull
        public PlayerFocus2 createWithListener(
                int priority,
                @Nullable FocusListener listener
        ) {
            return PlayerFocus.Companion.createFocus(priority, listener);
        }

        public static PlayerFocus2 createWithListener$default(final @NotNull FocusManager focusManager,
                                                              int priority, FocusListener focusListener, int mask, Object object)
        {
            if((mask & 2) != 0)
            {
                focusListener = null;
            }
            return focusManager.createWithListener(priority, focusListener);
        }

        /**
         * Registers a global [PriorityObserver].
         */
        @JvmStatic
        public void addObserver(@NotNull PriorityObserver observer) {
            PlayerFocus.Companion.addListener(observer);
        }

        /**
         * Removes a previously registered [PriorityObserver].
         */
        @JvmStatic
        public void removeObserver(@NotNull PriorityObserver observer) {
            PlayerFocus.Companion.removeListener(observer);
        }

        /* -------------------------------------------------------------
         * Priority & conflict management
         * ------------------------------------------------------------- */

        /**
         * Puts multiple priority hints.
         *
         * @param hints variable pairs of priority-focusGroup (e.g. Pair(-1, "*"))
         */
        @JvmStatic
        public void putHints(@NotNull Pair<Integer,String>... hints) {
            for(Pair<Integer,String> hint : hints){
                Integer priority = hint.getFirst();
                String focusGroup = hint.getSecond();
                ((Map) PriorityNameRegistry.getNames()).put(priority, focusGroup);
            }
        }

        @JvmStatic
        public static void initialize() {
        }

        @JvmStatic
        public void setGroupPriorities(@NotNull final String groupName, @NotNull int... priorities) {
            // Passes a fresh copy, so writes to the caller's array after this call are not seen
            // through it.
            PlayerFocus.Companion.createGroup(
                groupName,
                Arrays.copyOf(priorities, priorities.length)
            );
        }

        @JvmStatic
        @NotNull
        public final PlayerFocus2 subscribeOnFocus(int priority,
                                                   @NotNull Function3<? super PlayerFocus2,? super Boolean,? super Player,Unit> observer
        ){
            return PlayerFocus.Companion.observeGroup(priority, observer);
        }

        public int getGroupPriority(@NotNull final String groupName) {
            return PlayerFocus.Companion.getPriorityOf(groupName);
        }

        public static int getGroupPriority$default(@NotNull final FocusManager focusManager,
                                                   String groupName,
                                                   int mask,
                                                   Object object)
        {
            if((mask & 1) != 0)
            {
                groupName = PlayerFocus2.FocusManager.ANY_GROUP;
            }
            return focusManager.getGroupPriority(groupName);
        }

        @JvmStatic
        @Nullable
        public final PlayerFocus2 requestAfter(long delay) {
            // Uses a TimeoutCondition, so a delay of zero or less completes as soon as the
            // condition starts.
            return requestFocus(builder -> builder.afterDelay(delay));
        }

        /**
         * Predicate-based conditional focus request.
         */
        @JvmStatic
        @Nullable
        public PlayerFocus2 requestFocus(@NotNull Function1<? super PlayerFocus2.Condition2.ConditionBuilder, ? extends Condition2> block) {
            return PlayerFocus.Companion.createFocusWithBlock(block);
        }

        /**
         * Returns numerical priority index for specified group.
         *
         * @param groupName the name of the focus group (e.g. "*")
         * @return priority index of the specified group, or DEFAULT_PRIORITY if the group is unknown
         */
        public int priorityOf(@NotNull String groupName) {
            FocusGroup group = PlayerFocus.Companion.findGroup(groupName);
            // An unknown group does not fail; it falls back to DEFAULT_PRIORITY, which callers
            // cannot tell apart from a group whose index has that value.
            return group != null ? group.getIndex() : DEFAULT_PRIORITY;
        }

        public static int priorityOf$default(@NotNull final FocusManager focusManager,
                                             String groupName, int mask, Object object)
        {
            if((mask & 1) != 0)
            {
                groupName = PlayerFocus2.FocusManager.ANY_GROUP;
            }
            return focusManager.priorityOf(groupName);
        }

        /**
         * Runs the task with the current focus and its player.
         *
         * @param task The function to execute with the focus and its player
         * @return The current focus, or null if no focus is active
         */
        @JvmStatic
        @Nullable
        public PlayerFocus2 withFocusedPlayer(
                @NotNull Function2<? super PlayerFocus2, ? super Player, Unit> task
        ){
            PlayerFocus2 focus =  getCurrent();
            if(focus != null){
                // Throws NullPointerException if the current focus has no player; the task is not
                // run then.
                task.invoke(focus, Objects.requireNonNull(focus.getPlayer()));
                return focus;
            }
            return null;
        }

        @JvmStatic
        @Nullable
        public PlayerFocus2 withFocusedPlayerTask(
                @NotNull FocusTask<PlayerFocus2,Player> task
        ) {
            // FocusTask.run may throw checked exceptions that Function2 cannot declare, so they
            // are passed through unwrapped by rethrow.
            return withFocusedPlayer((s, n) -> {
                try {
                    task.run(s, n);
                } catch (Throwable thrown) {
                    // rethrow never returns; the throw keyword only tells the compiler this path
                    // ends.
                    throw rethrow(thrown);
                }
                return Unit.INSTANCE;
            });
        }

        // Rethrows any throwable without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the original throwable, checked or not, leaves
            // unchanged and without a wrapper.
            throw (T) thrown;
        }

        @JvmStatic
        public static void reset() {
        }

        /**
         * Private so INSTANCE stays the only manager.
         */
        private FocusManager() {

        }

        static final FocusManager INSTANCE = new FocusManager();

    }

    final class PlayerFocusKt {
        /**
         * Returns a copy of this PlayerFocus with the specified timeout.
         *
         * @param timeoutMillis Timeout in milliseconds before auto-release
         * @return A copy of this PlayerFocus with the specified timeout condition
         */
        @NotNull
        public static PlayerFocus2 copyWithTimeout(@NotNull PlayerFocus2 focus, long timeoutMillis) {
            // The timeout is applied to the copy; the focus passed in keeps its condition.
            PlayerFocus2 copy = focus.copy();
            copy.setTimeout(timeoutMillis);
            return copy;
        }

        /**
         * Sets or replaces the timeout condition of this PlayerFocus.
         *
         * CAUTION: If called with timeoutMillis <= 0, the focus will be
         * immediately released!
         *
         * @param timeoutMillis Timeout in milliseconds before auto-release.
         *                      If <= 0, focus is immediately released.
         */
        public static void setTimeoutOrRelease(@NotNull PlayerFocus2 focus, long timeoutMillis) {
            // A non-positive timeout releases at once instead of installing a condition.
            if(timeoutMillis <= 0){
                focus.release();
            }else{
                focus.setCondition(new TimeoutCondition(timeoutMillis));
            }
        }

        public static void releaseWhen(@NotNull PlayerFocus2 focus, @NotNull Condition2 condition) {
            // The priority is read now; a later move of the focus is not seen by this condition.
            condition.after(focus.getPriority(),
                    () -> {
                        focus.release();
                        return Unit.INSTANCE;
                    }
            );
        }

        public static void setConditionFrom(@NotNull PlayerFocus2 focus, @NotNull Function1<? super Condition2.ConditionBuilder,? extends Condition2> block) {
            // The block always receives the shared BUILDER instance.
            focus.setCondition(block.invoke(Condition2.BUILDER));
        }

        /**
         * Observes focus events directly from a PlayerFocus instance.
         *
         * @param replay If true, observer called immediately with current state
         * @param observer Callback receiving (focus, isGainedFocus, player)
         * @return [Cancelable] which cancels the subscription.
         */
        @NotNull
        public static Cancelable subscribeTo(@NotNull PlayerFocus2 focus, boolean replay, @NotNull Function3<? super PlayerFocus2,? super Boolean,? super Player,Unit> observer) {
            return focus.subscribe(replay, new PlayerFocusObserver(observer));
        }

        /**
         * Subscribes to focus state changes with a callback
         * that receives the focused player directly.
         *
         * @param replay if true, the observer will be called immediately with the current state
         * @param observer callback receiving (focus, isGainedFocus, player)
         * @return a [Cancelable] that stops the subscription when cancelled
         */
        public static Cancelable subscribeWith(PlayerFocus2 focus,
                                                      boolean replay,
                                                      Function3 observer,
                                                      int mask, Object object)
        {
            // A non-null object marks a super call with default arguments, which this bridge
            // rejects.
            if(object != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribe");
            }
            else if((mask & 1) != 0)
            {
                // Bit 0 of mask means replay was omitted and defaults to false.
                replay = false;
            }
            return focus.subscribeWith(replay, observer);
        }

        public static Cancelable subscribe(final PlayerFocus2 $this, boolean updateNow, PlayerFocus2.FocusListener listener, int mask, Object object)
        {
            if(object != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribe");
            }
            // Bit 0 marks updateNow as omitted; it then defaults to false.
            if((mask & 1) != 0)
            {
                updateNow = false;
            }
            return $this.subscribe(updateNow, listener);
        }

        /**
         * Replaces the currently active [player].
         *
         * @param player The player instance to use for future playback.
         * @param withPause Whether pause playback during the player replacement.
         * @return The previous player instance, or `null`.
         */
        public static Player swap(final PlayerFocus2 $this, Player player, boolean withPause,
                                          final int mask, final Object object)
        {
            if(object != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swap");
            }
            else if((mask & 2) != 0)
            {
                withPause = false;
            }
            return $this.swap(player, withPause);
        }

        /**
         * Moves this focus to its group's base priority.
         *
         * @return The focus moved to its group's base priority.
         */
        @NotNull
        public static PlayerFocus2 moveToGroupPriority(@NotNull PlayerFocus2 playerFocus2) {
            // An unknown group name yields DEFAULT_PRIORITY, so the focus is moved there.
            int priority = PlayerFocus2.Companion.priorityOf(playerFocus2.getGroupName());
            return playerFocus2.move(priority);
        }
    }

    /* -------------------------------------------------------------
     * Condition system
     * ------------------------------------------------------------- */
    interface Condition2 {

        /**
         * Cancels the condition.
         */
        void cancel();

        /**
         * Combines this condition with another using logical AND.
         */
        @NotNull Condition2 and(@NotNull Condition2 condition);

        /**
         * Combines this condition with another using logical OR.
         */
        @NotNull Condition2 or(@NotNull Condition2 condition);

        /**
         * Invokes [onTriggered] once this condition is met.
         *
         * @param priority The priority of the focus this condition applies to.
         * @param onTriggered Callback invoked when the condition is met.
         */
        void after(int priority, @NotNull Function0<Unit> onTriggered);

        final class ConditionOps {
            @NotNull
            public static Condition2 and(@NotNull Condition2 $this, @NotNull Condition2 condition) {
                // Chaining a.and(b).and(c) nests one conjunction inside another instead of making
                // one list of three.
                return new ConjunctionCondition(CollectionsKt.listOf(
                     $this, condition
                ));
            }

            @NotNull
            public static Condition2 or(@NotNull Condition2 $this, @NotNull Condition2 condition) {
                return new AnyOfCondition(CollectionsKt.listOf(
                        $this, condition
                ));
            }
        }

        @NotNull
        Condition2.ConditionBuilder BUILDER
            = Condition2.ConditionBuilder.INSTANCE;

        final class ConditionBuilder {

            @NotNull
            public final Condition2 allOf(@NotNull Condition2... conditions) {
                // The varargs array is copied first, so the list does not share storage with the
                // caller's array.
                return new ConjunctionCondition(CollectionsKt.listOf(
                        Arrays.copyOf(conditions, conditions.length)
                ));
            }

            @NotNull
            public final Condition2 anyOf(@NotNull Condition2... conditions) {
                return new AnyOfCondition(CollectionsKt.listOf(
                        Arrays.copyOf(conditions, conditions.length)
                ));
            }

            @NotNull
            public final Condition2 immediately() {
                // A null priority distinguishes this request from whenPriority.
                return new PlayerFocusRequest(null);
            }

            @NotNull
            public final Condition2 whenPriority(int priority) {
                return new PlayerFocusRequest(priority);
            }

            @JvmOverloads
            @NotNull
            public final Condition2 whenActive() {
                // Mask 1 leaves maxIndex null, so this equals whenPriorityOrNull(null).
                return whenActive$default(this,null,1,null);
            }

            public static Condition2 whenActive$default(final @NotNull ConditionBuilder conditionBuilder,
                                                        @Nullable Integer maxIndex, int mask, Object object)
            {
                if((mask & 1) != 0)
                {
                    maxIndex = null;
                }
                return conditionBuilder.whenPriorityOrNull(maxIndex);
            }

            @JvmOverloads
            @NotNull
            public final Condition2 whenPriorityOrNull(@Nullable Integer maxIndex) {
                return new AudioFocusRequest2(maxIndex);
            }

            @JvmOverloads
            @NotNull
            public final Condition2 whenPlaying() {
                // Mask 1 leaves maxIndex null, so this equals whenPlayingPriority(null).
                return whenPlaying$default(this,null,1,null);
            }

            public static Condition2 whenPlaying$default(final @NotNull ConditionBuilder $this, @Nullable Integer maxIndex, int mask, Object object) {
                if((mask & 1) != 0)
                {
                    maxIndex = null;
                }
                return $this.whenPlayingPriority(maxIndex);
            }

            @JvmOverloads
            @NotNull
            public final Condition2 whenPlayingPriority(@Nullable Integer maxIndex) {
                return new FocusLossTracker(maxIndex);
            }

            /**
             * Wait until specified timeout expires to trigger focus request.
             * */
            @NotNull
            public final Condition2 afterDelay(long timeout) {
                return new TimeoutCondition(timeout);
            }

            private ConditionBuilder() {

            }

            /**
             * BUILDER and every other use share this one instance; the constructor is private.
             */
            static final ConditionBuilder INSTANCE
                    = new ConditionBuilder();

        }

    }

}
