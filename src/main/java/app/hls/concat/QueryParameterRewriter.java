package app.hls.concat;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

import java.util.Map;

/**
 * Sets the given query parameters on every request uri: a parameter the uri already has is
 * replaced, the others are appended. The uri is left as it is when the map is empty.
 */
final class QueryParameterRewriter implements ResolvingDataSource.Resolver {
    private final Map<String, String> queryParameters;

    QueryParameterRewriter(Map<String, String> queryParameters) {
        this.queryParameters = queryParameters;
    }

    @Override
    public DataSpec resolveDataSpec(DataSpec dataSpec) {
        if (queryParameters.isEmpty()) {
            return dataSpec;
        }
        Uri uri = dataSpec.uri;
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!queryParameters.containsKey(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return dataSpec.withUri(builder.build());
    }
}
