/*
 * Reads the response body as JSON and parses its "tracks" array into MetadataTrack objects; bad
 * JSON or a missing key throws, which MetaSource turns into an empty list.
 */
package app.media2

import com.naver.prismplayer.api.HttpResponse
import io.reactivex.functions.Function
import org.json.JSONObject
internal object ParseTracksFn : Function<HttpResponse, List<MetadataTrack>> {
  override fun apply(r: HttpResponse): List<MetadataTrack> {
    val arr = JSONObject(r.body).getJSONArray("tracks")
    return MetadataParserKt.parseTracks(arr)
  }
}
