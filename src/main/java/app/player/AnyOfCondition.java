/*
 * Combines several conditions into one pending action that completes as soon as one of them fires.
 * onStarted registers a callback on every condition through after, passing on the same int it
 * received; the callback records its condition as active, cancels the rest and completes this
 * action. cancel() cancels every condition whatever its state. toString joins the conditions with
 * " or ".
 */
package app.player;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AnyOfCondition extends PendingAction {
    /**
     * Null until a condition's callback runs; cancelOthers compares against it, so it must be set
     * before that call.
     */
    private PlayerFocus2.Condition2 active;
    private final List<PlayerFocus2.Condition2> conditions;

    public AnyOfCondition(@NotNull List<? extends PlayerFocus2.Condition2> conditions) {
        // The caller's list is stored as given, without a copy; the cast only narrows the wildcard
        // element type.
        this.conditions = (List<PlayerFocus2.Condition2>) conditions;
    }

    /**
     * The callback in onStarted goes through these static helpers to reach the private
     * cancelOthers and active.
     */
    public static final void cancelOthers(AnyOfCondition anyOfCondition) {
        anyOfCondition.cancelOthers();
    }

    public static final PlayerFocus2.Condition2 getActive(AnyOfCondition anyOfCondition) {
        return anyOfCondition.active;
    }

    private final void cancelOthers() {
        for (PlayerFocus2.Condition2 condition2 : this.conditions) {
            if (!Intrinsics.areEqual(condition2, this.active)) {
                condition2.cancel();
            }
        }
    }

    public static final void setActive(AnyOfCondition anyOfCondition, PlayerFocus2.Condition2 condition2) {
        anyOfCondition.active = condition2;
    }

    @Override
    public void cancel() {
        for (PlayerFocus2.Condition2 condition2 : this.conditions) {
            condition2.cancel();
        }
    }

    // The first condition that fires wins; the others are cancelled.
    @Override
    protected void onStarted(int i) {
        for (PlayerFocus2.Condition2 condition2 : this.conditions) {
            // Order matters inside the callback: active is set first so cancelOthers skips the
            // firing condition, and complete() runs only after the others are cancelled.
            condition2.after(i, () -> {
                AnyOfCondition.setActive(AnyOfCondition.this, condition2);
                AnyOfCondition.cancelOthers(AnyOfCondition.this);
                AnyOfCondition.this.complete();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (PlayerFocus2.Condition2 condition2 : this.conditions) {
            // The separator goes before every element except the first, so conditions A, B, C
            // print as "A or B or C", and an empty list prints "".
            if (index > 0) {
                sb.append(" or ");
            }
            sb.append(condition2.toString());
            index++;
        }
        return sb.toString();
    }
}
