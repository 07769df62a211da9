/*
 * Queued measurement call that sets the current screen. When execute runs, it passes the wrapped
 * activity, the screen name, the screen class and the pending call's timestamp to the client's
 * measurement service.
 */
package app.proto;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

final class SetCurrentScreenTask extends MeasurementClient.PendingCall {
    private final MeasurementClient client;
    private final Activity activity;
    private final String screenName;
    private final String screenClass;

    SetCurrentScreenTask(MeasurementClient client, Activity activity, String str, String str2) {
        // Qualified super call: PendingCall is an inner class, so each task is bound to this
        // client instance.
        client.super();
        this.client = client;
        this.activity = activity;
        this.screenName = str;
        this.screenClass = str2;
    }

    @Override
    final void execute() throws RemoteException {
        // The service must be available when this runs, otherwise checkNotNull throws before
        // anything is sent.
        Preconditions.checkNotNull(MeasurementClient.getService(this.client)).setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
