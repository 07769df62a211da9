// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// holds the SDK's diagnostics logger, which its log handlers write their own errors to.
package context;

import diagnostics.InternalLogger;

public final class ContextHolder {
    private static final InternalLogger LOGGER = new InternalLogger("AppLogger");

    private ContextHolder() {
    }

    public static InternalLogger getContext() {
        return LOGGER;
    }
}
