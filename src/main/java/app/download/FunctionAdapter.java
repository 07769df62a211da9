package app.download;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 as wv.o_2, forwarding the argument and the result unchanged.
 */
final class FunctionAdapter implements wv.o_2 {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(@sv.f_2 Object obj) {
        return function.invoke(obj);
    }
}
