package playback

import app.media.Media
import app.media.MediaSource
import app.media.MediaText
import app.player.Player
import app.player.PlayerFocus2
import app.player.PlayerSnapshot
import calredex.viewer.model.CalreDexPlayerInfo
import shop.live.player.PlayerUtils

/**
 * The page's content as a player source: id = content id, url = the play URL (else the playback value, the
 * API's "playback"), data = the playback value for loaders that read it. Null when there is nothing to play.
 */
fun toMediaSource(info: CalreDexPlayerInfo): MediaSource? {
    val url = info.playUrl.ifBlank { info.playback }
    if (url.isBlank()) return null
    return MediaSource(info.contentId, url, info.playback.ifBlank { info.contentId }, LinkedHashMap(), info.title, null, null)
}

/** The page's content a loaded media belongs to (PlayerUtils.getPlayerInfo). */
fun toPlaybackInfo(media: Media): CalreDexPlayerInfo? = PlayerUtils.getPlayerInfo(media)

/** Loads the source with the loader the player's configuration picks. */
fun Player.load(source: MediaSource) = load(source, null)

val Player.textTracks: List<MediaText>
    get() = mediaTexts

/** Playback speed in percent (PlaybackSpeed.value). */
var Player.speed: Int
    get() = playbackSpeed
    set(value) {
        playbackSpeed = value
    }

fun Player.currentPosition(): Long = currentPosition

/** The end of the playable window (the duration; for live media the live edge). */
fun Player.endPosition(): Long = duration

fun Player.liveEdgePosition(): Long = duration

/** Not behind a live edge: a live media with no time shift, or a media that is not live (it has no edge to fall behind). */
fun Player.isPlayingInLiveEdge(): Boolean = media?.isLive != true || isLiveAtEdge

/** Pauses and keeps a snapshot of the playback (Player.getSnapshot). */
fun Player.suspendPlayback(): PlayerSnapshot? = snapshot

/** Replays the snapshot suspendPlayback kept. */
fun Player.resumePlayback(): Boolean = matchesSnapshot(null)

/** The focus call forms a page's player manager uses: a focus by group name, or the one at a priority (made if absent). */
object PlayerFocuses {
    fun get(group: String): PlayerFocus2? = PlayerFocus2.Companion.getByGroup(group)

    fun getOrCreate(group: Int): PlayerFocus2 =
        PlayerFocus2.Companion.getByPriority(group) ?: PlayerFocus2.Companion.createWithPriority(group)
}

/** Puts the player into this focus; replay = withPause of PlayerFocus2.swap. */
fun PlayerFocus2.swap(oldPlayer: Player, replay: Boolean): Player? = swap(oldPlayer, replay)

/** Releases this focus once the condition built by the block holds. */
fun PlayerFocus2.releaseIf(block: PlayerFocus2.Condition2.ConditionBuilder.() -> PlayerFocus2.Condition2) {
    PlayerFocus2.PlayerFocusKt.releaseWhen(this, PlayerFocus2.Condition2.BUILDER.block())
}

fun CalreDexPlayerInfo.copy(replay: Boolean = isReplay): CalreDexPlayerInfo =
    copyInfo(contentId, title, playUrl, startTimeMillis, playback, replay)
