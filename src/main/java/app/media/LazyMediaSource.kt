/*
 * Supplies Media to the player, either as given or built once from a PlayInfo at the chosen API
 * stage.
 */
package app.media

import app.media.ApiConfig.ApiStage
import app.media.SourceProvider as MediaSource2
import app.util.ioToUiSingle
import com.naver.prismplayer.api.playinfo.PlayInfo
import com.naver.prismplayer.api.playinfo.mediaOf
import io.reactivex.Single

class LazyMediaSource @JvmOverloads constructor(
        private var media: Media?,
        private val apiStage: ApiStage = ApiStage.RELEASE
) : MediaSource2 {
    private var playInfo: PlayInfo? = null

    constructor(playInfo: PlayInfo) : this(null) {
        this.playInfo = playInfo
    }

    override fun sources(): Single<Media> {
        media?.let { return Single.just(it) }
        playInfo?.let {
            // The built media is cached on success, so later calls return it directly without
            // mapping again.
            return Single.just(it).map { mediaOf(it, apiStage = apiStage) }.ioToUiSingle().doOnSuccess { media = it }
        }
        return Single.error(IllegalArgumentException("Need `Media`"))
    }
}
