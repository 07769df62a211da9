package extras

/**
 * A live-extras answer as the live page's polling hands it over: the extra info it carries, if any.
 */
class LiveExtraData(val liveExtraInfo: LiveExtraInfo?) {
    /** The broadcast the extras are about. */
    class LiveExtraInfo(val liveId: Long?)
}
