/*
 * Handles the secondary button of the chat-report dialog by logging a tracker event and calling no
 * user callback. It holds no fields, so one shared instance serves every dialog.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import live.model.FlickingLogCode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.calredex.viewer.CalreDexEventTracker;

final class ReportCancelListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    /**
     * A single shared instance, possible because the listener has no state. showChatReportDialog
     * passes it directly.
     */
    public static final ReportCancelListener INSTANCE = new ReportCancelListener();

    ReportCancelListener() {
        // Arity 2 for the Kotlin Lambda base, matching invoke(View, CalreDexCommonDialog).
        super(2);
    }

    public final void onReportDeclined(
        @NotNull View n,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // Both arguments must be non-null, or this throws and no event is sent.
        Intrinsics.checkNotNullParameter(n, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        // Hands the tracker the LIVE_LIVE_CHAT_REPORT_N and LIVE_LIVE_REPLAY_CHAT_REPORT_N codes,
        // with nulls and 10 as the remaining arguments.
        CalreDexEventTracker.sendEventsByStatusDefault(
            CalreDexEventTracker.INSTANCE,
            FlickingLogCode.LIVE_LIVE_CHAT_REPORT_N,
            null,
            FlickingLogCode.LIVE_LIVE_REPLAY_CHAT_REPORT_N,
            null,
            10,
            null
        );
    }

    @Override
    public Unit invoke(View n, CalreDexCommonDialog dialog) {
        onReportDeclined(n, dialog);
        return Unit.INSTANCE;
    }
}
