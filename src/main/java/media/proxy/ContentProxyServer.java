/*
 * Runs a NanoHTTPD server bound to the loopback address that answers GET requests by fetching the
 * same path and query from contentUrl's host through an ExoPlayer DefaultHttpDataSource, streaming
 * the body back with the upstream headers. serve builds the upstream URI and turns any Range
 * header into a start and end offset. It then asks interceptRange, which by default defers to
 * interceptUrl, whether to answer locally or fetch a different URI. proxyUrl is contentUrl
 * rewritten to plain http on the given domain and port, for handing to a player; other HTTP
 * methods are left to NanoHTTPD's base serve.
 */
package media.proxy;

import android.net.Uri;

import app.util.AppUtilsKt;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import fi.iki.elonen.NanoHTTPD;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local HTTP server that forwards GET requests to the content URL. Subclasses can
 * intercept URLs and answer them with their own response.
 */
public class ContentProxyServer extends NanoHTTPD {
    /**
     * One factory for the server's lifetime; each GET creates its own data source from it, so
     * every upstream request carries the same user agent.
     */
    private final DefaultHttpDataSource.Factory httpFactory;

    /**
     * Source of scheme and authority for every upstream request; the path and query come from each
     * incoming request.
     */
    @NotNull private final Uri contentUrl;

    /**
     * Same path and query as contentUrl, pointing at this server; derived once in the constructor
     * and never updated if the server is later moved.
     */
    @NotNull private final Uri proxyUrl;

    public ContentProxyServer(Uri contentUrl, String domain, int port, int defaultsMask, DefaultConstructorMarker marker) {
        this(contentUrl, (defaultsMask & 2) != 0 ? "127.0.0.1" : domain, (defaultsMask & 4) != 0 ? ProxyDefaults.findFreePort() : port);
    }

    public ContentProxyServer(@NotNull Uri contentUrl,
                              @NotNull String domain,
                              int port) {
        super("127.0.0.1", port);

        Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
        Intrinsics.checkNotNullParameter(domain, "domain");

        this.contentUrl = contentUrl;
        Uri uri = contentUrl.buildUpon()
                .scheme("http")
                .encodedAuthority(domain + ":" + port)
                .build();
        this.proxyUrl = uri;
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent("Secure-Live");
        this.httpFactory = factory;
    }

    @NotNull
    public final Uri getContentUrl() {
        return this.contentUrl;
    }

    @NotNull
    public final Uri getProxyUrl() {
        return this.proxyUrl;
    }

