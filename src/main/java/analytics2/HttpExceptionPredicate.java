package analytics2;

import com.naver.prismplayer.api.HttpException;

import oy.Function1;
import py.Intrinsics;
import py.Lambda;

import w20.NotNull;

/**
 * Predicate for findCause: true only for HttpException, including subclasses.
 */
final class HttpExceptionPredicate extends Lambda implements Function1 {

    public static final HttpExceptionPredicate INSTANCE = new HttpExceptionPredicate();

    public final boolean isHttpException(@NotNull Throwable it) {
        Intrinsics.p(it, "it");
        return it instanceof HttpException;
    }

    HttpExceptionPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // A non-Throwable argument throws ClassCastException.
        return isHttpException((Throwable) it);
    }
}
