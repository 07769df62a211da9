/*
 * Implements a Condition2 whose and/or combinations are built by ConditionOps, while after stores
 * the completion callback and then calls onStarted with the token. Subclasses call complete when
 * their work ends, which runs the stored callback and then onFinished.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * A condition that stores the callback passed to {@link #after} and runs it once when
 * {@link #complete()} is called, followed by {@link #onFinished()}.
 */
public abstract class PendingAction implements PlayerFocus2.Condition2 {
    private Function0<Unit> pendingDone;

    @Override
    @NotNull
    public PlayerFocus2.Condition2 and(@NotNull PlayerFocus2.Condition2 condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        return PlayerFocus2.Condition2.ConditionOps.and(this, condition);
    }

    @Override
    @NotNull
    public PlayerFocus2.Condition2 or(@NotNull PlayerFocus2.Condition2 condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        return PlayerFocus2.Condition2.ConditionOps.or(this, condition);
    }

    @Override
    public void after(int token, @NotNull Function0<Unit> onDone) {
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        // A second after before complete replaces the earlier callback, which then never runs.
        this.pendingDone = onDone;
        onStarted(token);
    }

    protected final void complete() {
        Function0 function0 = this.pendingDone;
        if (function0 != null) {
            // Cleared before the invoke, so a complete reached again, including from inside the
            // callback, finds null and runs nothing.
            this.pendingDone = null;
            function0.invoke();
            onFinished();
        }
    }

    protected void onStarted(int token) {
    }

    protected void onFinished() {
    }
}
