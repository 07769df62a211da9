// Stand-in, not the Play-services measurement SDK's client (it binds Google Play services' measurement
// service, which is not on this machine and which no registry serves). No service is ever bound, so
// getService gives null: a pending call fails in its checkNotNull before anything is sent.
// Members are the ones app/proto/SetDefaultEventParametersTask.java and SetCurrentScreenTask.java call.
package app.proto;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

final class MeasurementClient {
    private MeasurementService service;

    /** The bound measurement service, or null (never bound here). */
    static MeasurementService getService(MeasurementClient client) {
        return client.service;
    }

    /** The calls the tasks make on the measurement service. */
    interface MeasurementService {
        void setDefaultEventParameters(Bundle parameters) throws RemoteException;

        void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;
    }

    /** A call waiting to be made on the service, stamped when it is created. */
    abstract class PendingCall {
        final long timestamp = System.currentTimeMillis();

        abstract void execute() throws RemoteException;
    }
}
