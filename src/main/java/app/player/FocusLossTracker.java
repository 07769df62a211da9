/*
 * Pending action that completes when the player focus priority changes to a remembered value. On
 * start it compares that value with the current priority. A mismatch completes the action at once.
 * A match registers it as a priority observer until onChanged reports the value as the new
 * priority. cancel and onFinished both unregister it.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusLossTracker extends PendingAction implements PlayerFocus2.PriorityObserver {
    private int focusToken;

    public FocusLossTracker(@Nullable Integer lostFocus) {
        // Integer.MAX_VALUE marks that no priority was given, and onStarted replaces it with the
        // start value.
        this.focusToken = lostFocus != null ? lostFocus.intValue() : 2147483647;
    }

    @Override
    public void onChanged(int oldPriority, int newPriority) {
        if (newPriority == this.focusToken) {
            complete();
        }
    }

    @Override
    protected void onStarted(int contextNumber) {
        // Without a priority from the constructor, the start value is used
        int priority = this.focusToken;
        if (priority == Integer.MAX_VALUE) {
            priority = contextNumber;
        }
        this.focusToken = priority;
        if (priority == PlayerFocus2.Companion.getCurrentPriority()) {
            PlayerFocus2.Companion.addObserver(this);
        } else {
            complete();
        }
    }

    @Override
    public void onAdded(int i) {
        PlayerFocus2.PriorityObserver.Defaults.onAdded(this, i);
    }

    @Override
    public void cancel() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @Override
    public void onRemoved(int i) {
        PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, i);
    }

    @Override
    protected void onFinished() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @Override
    @NotNull
    public String toString() {
        // The remembered priority is shown through PriorityFormatter.
        return "lostFocus=" + PriorityFormatter.format(this.focusToken);
    }
}
