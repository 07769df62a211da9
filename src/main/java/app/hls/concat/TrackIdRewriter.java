package app.hls.concat;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

import kotlin.jvm.functions.Function0;

/**
 * The track-id resolver of a named stream: each request of the stream asks for the multi track
 * selected at the time of the request (query parameter "trackId"). No selected track (null or
 * empty id) leaves the request as it is.
 */
final class TrackIdRewriter implements ResolvingDataSource.Resolver {
    static final String TRACK_ID = "trackId";

    private final String streamName;
    private final Function0<String> multiTrackId;

    TrackIdRewriter(String streamName, Function0<String> multiTrackId) {
        this.streamName = streamName;
        this.multiTrackId = multiTrackId;
    }

    @Override
    public DataSpec resolveDataSpec(DataSpec dataSpec) {
        String trackId = multiTrackId != null ? multiTrackId.invoke() : null;
        if (TextUtils.isEmpty(trackId)) {
            return dataSpec;
        }
        Uri uri = dataSpec.uri;
        if (trackId.equals(uri.getQueryParameter(TRACK_ID))) {
            return dataSpec;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!TRACK_ID.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return dataSpec.withUri(builder.appendQueryParameter(TRACK_ID, trackId).build());
    }

    @Override
    public String toString() {
        return "TrackIdRewriter(" + streamName + ")";
    }
}
