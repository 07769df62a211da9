/*
 * Adapts a no-argument Kotlin action to the one-argument function form taking Unit, as used for
 * SingleEvent; invoke rejects a null argument, runs the action and returns Unit.
 */
package api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ActionAdapter extends Lambda<Unit> implements Function1<Unit, Unit> {
    final Function0<Unit> action;

    ActionAdapter(Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    @Override
    public Unit invoke(@NotNull Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
