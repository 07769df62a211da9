/*
 * Adapts AlarmDialogPresenter.handleAlarmInfo into a one-argument callback bound to one presenter
 * instance, so the alarm state values observed by the replay controller reach that presenter.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import fenviria.alarm.AlarmDialogPresenter;

import calredex.viewer.model.AlarmAlertInfo;

import org.jetbrains.annotations.NotNull;

final class AlarmAlertForwarder extends FunctionReferenceImpl implements Function1 {
    AlarmAlertForwarder(Object obj) {
        super(1, obj, AlarmDialogPresenter.class, "showAlarmAlert", "showAlarmAlert(Lcom/navercorp/android/selective/livecommerceviewer/data/common/model/ShoppingLiveViewerAlarmAlertInfo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped argument to AlarmAlertInfo, throwing ClassCastException for any other
        // type, and returns Unit because Function1 must produce a value.
        invoke((AlarmAlertInfo) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AlarmAlertInfo p0) {
        ((AlarmDialogPresenter) this.receiver).handleAlarmInfo(p0);
    }
}
