/*
 * Shared no-op RxJava Action, passed as the completion callback in runAsCompletable.
 */
package app.scheduler;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }

    private EmptyAction() {
    }
}
