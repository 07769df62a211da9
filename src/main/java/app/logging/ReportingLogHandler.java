/*
 * Filters logs by a minimum level, cuts over-long messages, and passes each accepted log to a
 * dispatcher as a LogEvent for one report server, along with snapshots of the handler's
 * attributes. Every log first goes to an optional next handler, whatever its level. Added and
 * removed attribute keys are held in two collections, and each add or remove moves a key from one
 * to the other under the instance lock. Crash reports are built here and sent and flushed through
 * the reporter at once. Session logs are passed to the dispatcher as a SessionLogTask, which
 * builds its report later.
 */
package app.logging;

import context.ContextHolder;

import app.logger.LogLevel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dispatch.LogDispatcher;
import dispatch.LogEvent;

import reporter.LogReporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import report.CrashReport;
import report.CrashReports;
import report.ReportAttributes;
import report.ReportType;

import diagnostics.InternalLogger;

public final class ReportingLogHandler implements LogHandler {
    private final String reportServer;
    private final ConcurrentHashMap<String, Object> attributes;
    @NotNull
    private final Set<String> removedAttributes;
    @Nullable
    private final LogHandler nextHandler;
    /**
     * Not final because setLogLevel may replace it after construction.
     */
    private LogLevel logLevel;

    /**
     * Creates a new handler which reports logs to the specified server and includes the
     * specified tags on every log.
     *
     * @param reportServer   log report server
     * @param logLevel       log level of logger
     * @param attributesToAdd  attributes what will be reported with every log.
     * @param attributesToRemove attributes what will be removed from reporting attributes
     * @param nextHandler    handler which also receives every log
     */
    public ReportingLogHandler(@NotNull String reportServer,
                               @NotNull LogLevel logLevel,
                               @NotNull ConcurrentHashMap<String, Object> attributesToAdd,
                               @NotNull Set<String> attributesToRemove,
                               @Nullable LogHandler nextHandler) {
        super();
        this.reportServer = reportServer;
        this.logLevel = logLevel;
        // The caller's map and set are stored as they are, so later changes the caller makes to
        // them also show up in reports and in getAttribute.
        this.attributes = attributesToAdd;
        this.removedAttributes = attributesToRemove;
        this.nextHandler = nextHandler;
    }

    // bits in mask select which arguments take their default values
    public ReportingLogHandler(String reportServer, LogLevel logLevel, ConcurrentHashMap attributesToAdd,
                               Set attributesToRemove, LogHandler nextHandler, int mask,
                               DefaultConstructorMarker marker) {
        // Mask bit 2 sets the level to DEBUG, bit 4 gives a new empty attribute map and bit 0x10
        // gives no next handler; the server and the removed set always come from the caller.
        this(reportServer, (mask & 2) != 0 ? LogLevel.DEBUG : logLevel,
                (mask & 4) != 0 ? new ConcurrentHashMap() : attributesToAdd, attributesToRemove,
                (mask & 0x10) != 0 ? null : nextHandler);
    }

    @Override
    public void handleLog(@NotNull LogLevel level,
                          @NotNull String msg,
                          @Nullable Throwable tr,
                          @NotNull Map<String, ? extends Object> localAttributes,
                          @Nullable Long uploadTimeStamp) {
        try {
            // The next handler gets every log, including ones below this handler's level, and
            // always receives the full, uncut message.
            if (null != nextHandler) {
                nextHandler.handleLog(level, msg, tr, localAttributes, uploadTimeStamp);
            }
            // The lock keeps the level check and both snapshots consistent with concurrent
            // addAttribute, removeAttribute and crash calls.
            synchronized (this) {
                // A log whose priority equals the configured level's passes; only strictly lower
                // priorities are dropped.
                if (level.getPriority() < logLevel.getPriority()) {
                    InternalLogger.error(
                            ContextHolder.getContext(),
                            "The log's level is lower than the logger setting, ignored",
                            null, null, 6, null
                    );
                    return;
                }

                // Messages over 512000 characters keep only their first 512000; for example, a
                // 600000-character message loses its last 88000, and one of exactly 512000 is kept
                // whole.
                if (msg.length() > 512000) {
                    InternalLogger.error(
                            ContextHolder.getContext(),
                            "The msg is too long, maximum supported length 512000, msg Length: " + msg.length(),
                            null, null, 6, null
                    );
                    msg = msg.substring(0, 512000);
                }

                // Snapshots are taken so that attribute changes made after dispatch don't alter
                // the queued event.
                Map<String, Object> commonAttributes = MapsKt.toMap(attributes);
                Set<String> commonRemovedAttributes = CollectionsKt.toSet(removedAttributes);
                LogDispatcher.INSTANCE.dispatch(new LogEvent(reportServer, commonAttributes,
                        commonRemovedAttributes, uploadTimeStamp, localAttributes, level, msg, tr
                ));
            }
        } catch (Throwable throwable) {
            // Any throwable is logged and swallowed, including one thrown by the next handler,
            // which also skips this handler's dispatch for that log.
            InternalLogger.error(ContextHolder.getContext(), "handleLog, handleLog error", throwable, null, 4, null);
        }
    }

