/*
 * Runs one scheduled retry once the interceptor's delay has passed. A type 1 result restores the
 * source at the held position, and any other type restarts it; when the result asks to invalidate
 * the surface, the wrapper's state listener also receives Ready.
 */
package app.player;

final class RecoveryRetryJob extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final ErrorHandler.Result result;
    final ErrorFallbackPlayer player;
    final PlayerState.Error error;

    RecoveryRetryJob(ErrorHandler.Result errorResult, ErrorFallbackPlayer c, PlayerState.Error error) {
        super(0);
        this.result = errorResult;
        this.player = c;
        this.error = error;
    }

    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }

    public final void run() {
        int resultType = this.result.getType();
        // handleError schedules this job only for types 1 and 2, so the else branch is the type 2
        // restart.
        if (resultType == 1) {
            ErrorFallbackPlayer.restoreSource(this.player, this.result);
        } else {
            ErrorFallbackPlayer.restartSource(this.player, this.result);
        }
        if (this.result.isInvalidateSurface()) {
            kotlin.jvm.functions.Function1<PlayerState, kotlin.Unit> callback = this.player.getStateListener();
            if (callback != null) {
                kotlin.Unit unit = callback.invoke(new PlayerState.Ready());
            }
        }
    }
}
