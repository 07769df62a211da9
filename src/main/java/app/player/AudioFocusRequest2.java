/*
 * Completes a pending action once the shared focus priority reaches a target value. The target is
 * fixed in the constructor, or, when null is passed, taken from the status handed to onStarted. On
 * start the action completes at once if the current priority already equals the target; otherwise
 * it registers as a priority observer until onChanged reports a src equal to the target. Both
 * cancel and onFinished unregister the observer.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioFocusRequest2 extends PendingAction implements PlayerFocus2.PriorityObserver {
    // 2147483647 (Integer.MAX_VALUE) means the focus given on start is used.
    private int focusType;

    public AudioFocusRequest2(@Nullable Integer status) {
        int type;
        if (status != null) {
            type = status.intValue();
        } else {
            type = 2147483647;
        }
        this.focusType = type;
    }

    @Override
    public void onAdded(int status) {
        PlayerFocus2.PriorityObserver.Defaults.onAdded(this, status);
    }

    @Override
    public void cancel() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @Override
    public void onChanged(int src, int dest) {
        if (src == this.focusType) {
            complete();
        }
    }

    @Override
    public void onRemoved(int status) {
        PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, status);
    }

    @Override
    protected void onFinished() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @Override
    protected void onStarted(int status) {
        if (this.focusType == 2147483647) {
            this.focusType = status;
        }
        // Checking the current priority before subscribing covers the case where focus already
        // sits at the target, so no later change would be reported.
        if (this.focusType == PlayerFocus2.Companion.getCurrentPriority()) {
            complete();
        } else {
            PlayerFocus2.Companion.addObserver(this);
        }
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("gotFocus=");
        stringBuilder.append(PriorityFormatter.format(this.focusType));
        return stringBuilder.toString();
    }
}
