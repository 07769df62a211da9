/*
 * Process-wide entry point for the logging SDK. internalInit stores the application context,
 * detects debug builds, starts LogDispatcher, resets CrashHandler and posts InitTask to bring up
 * storage, upload and scheduling. Builder then builds the shared InternalLogger once: on success
 * it applies the crash-report settings, posts the cache, flush-size and flush-interval limits to
 * the dispatcher and marks the state as built, while a failed build keeps the builder. getLogger
 * hands out the current logger and warns when no build has succeeded. Static helpers forward
 * flushing, crash callbacks, crash mode and log clearing to their components, logging failures
 * instead of throwing them.
 */
package app.logger;

import context.ContextHolder;
import context.ProcessChecker;
import android.content.Context;
import android.annotation.SuppressLint;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.JvmStatic;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ql.LogCache;
import dispatch.LogDispatcher;
import report.CrashReportSettings;
import dispatch.LogLimits;
import app.crash.CrashHandler;
import app.crash.ExceptionListener;
import reporter.LogReporter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import diagnostics.InternalLogger;
import diagnostics.LoggerBuilder;
import app.logging.LogHandlerSetup;
import app.logging.NoOpLogHandler;

@SuppressLint("StaticFieldLeak")
public final class AppLogger {
    /**
     * Application context, set by internalInit. getContext throws if this field is read while
     * still null.
     */
    public static Context context;
    /**
     * Set from the debuggable bit in initDebugMode, or directly by setDebuggable.
     */
    private static boolean debuggable = false;
    private static boolean reportEnabled;
    @NotNull
    public final static AppLogger instance = new AppLogger();

    /**
     * Before any build, getLogger returns this logger with a no-op handler. build replaces it with
     * whatever super.build() returns.
     */
    private static InternalLogger logger = new InternalLogger(new NoOpLogHandler());

    /**
     * Holds the Builder whose build ended with a no-op handler. It is exposed through getBuilder.
     */
    @Nullable
    private static Builder builder;

    /**
     * Set only after a build whose handler is not a no-op. Once it is set, later builds are
     * refused with a warning.
     */
    @NotNull
    private final static AtomicBoolean built = new AtomicBoolean(false);

    /**
     * Ensures internalInit performs its setup at most once.
     */
    @NotNull
    private final static AtomicBoolean initialized = new AtomicBoolean(false);

    private AppLogger() {
    }

