/*
 * Predicate object handed to ThrowablesKt.findCause by RetryOnErrorInterceptor; invoke boxes the
 * boolean from matches.
 */
package app.player;

import com.naver.prismplayer.api.HttpException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Matches HttpException and its subclasses only. Shared through INSTANCE.
 */
final class RetryablePredicate
    extends Lambda<Boolean>
    implements Function1<Throwable, Boolean> {
    public static final RetryablePredicate INSTANCE = new RetryablePredicate();

    RetryablePredicate() {
        // Declares an arity of one for the Lambda base class, matching Function1.
        super(1);
    }

    public final boolean matches(@NotNull Throwable it) {
        // A null argument fails the parameter check and throws instead of returning false.
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof HttpException;
    }

    @Override
    public Boolean invoke(Throwable th) {
        return Boolean.valueOf(matches(th));
    }
}
