package app.media2

import com.naver.prismplayer.api.HttpResponse
import wv.o_2
import x20.i_2

/**
 * Parses the response body as JSON and reads its "tracks" array.
 */
internal object ParseTracksFn : o_2<HttpResponse, List<MetadataTrack>> {
  override fun apply(r: HttpResponse): List<MetadataTrack> {
    val arr = i_2(r.body).getJSONArray("tracks")
    return parseTracks(arr)
  }
}
