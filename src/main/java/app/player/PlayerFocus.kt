/*
 * Keeps prioritized player focus entries, each registered in a focus group at construction, and
 * hands the shared player to whichever entry its group makes active. The group drives
 * setPlayerInternal: attaching a player makes the entry active, runs actions queued by withPlayer,
 * then notifies the listener and subscribed observers, while detaching notifies them with the
 * player being left. Conditions and timeouts end an entry by calling release. The companion owns a
 * root group plus the named groups from createGroup, resolves groups by priority or name, and
 * forwards their priority events to registered observers.
 */
package app.player

import android.content.Context
import app.util.Cancelable
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArraySet
import logging.Logger2

/**
 * Representa uma prioridade de foco na aplicação
 * Permite fornecer um [app.player.Player] para um listener ou realizar uma ação com [withPlayer] sem a necessidade do [app.player.Player] estar atualmente em foco
 * @param focusGroup grupo ao qual este foco pertence
 * @param priority prioridade atribuida à este foco
 * @param listener um [PlayerFocus2.FocusListener] notificado nas mudanças de foco
 * @see [createFocus]
 * @see [createFocusWithObserver]
 * @see [PlayerFocusObserver]
 * @see [app.player.SharedFocus]
 * @see [app.player.PlayerFocusManager]
 */
