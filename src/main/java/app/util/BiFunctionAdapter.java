/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, so apply passes both arguments to
 * invoke and returns its result unchanged.
 */
package app.util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

final class BiFunctionAdapter implements BiFunction {
    private final Function2 function;

    BiFunctionAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    @NonNull
    public final Object apply(@NonNull Object t1, @NonNull Object t2) {
        return this.function.invoke(t1, t2);
    }
}
