/*
 * Queued measurement call that sends a bundle of default event parameters to the client's service
 * when it is executed.
 */
package app.proto;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class SetDefaultEventParametersTask extends MeasurementClient.PendingCall {
    private final MeasurementClient client;
    private final Bundle extras;

    SetDefaultEventParametersTask(MeasurementClient client, Bundle bundle) {
        // Binds the inner PendingCall superclass to this client instance.
        client.super();
        this.client = client;
        this.extras = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getService(this.client)).setDefaultEventParameters(this.extras);
    }
}