    @NotNull
    public final Context getContext() {
        Context context = AppLogger.context;
        if (context == null) {
            // lateinit property accessed before initialization
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    public final void setContext(@NotNull Context context) {
        AppLogger.context = context;
    }

    /**
     * Collects the settings below with their defaults, and build applies them. The setters only
     * store values; the range checks happen later, in applyConfig.
     */
    public final static class Builder extends LoggerBuilder<Builder> {
        private long flushInterval = 5000L;
        private int flushTriggerSize = 100;
        /**
         * 16777216 is 16 × 1024 × 1024. applyConfig compares against this literal to tell whether
         * the caller changed the value.
         */
        private long maxCacheSize = 16777216L;

        private CrashReportMode crashReportMode = CrashReportMode.SILENT;
        private String crashDialogTitle = "App has crashed.";
        private String crashDialogText = "An unexpected error occurred forcing the application to stop. Please help us fix this by sending us error data, all you have to do is click OK.";

        private boolean internalLogEnabled = false;

        public Builder(@Nullable String appName, @Nullable String appVer, @Nullable String appId) {
            super(appName, appVer, appId);
        }

        private void applyConfig() {
            // The cache size is applied only when this builder's context or the stored AppLogger
            // context belongs to the main process. In any other process, a changed value is
            // reported and ignored, while the default 16777216 passes silently.
            if (!ProcessChecker.INSTANCE.isMainProcess(this.getContext()) && !(AppLogger.context != null && ProcessChecker.INSTANCE.isMainProcess(instance.getContext()))) {
                if (16777216L != maxCacheSize) {
                    InternalLogger.e$default(ContextHolder.get(), "cacheSize can only be set in the main process, ignored", null, null, 6, null);
                }
            } else {
                // If clamp changes the input, for example 5000000 with the bounds 10485760 and
                // 31457280, the stored size differs from maxCacheSize and the check below logs a
                // warning.
                LogLimits.INSTANCE.setCacheSize(LogLimits.INSTANCE.clamp(maxCacheSize, 10485760L, 31457280L));
                if (LogLimits.INSTANCE.getCacheSize() != maxCacheSize) {
                    InternalLogger.w$default(ContextHolder.get(), "cacheSize configurable range is [10485760, 31457280], input = " + maxCacheSize, null, null, 6, null);
                }
                // LogCache receives the size after clamping, not the raw input.
                LogCache.INSTANCE.setMaxCacheSize(LogLimits.INSTANCE.getCacheSize());
            }

            // The flush trigger size and flush interval are clamped in every process, unlike the
            // cache size.
            LogLimits.INSTANCE.setFlushTriggerSize(LogLimits.INSTANCE.clamp(flushTriggerSize, 50, 200));
            if (LogLimits.INSTANCE.getFlushTriggerSize() != flushTriggerSize) {
                InternalLogger.w$default(ContextHolder.get(), "flushTriggerSize configurable range is [50, 200], input = " + flushTriggerSize, null, null, 6, null);
            }

            LogLimits.INSTANCE.setFlushInterval(LogLimits.INSTANCE.clamp(flushInterval, 5000L, 30000L));
            if (LogLimits.INSTANCE.getFlushInterval() != flushInterval) {
                InternalLogger.w$default(ContextHolder.get(), "flushInterval configurable range is [5000, 30000], input = " + flushInterval, null, null, 6, null);
            }

            InternalLogger.d$default(ContextHolder.get(), "config set: cacheSize = " + LogLimits.INSTANCE.getCacheSize() + ", flushTriggerSize = " + LogLimits.INSTANCE.getFlushTriggerSize() + ", flushInterval = " + LogLimits.INSTANCE.getFlushInterval(), null, null, 6, null);
        }

        private void applyCrashReportConfig() {
            CrashReportSettings.INSTANCE.setCrashReportMode(crashReportMode);
            CrashReportSettings.INSTANCE.setCrashDialogTitle(crashDialogTitle);
            CrashReportSettings.INSTANCE.setCrashDialogText(crashDialogText);
        }

        @Override
        @NotNull
        public InternalLogger build() {
            try {
                synchronized (AppLogger.class) {
                    // A second build on an already built AppLogger only warns and returns the
                    // existing logger.
                    if (instance.getBuiltState().get()) {
                        InternalLogger.w$default(ContextHolder.get(), "AppLogger has already been built, please use Logger instead of AppLogger if you want build another~", null, null, 6, null);
                    } else {
                        // Applied first, so the build steps below are logged or not according to
                        // this builder's setting.
                        ContextHolder.get().setEnabled(internalLogEnabled);

                        InternalLogger.d$default(ContextHolder.get(), "Start building App Logger", null, null, 6, null);

                        // Assigned before the handler check, so even a failed build replaces the
                        // shared logger.
                        logger = super.build();

                        // Crash-report settings are applied on the calling thread, whether or not
                        // the handler turns out to be usable.
                        applyCrashReportConfig();

                        if (!(logger.getLogHandler() instanceof NoOpLogHandler)) {
                            // applyConfig runs on the dispatcher, so the limits may not be in
                            // place yet when build returns.
                            LogDispatcher.INSTANCE.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyConfig();
                                }
                            });
                            startFlushing();
                            // The state is marked built only on this path, so build may be called
                            // again after a failed build.
                            instance.getBuiltState().set(true);
                        } else {
                            InternalLogger.w$default(ContextHolder.get(), "Builder App Logger failed~", null, null, 6, null);
                            instance.setBuilder(this);
                        }
                    }

                    return logger;
                }
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "build AppLogger error", e, null, 4, null);
                return logger;
            }
        }

        /**
         * Each setter only stores and logs its value. If that throws, the error is logged and the
         * builder is still returned, so chaining continues.
         */
        @NotNull
        public final Builder setMaxCacheSize(long maxCacheSize) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setMaxCacheSize " + maxCacheSize, null, null, 6, null);
                this.maxCacheSize = maxCacheSize;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setMaxCacheSize error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder setFlushInterval(long flushInterval) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setFlushInterval " + flushInterval, null, null, 6, null);
                this.flushInterval = flushInterval;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setFlushInterval error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder setFlushTriggerSize(int flushTriggerSize) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setFLushTriggerSize " + flushTriggerSize, null, null, 6, null);
                this.flushTriggerSize = flushTriggerSize;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setFLushTriggerSize error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder setCrashReportMode(@NotNull CrashReportMode crashReportMode) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setCrashReportMode " + crashReportMode, null, null, 6, null);
                this.crashReportMode = crashReportMode;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setCrashReportMode error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder setCrashDialogTitle(@NotNull String crashDialogTitle) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setCrashDialogTitle " + crashDialogTitle, null, null, 6, null);
                this.crashDialogTitle = crashDialogTitle;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setCrashDialogTitle error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder setCrashDialogText(@NotNull String crashDialogText) {
            try {
                InternalLogger.d$default(ContextHolder.get(), "Builder.setCrashDialogText " + crashDialogText, null, null, 6, null);
                this.crashDialogText = crashDialogText;
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "setCrashDialogText error", e, null, 4, null);
            }
            return this;
        }

        @NotNull
        public final Builder enableInternalLog() {
            try {
                internalLogEnabled = true;
                // Unlike the other setters, this switches internal logging on at once rather than
                // at build. build applies the setting again.
                ContextHolder.get().setEnabled(internalLogEnabled);
            } catch (Exception e) {
                InternalLogger.w$default(ContextHolder.get(), "enableInternalLog error", e, null, 4, null);
            }
            return this;
        }
    }

    /**
     * Tests the debuggable bit of the app flags and enables the DEBUG handler setup when the bit
     * is set, then returns the result. internalInit ignores the return value.
     */
    private boolean initDebugMode(Context context) {
        // ApplicationInfo.FLAG_DEBUGGABLE
        debuggable = (context.getApplicationInfo().flags & 2) != 0;
        if (debuggable) {
            LogHandlerSetup.DEBUG.enable();
        }
        return debuggable;
    }

    @JvmStatic
    @NotNull
    public static final InternalLogger getLogger() {
        // Warns but still returns whatever logger is current, so callers never wait for a build.
        synchronized (AppLogger.class) {
            if (!built.get()) {
                InternalLogger.w$default(ContextHolder.get(), "AppLogger has not been built, please first call the AppLogger.Builder().build() to build AppLogger", null, null, 6, null);
            }
            return logger;
        }
    }

    @Nullable
    public final Builder getBuilder() {
        return builder;
    }

    public final void setBuilder(@Nullable Builder builder) {
        AppLogger.builder = builder;
    }

    /**
     * Exposes the shared flag itself, so changing it here changes what build and getLogger see.
     */
    @NotNull
    public final AtomicBoolean getBuiltState() {
        return built;
    }

    @NotNull
    public final AtomicBoolean getInitState() {
        return initialized;
    }

    public final boolean isDebuggable() {
        return debuggable;
    }

    public final boolean isReportEnabled() {
        return reportEnabled;
    }

    public final void setDebuggable(boolean z) {
        debuggable = z;
    }

    public final void setReportEnabled(boolean z) {
        reportEnabled = z;
    }

    @JvmStatic
    /** A debug line / an error of [tag] in the SDK's log (logging.AppLogger), the modal pager's calls. */
    public static void d(@Nullable String tag, @Nullable String message) {
        logging.AppLogger.debug(tag, message);
    }

    public static void e(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        logging.AppLogger.error(tag, message, throwable);
    }

    /**
     * Flushes pending logs and then sends them, in that order. Errors are logged, not thrown.
     */
    public static void flush() {
        try {
            InternalLogger.d$default(ContextHolder.get(), "AppLogger.flush", null, null, 6, null);
            LogReporter.INSTANCE.flushLogs();
            LogReporter.INSTANCE.sendLogs();
        } catch (Exception e) {
            InternalLogger.e$default(ContextHolder.get(), "AppLogger.flush error", e, null, 4, null);
        }
    }

    @JvmStatic
    public static void setCrashReportMode(@Nullable CrashReportMode crashReportMode) {
        try {
            InternalLogger.d$default(ContextHolder.get(), "AppLogger.setCrashReportMode " + crashReportMode, null, null, 6, null);
            // A null mode is ignored, which leaves the current crash-report mode unchanged.
            if (crashReportMode != null) {
                CrashReportSettings.INSTANCE.setCrashReportMode(crashReportMode);
            }
        } catch (Exception e) {
            InternalLogger.e$default(ContextHolder.get(), "AppLogger.setCrashReportMode error", e, null, 4, null);
        }
    }

    @JvmStatic
    public static void setCrashCallback(@Nullable ExceptionListener exceptionListener) {
        try {
            InternalLogger.d$default(ContextHolder.get(), "AppLogger.setCrashCallback " + exceptionListener, null, null, 6, null);
            // Passes the listener straight on, including null.
            CrashHandler.INSTANCE.setCrashCallback(exceptionListener);
        } catch (Exception e) {
            InternalLogger.e$default(ContextHolder.get(), "AppLogger.setCrashCallback error", e, null, 4, null);
        }
    }

    @JvmStatic
    public static void clearLocalLogs() {
        try {
            InternalLogger.d$default(ContextHolder.get(), "AppLogger.clearLocalLogs", null, null, 6, null);
            LogReporter.INSTANCE.clearLocalLogs();
        } catch (Exception e) {
            InternalLogger.e$default(ContextHolder.get(), "AppLogger.clearLocalLogs error", e, null, 4, null);
        }
    }

    public final void internalInit(@NotNull Context context) {
        try {
            synchronized (AppLogger.class) {
                // Later calls return at once. A call that throws before the flag is set leaves it
                // false, so that call can be retried.
                if (initialized.get()) {
                    return;
                }

                // The application context is stored instead of the context passed in, so the
                // static field does not keep that context alive.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                setContext(applicationContext);

                instance.initDebugMode(context);

                // The dispatcher is started before InitTask is posted to it.
                LogDispatcher.INSTANCE.start();
                CrashHandler.INSTANCE.reset();
                // InitTask runs on the dispatcher, so setup continues after internalInit returns.
                LogDispatcher.INSTANCE.post(InitTask.INSTANCE);

                initialized.set(true);
                Unit unit = Unit.INSTANCE;
            }
        } catch (Exception e) {
            InternalLogger.w$default(ContextHolder.get(), "internalInit error", e, null, 4, null);
        }
    }
}
