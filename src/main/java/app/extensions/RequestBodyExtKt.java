/*
 * Renders an OkHttp request body as text by writing it into an in-memory okio Buffer and reading
 * it back as UTF-8; an IOException while writing yields an empty string.
 */
package app.extensions;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public final class RequestBodyExtKt {
    @NotNull
    public static final String bodyToString(@NotNull RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "<this>");
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException ignored) {
            return "";
        }
    }
}
