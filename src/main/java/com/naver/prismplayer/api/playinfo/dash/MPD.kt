package com.naver.prismplayer.api.playinfo.dash

import android.net.Uri
import app.exoplayer.withDashVariants
import app.media.ApiConfig
import app.media.Media
import app.media.StreamType
import app.player.Player
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.naver.prismplayer.api.playinfo.MediaMeta
import com.naver.prismplayer.api.playinfo.StreamSource
import com.naver.prismplayer.api.playinfo.VideoTrack
import io.reactivex.Single
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import util.streamSet
import util.trackSetId

/**
 * A play API (version 3) answer: the DASH manifest (MPD) of a video as ExoPlayer reads it, the video id
 * (the MPD element's id attribute; null when it has none) and the manifest's own bytes.
 */
class MPD(val manifest: DashManifest, val videoId: String?, val xml: ByteArray)

/**
 * Reads a play API (version 3) body as a DASH manifest with ExoPlayer's DashManifestParser; a body that is
 * no MPD fails with the parser's exception. uri is the manifest's own location ("" when the body was fetched
 * from the API), against which relative BaseURLs resolve.
 */
class MPDParser {
    fun parse(uri: String, xml: String): MPD {
        val bytes = xml.toByteArray()
        val manifest = DashManifestParser().parse(Uri.parse(uri), bytes.inputStream())
        return MPD(manifest, rootId(xml), bytes)
    }

    private fun rootId(xml: String): String? {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(xml.reader())
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                return parser.getAttributeValue(null, "id")?.takeIf { it.isNotEmpty() }
            }
        }
        return null
    }
}

/** Turns a play API (version 3) MPD into the player's Media. */
object MPDUtil {
    /**
     * The media of the MPD, made when subscribed: one DASH stream set whose tracks are the manifest's
     * (AdaptiveMediaMapper.withDashVariants), played from the held manifest bytes (keyed by the stream's
     * uri, playinfo://<video id>/manifest.mpd), with the API stage and region.
     */
    @JvmStatic
    fun loadMedia(mpd: MPD, apiStage: ApiConfig.ApiStage, region: String?): Single<Media> = Single.fromCallable {
        val master = StreamSource(Uri.parse("playinfo://${mpd.videoId ?: "und"}/manifest.mpd"), VideoTrack(id = trackSetId(0)))
        val media = Media.MediaBuilder(listOf(streamSet(0, listOf(master))))
            .mediaApi(ApiConfig(null, null, null, null, null, null, null, null, null, null, region, apiStage, null))
            .mediaMeta(MediaMeta(masterVideoId = mpd.videoId, serviceId = Player.companion.config.serviceId))
            .build()
        withDashVariants(media, mpd.manifest, master, 0, mpd.xml)
    }
}
