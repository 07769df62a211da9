/*
 * Hook for intercepting media data requests. An implementation's fetch gets a DataRequest and an
 * executeRequest function that turns a request into a DataResponse. It returns a response or null,
 * and DataFetcherDefaults.fetch always returns null. DataRequest is an immutable value of uri,
 * method, body, headers, byte range and extras. DataResponse holds the stream, headers, length and
 * an optional error, and reads the stream into memory once, on first body access. The copy$default
 * methods and mask constructors fill each argument whose bit is set, taking either the current
 * field or a fixed default.
 */
package app.player;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.io.ByteStreamsKt;

public interface DataFetcher {
    /**
     * executeRequest runs a given request, so an implementation can pass the request or a changed
     * copy of it and return or replace what comes back.
     */
    @Nullable
    DataResponse fetch(@NotNull DataRequest request, @NotNull Function1<? super DataRequest, DataResponse> executeRequest);

    /**
     * Value object: equals, hashCode and toString cover all seven fields, and the componentN
     * accessors follow constructor order for destructuring.
     */
    public final class DataRequest {
        @NotNull
        private final Uri uri;
        @Nullable
        private final String httpMethod;
        @Nullable
        private final byte[] body;
        @NotNull
        private final Map<String, String> headers;
        /**
         * Start offset of the requested range; the mask constructor defaults it to 0.
         */
        private final long position;
        /**
         * Byte count of the range; the mask constructor defaults it to -1.
         */
        private final long length;
        @NotNull
        private final Map<String, Object> extras;

        public DataRequest(@NotNull Uri uri, @Nullable String httpMethod, @Nullable byte[] body, @NotNull Map<String, String> headers,
                long position, long length, @NotNull Map<String, ? extends Object> extras) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(extras, "extras");
            this.uri = uri;
            this.httpMethod = httpMethod;
            this.body = body;
            this.headers = headers;
            this.position = position;
            this.length = length;
            // The caller's map is stored as is through an unchecked cast, so later changes the
            // caller makes to it show through this request.
            this.extras = (Map<String, Object>) extras;
        }

        /**
         * Default-argument constructor. Bit 2 makes httpMethod null and bit 4 makes body null.
         * Bits 8 and 0x40 use MapsKt.emptyMap() for headers and extras. Bit 0x10 sets position to 0 and
         * bit 0x20 sets length to -1. The uri has no default.
         */
        public DataRequest(Uri uri, String httpMethod, byte[] body, Map headers, long position, long length, Map extras, int mask, DefaultConstructorMarker marker) {
            this(uri, (mask & 2) != 0 ? null : httpMethod, (mask & 4) == 0 ? body : null, (mask & 8) != 0 ? MapsKt.emptyMap() : headers,
                    (mask & 0x10) != 0 ? 0L : position, (mask & 0x20) != 0 ? -1L : length, (mask & 0x40) != 0 ? MapsKt.emptyMap() : extras);
        }

        /**
         * Each set bit keeps the current field for that parameter, in constructor order from bit 1
         * to bit 64. For example, mask 0x7D keeps every field except httpMethod (bit 2), so only
         * the method comes from the arguments.
         */
        public static DataRequest copy$default(DataRequest dataRequest, Uri uri, String str, byte[] bArr, Map map, long j, long j2, Map map2, int i, Object obj) {
            if ((i & 1) != 0) {
                uri = dataRequest.uri;
            }
            if ((i & 2) != 0) {
                str = dataRequest.httpMethod;
            }
            if ((i & 4) != 0) {
                bArr = dataRequest.body;
            }
            if ((i & 8) != 0) {
                map = dataRequest.headers;
            }
            if ((i & 16) != 0) {
                j = dataRequest.position;
            }
            if ((i & 32) != 0) {
                j2 = dataRequest.length;
            }
            if ((i & 64) != 0) {
                map2 = dataRequest.extras;
            }
            return dataRequest.copy(uri, str, bArr, map, j, j2, map2);
        }

        @NotNull
        public final Uri component1() {
            return this.uri;
        }

        @Nullable
        public final String component2() {
            return this.httpMethod;
        }

        @Nullable
        public final byte[] component3() {
            return this.body;
        }

        @NotNull
        public final Map<String, String> component4() {
            return this.headers;
        }

        public final long component5() {
            return this.position;
        }