    @Override
    public void addAttribute(@NotNull String key, @Nullable String value) {
        try {
            synchronized (this) {
                // A null value is stored as the string "null" because ConcurrentHashMap rejects
                // null values.
                if (null == value) {
                    value = "null";
                }
                attributes.put(key, value);
                // Removing the key from the removed set makes getAttribute and later reports see
                // it again.
                removedAttributes.remove(key);
            }
        } catch (Exception e) {
            InternalLogger.error(ContextHolder.getContext(), "addAttribute error", e, null, 4, null);
        }
    }

    /**
     * Checks only attributes added to this handler, not the ReportAttributes fallback that
     * getAttribute consults.
     */
    public boolean hasAttribute(@NotNull String key) {
        return attributes.containsKey(key);
    }

    public int attributeCount() {
        return attributes.size();
    }

    @NotNull
    public CrashReport createCrashReport(@NotNull String msg,
                                         @Nullable Throwable tr,
                                         @NotNull Map<String, ? extends Object> localAttributes) {
        synchronized (this) {
            // Always builds a CRASH-type report at FATAL level, without a level check or length
            // cap, and with a null upload timestamp.
            return CrashReports.builder.build(reportServer, ReportType.CRASH, MapsKt.toMap(attributes), CollectionsKt.toSet(removedAttributes), null, localAttributes, LogLevel.FATAL, msg, tr);
        }
    }

    public void reportCrash(@NotNull String msg,
                            @Nullable Throwable tr,
                            @NotNull Map<String, ? extends Object> localAttributes) {
        synchronized (this) {
            // createCrashReport takes the same lock again; Java monitors are reentrant, so this
            // doesn't deadlock.
            CrashReport report = createCrashReport(msg, tr, localAttributes);
            LogReporter reporter = LogReporter.INSTANCE;
            reporter.report(report);
            // The flush comes right after each crash report; handleLog and session logs never
            // flush here.
            reporter.flush();
        }
    }

    @Nullable
    @Override
    public String getAttribute(@NotNull String key) {
        try {
            synchronized (this) {
                // The key "logLevel" is reserved: it returns the current minimum level's text even
                // if an attribute of that name was added.
                if ("logLevel".equals(key)) {
                    return logLevel.toString();
                } else if (removedAttributes.contains(key)) {
                    return null;
                }
                if (attributes.containsKey(key)) {
                    // String.valueOf turns non-string values, which the constructor's map may
                    // hold, into their text form.
                    return String.valueOf(attributes.get(key));
                }
            }
            // Keys that were neither added nor removed fall back to ReportAttributes, outside the
            // lock.
            return ReportAttributes.INSTANCE.getAttribute(key);
        } catch (Exception e) {
            InternalLogger.error(ContextHolder.getContext(), "removeAttribute error", e, null, 4, null);
            return null;
        }
    }

    public void handleSessionLog(@NotNull LogLevel level,
                                  @NotNull String msg,
                                  @NotNull Map<String, ? extends Object> localAttributes) {
        try {
            synchronized (this) {
                final Map<String, Object> commonAttributes = MapsKt.toMap(attributes);
                final Set<String> commonRemovedAttributes = CollectionsKt.toSet(removedAttributes);
                // No level filter or length cap applies here; the task builds a NORMAL-type report
                // later from these snapshots.
                LogDispatcher.INSTANCE.dispatch(new SessionLogTask(commonAttributes,
                        commonRemovedAttributes, this, localAttributes, level, msg));
            }
        } catch (Throwable throwable) {
            InternalLogger.error(ContextHolder.getContext(), "handleSessionLog, handleSessionLog error", throwable, null, 4, null);
        }
    }

    public void setLogLevel(@Nullable LogLevel logLevel) {
        try {
            // A null level is ignored and the previous level stays in force.
            if (null != logLevel) {
                this.logLevel = logLevel;
            }
        } catch (Exception e) {
            InternalLogger.error(ContextHolder.getContext(), "setLogLevel, error", e, null, 4, null);
        }
    }

    @Override
    public void removeAttribute(@NotNull String key) {
        try {
            synchronized (this) {
                attributes.remove(key);
                // Once in the removed set, the key is left out of reports and getAttribute returns
                // null, even for keys that only ReportAttributes holds.
                removedAttributes.add(key);
            }
        } catch (Exception e) {
            InternalLogger.error(ContextHolder.getContext(), "removeAttribute error", e, null, 4, null);
        }
    }

    /**
     * Static accessor that SessionLogTask uses to read the server.
     */
    public static final String getReportServer(ReportingLogHandler handler) {
        return handler.reportServer;
    }

    // bit 4 of mask selects an empty map for localAttributes
    public static CrashReport createCrashReport$default(ReportingLogHandler handler, String msg, Throwable tr,
                                                        Map localAttributes, int mask, Object marker) {
        // Only mask bit 4 matters, swapping in an empty map; msg and tr always pass through.
        return handler.createCrashReport(msg, tr, (mask & 4) != 0 ? MapsKt.emptyMap() : localAttributes);
    }

    // bit 4 of mask selects an empty map for localAttributes
    public static void reportCrash$default(ReportingLogHandler handler, String msg, Throwable tr,
                                           Map localAttributes, int mask, Object marker) {
        // Same mask rule as createCrashReport$default.
        handler.reportCrash(msg, tr, (mask & 4) != 0 ? MapsKt.emptyMap() : localAttributes);
    }
}
