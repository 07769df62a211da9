/*
 * Loads live media by building it from a live source's play info at that source's API stage and
 * then loading its manifest; any other source gets an unsupported error.
 */
package app.media

import com.naver.prismplayer.api.live.mediaOf
import io.reactivex.Single

class LiveLoader : MediaLoader {

    override fun load(source: MediaSource, param: MediaLoader.LoadParams): Single<Media> {
        if (source !is LiveMediaSource) {
            return MediaLoader.ErrorLoaders.loadUnsupported()
        }
        val stage = source.apiStage
        val live = mediaOf(source.playInfo, apiStage = stage)
        return live.loadManifest()
    }

}