class PlayerFocus(
    focusGroup: FocusGroup,
    priority: Int,
    listener: PlayerFocus2.FocusListener? = null,
) :
    PlayerFocus2 {
    private val group = focusGroup
    private var focusListener: PlayerFocus2.FocusListener? = null
    private var priorityValue: Int = priority
    private val groupName = group.name
    val priorityRaw get() = priorityValue
    /**
     * Each new focus takes the companion counter and advances it, so ids rise in creation order
     * starting at 0.
     */
    private val serialId: Long = nextId++
    val appContext: Context = Player.companion.getInstance().context
    val active get() = playerAttached
    @get:JvmName("currentPlayer")
    var player: Player? = null
        private set
    val id: Long get() = serialId
    /**
     * True exactly while a player is attached; active and isActive read it.
     */
    private var playerAttached = false
    /**
     * Set only by swap when keepSelf is true, so the detach and attach it performs reach no
     * listener or observer.
     */
    private var suppressing = false
    /**
     * Actions from withPlayer that arrived while inactive; they run in order on the next
     * activation, even a suppressed one.
     */
    private val pendingActions = LinkedList<Player.() -> Unit>()
    private val observers = mutableListOf<PlayerFocus2.FocusListener>()

    /**
     * Filled lazily: an empty value triggers updateLabels, which sets both labels at once;
     * setPriority rebuilds them.
     */
    var shortText = ""
        get() {
            if (field.isEmpty()) updateLabels()
            return field
        }

    var longText = ""
        get() {
            if (field.isEmpty()) updateLabels()
            return field
        }

    fun setPriority(priority: Int) {
        this.priorityValue = priority
        updateLabels()
    }

    init {
        Logger2.log("PlayerFocus", "${group.name}: $longText init")
        group.addItem(this)
        setListener(listener)
    }

    override fun move(index: Int): PlayerFocus2 {
        group.insertItem(this, index)
        return this
    }

    private fun updateLabels() {
        val currentPriority = priority
        // Fixed width of 20: with fifteen spaces in front, a formatted part plus "(#7|" of 8
        // characters gives 23, and takeLast keeps 12 spaces and those 8; longer text loses
        // characters on the left.
        shortText = (
            "               " + PriorityFormatter.format(currentPriority) + "(#$id|").takeLast(20)
        longText = "${PriorityFormatter.format(currentPriority)}(#$id)}"
    }

    private fun notifyFocusChange(active: Boolean, player: Player) {
        // The queue is copied and cleared before running, so an action that calls withPlayer again
        // runs at once, since the focus is already active, instead of changing the list being
        // drained.
        if (active && pendingActions.any()) {
            pendingActions.toTypedArray().also { pendingActions.clear() }.forEach { it(player) }
        }
        if (suppressing) return
        Logger2.log("PlayerFocus", "${group.name}: $longText focusChange: $active")
        listener?.onFocusChanged(this, active, player)
        // Observers are iterated from a snapshot, so one that unsubscribes during dispatch does
        // not disturb the loop.
        observers.toList().forEach { it.onFocusChanged(this, active, player) }
    }

    /**
     * Attaching p sets attached, stores p, then notifies (true, p); detaching clears attached,
     * notifies (false, old player), and only then stores null. Passing the current player returns
     * early, so repeated calls notify once.
     */
    fun setPlayerInternal(player: Player?) {
        if (this.player == player) return
        this.playerAttached = player != null

        if (this.active) {
            this.player = player
        }

        this.player?.let { p ->
            notifyFocusChange(this.active, p)
        }

        if (!this.active) {
            this.player = player
        }
    }
/**
 * Replays the current state to the newly stored listener only when the group already has a player.
 */
override fun setListener(listener: PlayerFocus2.FocusListener?) {
    this.focusListener = listener
    val player = group.player
    if(this.listener != null && player != null) {
        this.listener?.onFocusChanged(this, active, player)
    }
}

override fun getListener(): PlayerFocus2.FocusListener? = this.focusListener
    /**
     * Inactive calls are queued rather than dropped, and run with the player that activates this
     * focus next.
     */
    override fun withPlayer(action: Player.() -> Unit) {
    if (active) {
        action(player!!)
    } else {
        pendingActions.add(action)
    }
}

    override fun release() {
        // Observers are cleared whatever requestFocus returns; only the log depends on its result.
        val hasRelease = group.requestFocus(this)
        observers.clear()
        if (!hasRelease) return

        Logger2.log("PlayerFocus", "${group.name}: $longText release")
    }

override fun subscribe(silent: Boolean, listener: PlayerFocus2.FocusListener) : Cancelable {
    observers.add(listener)
    // Without the silent flag the observer gets the current state at once
    if(!silent) {
        val player = group.player
        if (null != player) listener.onFocusChanged(this, active, player)
    }
    // The Cancelable is built over the observer list and this listener, which release also
    // empties.
    return WeakObserverSubscription(observers, listener)
}

    override fun getGroupName(): String {
        return groupName
    }

/**
 * Returns null when nothing is attached or the player is unchanged; otherwise it detaches, clears
 * the group's player, attaches the new one, sets it on the group and returns the previous player.
 * Queued actions still run during a suppressed swap.
 */
override fun swap(player: Player, keepSelf: Boolean): Player? {
    val currentPlayer = this.player
    return if (currentPlayer != null) {
        if (currentPlayer == player) return null

        suppressing = keepSelf
        setPlayerInternal(null)
        group.player = null
        setPlayerInternal(player)
        group.player = player
        suppressing = false

        currentPlayer
    } else {
        null
    }
}
    override fun getPriority(): Int = priorityValue

    override fun isActive(): Boolean = active

    override fun getPlayer(): Player? = player

    private var condition: PlayerFocus2.Condition2? = null
    private var timeoutMs = 0L

    /**
     * The focus releases itself when the condition triggers; a new condition cancels the old one.
     */
    override fun setCondition(condition: PlayerFocus2.Condition2) {
        this.condition?.cancel()
        this.condition = condition
        // after receives this focus's current priority along with the release callback.
        condition.after(priority) { release() }
    }

    override fun configure(block: (PlayerFocus2.Condition2.ConditionBuilder) -> PlayerFocus2.Condition2) {
        setCondition(block(PlayerFocus2.Condition2.BUILDER))
    }

    override fun setTimeout(millis: Long) {
        // timeoutMs only records the value; the TimeoutCondition replaces any earlier condition
        // through setCondition.
        timeoutMs = millis
        setCondition(TimeoutCondition(millis))
    }

    override fun getDuration(): Long = id

    override fun withTimeout(millis: Long): PlayerFocus2 {
        setTimeout(millis)
        return this
    }

    /**
     * The copy registers itself in the same group through init, so the group then holds both
     * entries.
     */
    override fun copy(): PlayerFocus2 = PlayerFocus(group, priority, listener)

    override fun subscribeWith(
        replay: Boolean,
        observer: (PlayerFocus2, Boolean, Player) -> Unit
    ): Cancelable = subscribe(!replay, PlayerFocusObserver(observer))

    companion object {
        private var nextId = 0L
        // Starts one above the root group's value; each createGroup takes the current value and
        // advances it, giving Int.MAX_VALUE - 999, then Int.MAX_VALUE - 998 and so on.
        private var nextPriority = Int.MAX_VALUE - 1000 + 1

        private val rootGroup: FocusGroup = PlayerFocusManager("*", Int.MAX_VALUE - 1000)
        private val groups = mutableListOf<FocusGroup>()

        // Every group's priority events pass through this single object and are forwarded to all
        // registered observers.
        private val listener = object : PlayerFocus2.PriorityObserver {
            override fun onAdded(index: Int) {
                listeners.forEach { it.onAdded(index) }
            }

            override fun onChanged(from: Int, to: Int) {
                listeners.forEach { it.onChanged(from, to) }
            }

            override fun onRemoved(index: Int) {
                listeners.forEach { it.onRemoved(index) }
            }
        }
        // A set ignores a second add of the same observer, and its copy-on-write iteration lets
        // observers add or remove themselves during forwarding.
        private val listeners = CopyOnWriteArraySet<PlayerFocus2.PriorityObserver>()

        init {
            rootGroup.setFocusRequest(listener)
        }

        fun addListener(listener: PlayerFocus2.PriorityObserver) {
            this.listeners.add(listener)
        }

        fun removeListener(listener: PlayerFocus2.PriorityObserver) {
            this.listeners.remove(listener)
        }

        // A group is wired to the shared forwarder before being stored; the group name is not
        // checked for duplicates.
        fun createGroup(groupName: String, vararg priorities: Int) {
            val group =
                PlayerFocusManager(groupName, nextPriority++, *priorities)
            group.setFocusRequest(listener)
            groups.add(group)
        }

        fun findGroup(priority: Int): FocusGroup {
            // Groups are searched in creation order; a priority claimed by none falls back to the
            // root group.
            return groups.firstOrNull {
                it.ids.contains(priority)
            } ?: getDefaultGroup()
        }

        fun getDefaultGroup(): FocusGroup = rootGroup

        fun findGroup(groupName: String): FocusGroup? {
            // "*" always means the root group; other names give the first matching group or null.
            return when (groupName) {
                "*" -> getDefaultGroup()
                else -> groups.firstOrNull { it.name == groupName }
            }
        }

        fun getPriorityOf(groupName: String = "*"): Int {
            // Yields the group's size, or Int.MAX_VALUE when no group has that name.
            return findGroup(groupName)?.size() ?: Int.MAX_VALUE
        }

        fun getCurrentPriority(): Int {
            return getActiveFocus()?.priority ?: Int.MAX_VALUE
        }

        fun getFocusForGroup(groupName: String = "*"): PlayerFocus2? {
            return findGroup(groupName)?.getFocus()
        }

        fun getFocusAt(priority: Int): PlayerFocus2? {
            val group = findGroup(priority)
            return group.get(priority)
        }

        fun getActiveFocus(): PlayerFocus2? {
            // The root group wins; otherwise the first named group, in creation order, that has a
            // focus.
            return getDefaultGroup().getFocus() ?: (groups.mapNotNull {
                it.getFocus()
            }.firstOrNull())
        }

        fun clearGroups() {
            getDefaultGroup().clear()
            // Named groups are only forgotten here, not cleared, while the root group's entries
            // are cleared.
            groups.clear()
        }

        /**
         * Constroi um novo [PlayerFocus] no grupo que contém a prioridade fornecida
         * @param priority prioridade a ser atribuida
         * @param listener [PlayerFocus2.FocusListener] opcional notificado nas mudanças de foco
         * @return o foco criado
         */
        fun createFocus(priority: Int, listener: PlayerFocus2.FocusListener? = null): PlayerFocus2 {
            return PlayerFocus(findGroup(priority), priority, listener)
        }

        /**
         * Constroi um novo [PlayerFocus] cujo [observer] é chamado com os eventos de foco
         * @param priority prioridade a ser atribuida
         * @return o foco criado
         */
        fun createFocusWithObserver(
            priority: Int,
            observer: (p1: PlayerFocus2, p2: Boolean, p3: Player) -> Unit
        ): PlayerFocus2 {
            return createFocus(priority, PlayerFocusObserver(observer))
        }

        fun createFocusOfPriority(
            priority: Int,
            listener: PlayerFocus2.FocusListener? = null
        ): PlayerFocus2 {
            // A fresh factory is built on each call.
            return SharedFocus.Factory(null).acquire(priority, listener)
        }

        /**
         * Cria um foco através de [SharedFocus] cujo [observer] é chamado com os eventos de foco
         */
        fun observeGroup(
            priority: Int,
            observer: (PlayerFocus2, Boolean, Player) -> Unit
        ): PlayerFocus2 {
            return createFocusOfPriority(priority, PlayerFocusObserver(observer))
        }

        fun createFocusWithBlock(block: PlayerFocus2.Condition2.ConditionBuilder.() -> PlayerFocus2.Condition2): PlayerFocus2? {
            // Returns null when no focus is active; otherwise the new focus takes the active
            // focus's group and the built condition.
            val activeFocus = getActiveFocus()
            var focus: PlayerFocus2? = null
            if (activeFocus != null) {
                // New focus in the active focus' group, released by the given condition
                focus = PlayerFocus2.Companion.createWithPriority(PlayerFocus2.Companion.priorityOf(activeFocus.getGroupName()))
                focus?.configure(block)
            }
            return focus
        }
    }
}
