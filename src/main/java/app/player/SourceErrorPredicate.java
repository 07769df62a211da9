package app.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SourceErrorPredicate extends Lambda implements Function1 {
    public static final SourceErrorPredicate INSTANCE = new SourceErrorPredicate();

    SourceErrorPredicate() {
        super(1);
    }

    public final boolean invoke(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Accepts only jc.g_2.e_2 instances whose Y is true.
        return it instanceof jc.g_2.e_2 && ((jc.g_2.e_2) it).Y;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Throwable) o);
    }
}
