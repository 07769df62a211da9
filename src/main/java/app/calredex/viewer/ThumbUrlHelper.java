/*
 * Builds image URLs for a thumbnail service and appends a size type query parameter to existing
 * image URLs, choosing the high size on tablets. buildUrl wraps a source URL in a request to the
 * base URL. appendSizeType decorates a URL unless it already carries a type and is not a
 * selective-service URL.
 */
package app.calredex.viewer;

import app.ui.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import urls.UrlEncoder;
import urls.UrlUtils;

public final class ThumbUrlHelper {

    @NotNull
    public static final ThumbUrlHelper INSTANCE = new ThumbUrlHelper();

    @NotNull
    public static final String DTHUMB_PARAM = "dthumb";

    @NotNull
    private static final String TYPE_PREFIX = "type=";

    @NotNull
    private static final String AMP = "&";

    @NotNull
    private static final String QUESTION = "?";

    @NotNull
    private static final String NULL_TYPE = "null";

    @NotNull
    public static final String SIZE_180 = "f180_180_q90";

    @NotNull
    public static final String SIZE_180_ALT = "f180_180_q90";

    private ThumbUrlHelper() {
        // Singleton
    }

    private boolean containsType(String url) {
        return kotlin.text.StringsKt.contains(url, TYPE_PREFIX, false);
    }

    private boolean isNotSelective(String url) {
        return !kotlin.text.StringsKt.contains(url, "service=selective", false);
    }

    @NotNull
    public final String buildUrl(@NotNull String url, @NotNull String type) {
        // An empty source is returned as is, instead of producing a request with an empty src.
        if (url.length() == 0) {
            return url;
        } else {
            StringBuilder builder = (new StringBuilder(UrlUtils.INSTANCE.getBaseUrl())).append("/?type=" + type);
            UrlEncoder encoder = UrlEncoder.INSTANCE;
            String quote = encoder.encode("\"", "UTF-8");
            // Only the quote marks around the source are percent-encoded; the source is inserted
            // between them as given, and the request is tagged service=selective.
            builder = builder.append("&src=" + quote + url + encoder.encode("\"", "UTF-8")).append("&service=selective");
            return builder.toString();
        }
    }

    @Nullable
    public final String appendSizeType(
            @Nullable String url,
            @NotNull String lowSize,
            @NotNull String highSize
    ) {
        // Example on a phone with lowSize f180_180_q90: img.jpg becomes img.jpg?type=f180_180_q90.
        // A URL containing dthumb anywhere gets & instead of ?. A URL with type= but no
        // service=selective is returned unchanged, while one with service=selective gets another
        // type appended.
        return url == null || kotlin.text.StringsKt.isBlank(url) ?
                url :
                (isNotSelective(url) && containsType(url) ?
                        url :
                        (new StringBuilder(url))
                                .append(
                                        kotlin.text.StringsKt.contains(url, DTHUMB_PARAM, false) ?
                                                AMP :
                                                QUESTION
                                )
                                .append(
                                        DensityUtils.isTablet() ?
                                                typeParam(highSize) :
                                                typeParam(lowSize)
                                )
                                .toString()
                );
    }

    private String typeParam(String sizeType) {
        // An empty size or the literal string null yields an empty parameter, so only the ? or &
        // separator is appended.
        return !android.text.TextUtils.isEmpty(sizeType) && !Intrinsics.areEqual(NULL_TYPE, sizeType) ?
                (TYPE_PREFIX + sizeType) :
                "";
    }

    public static String appendSizeTypeDefault(ThumbUrlHelper helper, String url, String lowSize, String highSize, int mask, Object marker) {
        // Bit 4 of mask means highSize was omitted, so the low size is used on tablets as well.
        return helper.appendSizeType(url, lowSize, (mask & 4) != 0 ? lowSize : highSize);
    }
}