    @NotNull
    @Override
    public Response serve(@NotNull IHTTPSession session) {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            String path = session.getUri();
            String query = session.getQueryParameterString();
            // Only GET is proxied; the method check comes before any URI building or upstream
            // work.
            if (session.getMethod() != Method.GET) {
                Response httpResponse2 = super.serve(session);
                Intrinsics.checkNotNullExpressionValue(httpResponse2, "super.serve(session)");
                return httpResponse2;
            }
            // The upstream URI keeps the scheme and authority of contentUrl and takes the
            // request's decoded path, encoded again by the builder. The request query is applied
            // only when it is non-null and non-empty.
            Uri targetUri = AppUtilsKt.build(this.contentUrl, new Function1<Uri.Builder, Unit>() {
                @Override
                public Unit invoke(Uri.Builder uriReplace) {
                    applyPathAndQuery(uriReplace);
                    return Unit.INSTANCE;
                }

                private final void applyPathAndQuery(Uri.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$receiver");
                    // Uri.Builder.path encodes the decoded path again, so characters such as
                    // spaces become percent escapes in the upstream URI.
                    builder.path(path);
                    if (query != null && query.length() != 0) {
                        // encodedQuery sets the string without encoding it again.
                        builder.encodedQuery(query);
                    }
                }
            });
            String rangeHeader = session.getHeaders().get("Range");

            // Example: "bytes=1000-4999"

            Pair<Long, Long> range = null;
            if (rangeHeader != null) {
                String trimmed = StringsKt.trim((CharSequence) rangeHeader).toString();
                // The prefix test is case-sensitive after trimming, so a header such as
                // "Bytes=0-9" leaves range null, which means start 0 and an open end.
                String rangeValue = StringsKt.startsWith(trimmed, "bytes=", false) ? trimmed : null;
                if (rangeValue != null) {
                    String substring = rangeValue.substring(6);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    List<String> parts = StringsKt.split(substring, new char[]{'-'}, false, 0);
                    if (parts != null) {
                        List<String> part = parts;
                        // Trace: "1000-4999" splits into ["1000","4999"] giving (1000, 4999);
                        // "500-" gives ("500","") so end is null; "-500" gives start null and end
                        // 500; "0-1,5-9" splits into three parts whose second, "1,5", is not a
                        // number, so end is null.
                        range = TuplesKt.to(StringsKt.toLongOrNull(part.get(0)), CollectionsKt.getOrNull(part, 1) != null ? StringsKt.toLongOrNull(CollectionsKt.getOrNull(part, 1)) : null);
                    }
                }
            }

            Pair<Long, Long> pair = range;
            long start;
            if (pair != null && pair.getFirst() != null) {
                start = pair.getFirst();
            } else {
                start = 0;
            }
            long end;
            if (pair != null && pair.getSecond() != null) {
                end = pair.getSecond();
            } else {
                // Long.MAX_VALUE stands for an open end, as in "bytes=500-" or when no Range
                // header is present.
                end = Long.MAX_VALUE;
            }

            long endPosition = end;

            // Three outcomes: null forwards to targetUri; a pair with a non-null Response returns
            // that response without contacting upstream; a pair with a null Response forwards to
            // the pair's Uri instead.
            Pair<Uri, Response> result = this.interceptRange(targetUri, start, endPosition);
            if (result != null) {
                Uri resolvedUri = result.getFirst();
                Response localResponse = result.getSecond();
                if (localResponse != null) {
                    return localResponse;
                }
                targetUri = resolvedUri;
            }
            DefaultHttpDataSource source = this.httpFactory.createDataSource();
            Intrinsics.checkNotNullExpressionValue(source, "httpFactory.createDataSource()");
            long length;
            try {
                // The upstream read is opened from position 0 with unbounded length whatever range
                // was parsed; open's return value is the starting guess for the body length.
                length = source.open(new DataSpec(targetUri, 0L, -1L, null, 1));
                List<String> transferEncoding = source.getResponseHeaders().get("Transfer-Encoding");
                // A chunked upstream body has no known length, so -1 is passed on; otherwise the
                // first Content-Length value, if present, replaces open's result, and a value that
                // is not a number throws from parseLong.
                if (transferEncoding != null && transferEncoding.contains("chunked")) {
                    length = -1;
                } else {
                    List<String> contentLengthHeader = source.getResponseHeaders().get("Content-Length");
                    if (contentLengthHeader != null) {
                        String value = contentLengthHeader.get(0);
                        length = value == null ? length : Long.parseLong(value);
                    }
                }
            } catch (Throwable thrown) {
                // Closes the connection before rethrowing, so a failed open or header parse does
                // not leave it open; on success the source is handed to the response instead.
                source.close();
                throw thrown;
            }
            // The response is always 200 OK and reads its body from the open source.
            Response response = new ProxyServer.ProxyResponse(Response.Status.OK, source, length);
            Map<String, List<String>> allHeaders = source.getResponseHeaders();
            Intrinsics.checkNotNullExpressionValue(allHeaders, "source.responseHeaders");
            // Copies each upstream header with a non-null name and at least one value, keeping
            // only the first value of a multi-valued header; Content-Length and Transfer-Encoding
            // are copied as upstream sent them.
            Iterator<Map.Entry<String, List<String>>> it = allHeaders.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    Map.Entry<String, List<String>> entry = it.next();
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    if (key != null && values.size() >= 1) {
                        String firstValue = values.get(0);
                        Intrinsics.checkNotNullExpressionValue(firstValue, "values[0]");
                        response.addHeader(key, firstValue);
                    }
                }
            }
            return response;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them on serve.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The default ignores start and end and defers to interceptUrl, so a subclass overrides this
     * one only when the offsets matter.
     */
    @Nullable
    protected Pair<Uri, Response> interceptRange(@NotNull Uri url, long start, long end) {
        Intrinsics.checkNotNullParameter(url, "url");
        return this.interceptUrl(url);
    }

    @Nullable
    protected Pair<Uri, Response> interceptUrl(@NotNull Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return null;
    }

    @NotNull
    protected final Response createStatusResponse(int code) {
        Response.Status[] statusArr = Response.Status.values();
        int length = statusArr.length;
        int i = 0;
        Response.Status status;
        while (true) {
            if (i >= length) {
                status = null;
                break;
            }
            status = statusArr[i];
            if (status.getRequestStatus() == code) {
                break;
            }
            i++;
        }
        if (status == null) {
            status = Response.Status.NOT_FOUND;
        }
        Response httpResponse2 = newFixedLengthResponse(status, "text/plain", status.getDescription());
        Intrinsics.checkNotNullExpressionValue(httpResponse2, "newFixedLengthResponse(s…TEXT, status.description)");
        return httpResponse2;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
