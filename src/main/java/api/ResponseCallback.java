/*
 * Defines a listener for a request's lifecycle. Implementers must supply onStart and onFinish,
 * while the stream, meta and error hooks are optional defaults. Each default forwards to a static
 * helper in DefaultImpls, passing the callback itself. Those helpers do nothing except reject a
 * null response for the stream and meta hooks. An error may be null.
 */
package api;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.UserResult;

import config.ViewerConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {

    void onStart();

    void onFinish();

    default void onStream(@NotNull ViewerConfig response) { DefaultImpls.onStream(this, response); }

    default void onMeta(@NotNull UserResult response) { DefaultImpls.onMeta(this, response); }

    default void onError2(@Nullable Throwable error) { DefaultImpls.onError2(this, error); }

    final class DefaultImpls {

        public static void onError2(@NotNull ResponseCallback callback, @Nullable Throwable error) {
        }

        public static void onStream(@NotNull ResponseCallback callback, @NotNull ViewerConfig response) {
            // This throws on a null response even though the body is otherwise empty, so
            // overriding onStream is the only way to accept a null.
            Intrinsics.checkNotNullParameter(response, "response");
        }

        public static void onMeta(@NotNull ResponseCallback callback, @NotNull UserResult response) {
            Intrinsics.checkNotNullParameter(response, "response");
        }
    }

}
