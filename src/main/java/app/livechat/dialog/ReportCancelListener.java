package app.livechat.dialog;

import android.view.View;

import annotations.NotNull;

import functions.Function2;

import lang.Unit;

import live.model.FlickingLogCode;

import runtime.Intrinsics;
import runtime.Lambda;

import app.calredex.viewer.CalreDexEventTracker;

/**
 * Stateless cancel handler shared through INSTANCE. It only logs the report-declined event, with
 * separate codes for live and replay, and calls no caller code.
 */
final class ReportCancelListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    public static final ReportCancelListener INSTANCE = new ReportCancelListener();

    ReportCancelListener() {
        super(2);
    }

    public final void onReportDeclined(
        @NotNull View n,
        @NotNull CalreDexCommonDialog dialog
    ) {
        Intrinsics.checkNotNullParameter(n, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        CalreDexEventTracker.sendEventsByStatusWithDefaults(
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
