package app.download;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 as io.reactivex.functions.Function, forwarding the argument and the result unchanged.
 */
final class FunctionAdapter implements io.reactivex.functions.Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(@io.reactivex.annotations.NonNull Object obj) {
        return function.invoke(obj);
    }
}
