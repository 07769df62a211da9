package player

/**
 * The viewer's player as the live page hears from it: the page re-applies its live state on each [Event].
 */
interface ViewerPlayer {
    /** An event of the viewer's player (the live page reads none of its members). */
    class Event
}
