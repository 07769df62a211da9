/*
 * Handles the primary button of the chat-report dialog. It runs the caller's confirm callback and
 * then logs a tracker event with the _Y report codes. Only the wrapped callback is stored.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import live.model.FlickingLogCode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.calredex.viewer.CalreDexEventTracker;

final class ReportConfirmListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    ReportConfirmListener(Function0<Unit> onClick) {
        // Arity 2, matching the two-parameter invoke.
        super(2);
        this.onClick = onClick;
    }

    public final void onReportConfirmed(
        @NotNull View n,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // A null View or dialog throws here, so neither the callback nor the event runs.
        Intrinsics.checkNotNullParameter(n, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        // The callback runs before the event is logged, so if it throws, the event is not sent. It
        // must be non-null.
        onClick.invoke();
        // Passes LIVE_LIVE_CHAT_REPORT_Y and LIVE_LIVE_REPLAY_CHAT_REPORT_Y to the tracker, with
        // the same nulls and 10 that the cancel listener uses.
        CalreDexEventTracker.sendEventsByStatusDefault(
            CalreDexEventTracker.INSTANCE,
            FlickingLogCode.LIVE_LIVE_CHAT_REPORT_Y,
            null,
            FlickingLogCode.LIVE_LIVE_REPLAY_CHAT_REPORT_Y,
            null,
            10,
            null
        );
    }

    @Override
    public Unit invoke(View n, CalreDexCommonDialog dialog) {
        onReportConfirmed(n, dialog);
        return Unit.INSTANCE;
    }

    private final Function0<Unit> onClick;
}