        /**
         * Identity short-circuits first. Position and length are compared as primitives and the
         * other fields through Intrinsics.areEqual.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DataRequest)) {
                return false;
            }
            DataRequest dataRequest = (DataRequest) other;
            return Intrinsics.areEqual(this.uri, dataRequest.uri) && Intrinsics.areEqual(this.httpMethod, dataRequest.httpMethod)
                    && Intrinsics.areEqual(this.body, dataRequest.body) && Intrinsics.areEqual(this.headers, dataRequest.headers)
                    && this.position == dataRequest.position && this.length == dataRequest.length
                    && Intrinsics.areEqual(this.extras, dataRequest.extras);
        }

        public final long component6() {
            return this.length;
        }

        @NotNull
        public final Map<String, Object> component7() {
            return this.extras;
        }

        /**
         * Checks the three non-null parameters before constructing. The body array and the maps
         * are passed by reference, so the copy shares them with the original.
         */
        @NotNull
        public final DataRequest copy(@NotNull Uri uri, @Nullable String httpMethod, @Nullable byte[] body,
                @NotNull Map<String, String> headers, long position, long length, @NotNull Map<String, ? extends Object> extras) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(extras, "extras");
            return new DataRequest(uri, httpMethod, body, headers, position, length, extras);
        }

        /**
         * Folds the fields in constructor order with multiplier 31. The body contributes
         * Arrays.hashCode of its bytes, and a null field contributes 0.
         */
        @Override
        public int hashCode() {
            int result = (this.uri != null ? this.uri.hashCode() : 0) * 31;
            result = (result + (this.httpMethod != null ? this.httpMethod.hashCode() : 0)) * 31;
            result = (result + (this.body != null ? Arrays.hashCode(this.body) : 0)) * 31;
            result = (((result + (this.headers != null ? this.headers.hashCode() : 0)) * 31 + Long.hashCode(this.position)) * 31 + Long.hashCode(this.length)) * 31;
            return result + (this.extras != null ? this.extras.hashCode() : 0);
        }

        @Nullable
        public final byte[] getBody() {
            return this.body;
        }

        @NotNull
        public final Map<String, Object> getExtras() {
            return this.extras;
        }

        @NotNull
        public final Map<String, String> getHeaders() {
            return this.headers;
        }

        @Nullable
        public final String getHttpMethod() {
            return this.httpMethod;
        }

        public final long getLength() {
            return this.length;
        }

        public final long getPosition() {
            return this.position;
        }

        @NotNull
        public final Uri getUri() {
            return this.uri;
        }

        @Override
        @NotNull
        public String toString() {
            // Arrays.toString prints every body byte, so a large body yields a long string; a null
            // body prints "null".
            return "Request(uri=" + this.uri + ", httpMethod=" + this.httpMethod + ", body=" + Arrays.toString(this.body) + ", headers=" + this.headers
                    + ", position=" + this.position + ", length=" + this.length + ", extras=" + this.extras + ")";
        }
    }

    /**
     * Response to a DataRequest. Equality, hash and text cover request, data, length, headers and
     * throwable, but not the cached body.
     */
    public final class DataResponse {
        @NotNull
        private final InputStream data;
        @NotNull
        private final Map<String, List<String>> headers;
        /**
         * Declared content length; the mask constructor defaults it to 0.
         */
        private final long length;
        /**
         * Error attached to the response, or null when there is none; the mask constructor
         * defaults it to null.
         */
        @Nullable
        private final Throwable throwable;
        @NotNull
        private final DataRequest request;
        /**
         * Holds the body bytes once read. LazyKt.lazy with no mode argument is synchronized, so
         * concurrent first calls read the stream only once.
         */
        @NotNull
        private final Lazy bodyLazy;

        public DataResponse(@NotNull DataRequest request, @NotNull InputStream data, long length,
                @NotNull Map<String, ? extends List<String>> headers, @Nullable Throwable throwable) {
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(headers, "headers");
            this.request = request;
            this.data = data;
            this.length = length;
            this.headers = (Map<String, List<String>>) (Map) headers;
            this.throwable = throwable;
            // The stream is read into memory once, on first access to the body
            this.bodyLazy = LazyKt.lazy(new Function0<byte[]>() {
                @Override
                @NotNull
                public byte[] invoke() {
                    // readBytes reads data to its end. Bytes a caller already took through getData
                    // are missing from the body, and afterwards the stream is exhausted.
                    return ByteStreamsKt.readBytes(getData());
                }
            });
        }

        public DataResponse(DataRequest request, InputStream data, long length, Map headers, Throwable throwable, int mask, DefaultConstructorMarker marker) {
            // Default-argument constructor. Bit 4 sets length to 0, bit 8 uses MapsKt.emptyMap() for
            // headers and bit 0x10 makes throwable null. The request and data are always required.
            this(request, data, (mask & 4) != 0 ? 0L : length, (mask & 8) != 0 ? MapsKt.emptyMap() : headers, (mask & 0x10) != 0 ? null : throwable);
        }

        /**
         * Uses the same bit scheme as DataRequest.copy$default, over five fields. A copy gets its
         * own lazy body but the same stream, so if that stream was already read to its end the
         * copy's body comes back empty.
         */
        public static DataResponse copy$default(DataResponse dataResponse, DataRequest dataRequest, InputStream inputStream, long j, Map map, Throwable th, int i, Object obj) {
            if ((i & 1) != 0) {
                dataRequest = dataResponse.request;
            }
            if ((i & 2) != 0) {
                inputStream = dataResponse.data;
            }
            if ((i & 4) != 0) {
                j = dataResponse.length;
            }
            if ((i & 8) != 0) {
                map = dataResponse.headers;
            }
            if ((i & 16) != 0) {
                th = dataResponse.throwable;
            }
            return dataResponse.copy(dataRequest, inputStream, j, map, th);
        }

        @NotNull
        public final DataRequest component1() {
            return this.request;
        }

        @NotNull
        public final InputStream component2() {
            return this.data;
        }

        public final long component3() {
            return this.length;
        }

        @NotNull
        public final Map<String, List<String>> component4() {
            return this.headers;
        }

        @Nullable
        public final Throwable component5() {
            return this.throwable;
        }

        /**
         * data is compared by stream identity because InputStream does not override equals. Two
         * responses over separate streams of the same bytes are therefore not equal.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DataResponse)) {
                return false;
            }
            DataResponse dataResponse = (DataResponse) other;
            return Intrinsics.areEqual(this.request, dataResponse.request) && Intrinsics.areEqual(this.data, dataResponse.data) && this.length == dataResponse.length
                    && Intrinsics.areEqual(this.headers, dataResponse.headers) && Intrinsics.areEqual(this.throwable, dataResponse.throwable);
        }

        @NotNull
        public final DataResponse copy(@NotNull DataRequest request, @NotNull InputStream data, long length,
                @NotNull Map<String, ? extends List<String>> headers, @Nullable Throwable throwable) {
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(headers, "headers");
            return new DataResponse(request, data, length, headers, throwable);
        }

        /**
         * The first call reads the whole stream; later calls return the same cached array, so a
         * change to it is seen by every caller.
         */
        @NotNull
        public final byte[] getBodyBytes() {
            return (byte[]) this.bodyLazy.getValue();
        }

        @Override
        public int hashCode() {
            int result = (this.request != null ? this.request.hashCode() : 0) * 31;
            result = ((result + (this.data != null ? this.data.hashCode() : 0)) * 31 + Long.hashCode(this.length)) * 31;
            result = (result + (this.headers != null ? this.headers.hashCode() : 0)) * 31;
            return result + (this.throwable != null ? this.throwable.hashCode() : 0);
        }

        @NotNull
        public final InputStream getData() {
            return this.data;
        }

        @Nullable
        public final Throwable getThrowable() {
            return this.throwable;
        }

        @NotNull
        public final Map<String, List<String>> getHeaders() {
            return this.headers;
        }

        public final long getLength() {
            return this.length;
        }

        @NotNull
        public final DataRequest getRequest() {
            return this.request;
        }

        /**
         * Decodes the cached body as UTF-8. Malformed byte sequences become replacement characters
         * instead of throwing.
         */
        @NotNull
        public final String getText() {
            byte[] bytes = getBodyBytes();
            return new String(bytes, Charsets.UTF_8);
        }

        @Override
        @NotNull
        public String toString() {
            // Prints the stream object itself, not its bytes, so logging a response does not
            // consume the body.
            return "Response(request=" + this.request + ", data=" + this.data + ", length=" + this.length + ", headers=" + this.headers + ", error=" + this.throwable + ")";
        }
    }

    /**
     * Default body for fetch: it returns null without calling executeRequest, and the instance
     * argument is not checked for null.
     */
    public static final class DataFetcherDefaults {
        @Nullable
        public static DataResponse fetch(@NotNull DataFetcher instance, @NotNull DataRequest request, @NotNull Function1<? super DataRequest, DataResponse> executeRequest) {
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(executeRequest, "executeRequest");
            return null;
        }
    }
}
