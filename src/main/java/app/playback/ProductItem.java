package app.playback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

import java.util.HashMap;
import java.util.Map;

import app.hls2.HlsUtil;
import app.media.ContentProtection;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Secure live streaming (SECURE_LIVE_GDA / SECURE_LIVE_SMP protections): every request of the
 * stream carries the protection's token as a query parameter (tokenName, by default the edge
 * token parameter "hdnts") and its request properties as headers; key requests (uris ending in
 * "key") go to the protection's license url when it has one.
 */
public final class ProductItem implements ResolvingDataSource.Resolver {
    public static final String DEFAULT_TOKEN_NAME = "hdnts";

    private final Context context;
    private final ContentProtection protection;
    private final String tokenName;

    public ProductItem(Context context, ContentProtection protection, String tokenName) {
        this.context = context;
        this.protection = protection;
        this.tokenName = tokenName;
    }

    /** Kotlin's default-argument form: bit 4 leaves tokenName out (DEFAULT_TOKEN_NAME). */
    public ProductItem(Context context, ContentProtection protection, String tokenName, int mask, DefaultConstructorMarker marker) {
        this(context, protection, (mask & 4) != 0 ? DEFAULT_TOKEN_NAME : tokenName);
    }

    @Override
    public DataSpec resolveDataSpec(DataSpec dataSpec) {
        Uri uri = dataSpec.uri;
        String licenseUrl = protection.getLicenseUrl();
        if (HlsUtil.isKeyUri(uri) && !TextUtils.isEmpty(licenseUrl)) {
            uri = Uri.parse(licenseUrl);
        }
        String token = protection.getLicenseToken();
        if (!TextUtils.isEmpty(token) && uri.getQueryParameter(tokenName) == null) {
            uri = uri.buildUpon().appendQueryParameter(tokenName, token).build();
        }
        DataSpec resolved = uri.equals(dataSpec.uri) ? dataSpec : dataSpec.withUri(uri);
        Map<String, String> properties = protection.getRequestProperties();
        if (properties != null && !properties.isEmpty()) {
            Map<String, String> headers = new HashMap<>(resolved.httpRequestHeaders);
            headers.putAll(properties);
            resolved = resolved.withRequestHeaders(headers);
        }
        return resolved;
    }
}
