/*
 * Runs a one-time setup pass over a DetectorRegistry: the sensor, app and hook checkers are
 * initialized with the application context, and the optional checker, when present, is prepared.
 * Only if a secure store was obtained at construction does it then run the storage check and let
 * the optional checker verify and record against that store.
 */
package app.security;

import android.content.Context;

/**
 * Initializes the registry's checkers and, if a secure store can be loaded,
 * runs the storage and optional checks with it.
 */
public final class CleanupTask implements Runnable {
    public final Context appContext;
    public final DetectorRegistry owner;
    public final SecureStore loaded;

    public CleanupTask(@androidx.annotation.NonNull DetectorRegistry owner,
                       @androidx.annotation.NonNull Context appContext) {
        this.owner = owner;
        this.appContext = appContext;
        this.loaded = loadConfig();
    }

    @Override
    public void run() {
        owner.sensorChecker.init(appContext);
        owner.appChecker.init(appContext);
        owner.hookChecker.init(appContext);
        if (owner.optionalChecker != null) {
            owner.optionalChecker.prepare();
        }

        if (loaded != null) {
            owner.storageChecker.check();
            if (owner.optionalChecker != null) {
                owner.optionalChecker.verify(loaded);
                owner.optionalChecker.record(loaded);
            }
        }
    }

    public final SecureStore loadConfig() {
        SecureStore secureStore = null;
        try {
            // A CheckException here is swallowed, so loadConfig returns null and run skips the
            // storage and optional checks.
            secureStore = KeyStoreHelper.createKeyStoreSigner();
        } catch (CheckException ignored) {
        }
        return secureStore;
    }
}
