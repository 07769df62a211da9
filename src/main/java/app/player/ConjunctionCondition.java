/*
 * Completes a pending action only after all conditions in its list have fired. Starting registers
 * one callback per condition under the same action id. Each callback raises a shared counter, and
 * the callback that brings the counter to the list size calls complete. Cancelling passes the
 * cancel on to each condition, and toString joins the conditions with " and ".
 */
package app.player;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * 동시 조건
 *
 * 함께 있는 [conditions] 조건을 모두 처리한 뒤에 완료됩니다.
 */
public final class ConjunctionCondition extends PendingAction {
    // 지금까지 충족된 조건의 수
    private int index;
    private final List<PlayerFocus2.Condition2> conditions;

    @Override
    protected void onStarted(int actionId) {
        Iterator<PlayerFocus2.Condition2> iterator = this.conditions.iterator();

        while (iterator.hasNext()) {
            PlayerFocus2.Condition2 condition = iterator.next();

            // The callback does not record which condition it belongs to; the counter only tracks
            // how many callbacks have run so far.
            final class ConditionCallback extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    this.onConditionMet();
                    return Unit.INSTANCE;
                }

                public final void onConditionMet() {
                    ++ConjunctionCondition.this.index;
                    // The check is equality, so complete runs when the counter reaches the size
                    // exactly, e.g. the third callback of three gives index 3 == size 3. An empty
                    // list registers no callback, so it never completes here.
                    if (ConjunctionCondition.this.index == ConjunctionCondition.this.conditions.size()) {
                        ConjunctionCondition.this.complete();
                    }

                }

                ConditionCallback() {
                    super(0);
                }
            }

            condition.after(actionId, new ConditionCallback());
        }

    }

    @Override
    public void cancel() {
        Iterator<PlayerFocus2.Condition2> iterator = this.conditions.iterator();

        while (iterator.hasNext()) {
            PlayerFocus2.Condition2 condition = iterator.next();
            condition.cancel();
        }

    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int position = 0;

        for (PlayerFocus2.Condition2 condition : this.conditions) {
            int next = position + 1;
            // Guards the running position against int overflow before it is used.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // The separator goes before every element except the first, so [a, b, c] gives "a and
            // b and c".
            if (position > 0) {
                builder.append(" and ");
            }

            builder.append(condition.toString());
            position = next;
        }

        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    public ConjunctionCondition(@NotNull List<? extends PlayerFocus2.Condition2> conditions) {
        super();
        // The unchecked cast only widens the element type; the list reference is stored as given.
        this.conditions = (List<PlayerFocus2.Condition2>) conditions;
    }
}
