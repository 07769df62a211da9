package app.security;

/**
 * Listener that ignores every result.
 */
public class NoOpListener implements ResultListener {
    /**
     * The empty body drops every result, so this can fill any place that needs a listener.
     */
    @Override
    public void onResult(int result) { }
}
