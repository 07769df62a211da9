/*
 * A single shared one-argument function object that tells whether a Throwable is an HttpException;
 * reportError passes it to PlayerErrorsKt.findCause to pick the HTTP cause out of an exception's
 * chain.
 */
package analytics2;

import com.naver.prismplayer.api.HttpException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HttpExceptionPredicate extends Lambda implements Function1 {

    public static final HttpExceptionPredicate INSTANCE = new HttpExceptionPredicate();

    public final boolean isHttpException(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof HttpException;
    }

    HttpExceptionPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // An argument that is not a Throwable fails this cast, and a null one fails the check in
        // isHttpException.
        return isHttpException((Throwable) it);
    }
}
