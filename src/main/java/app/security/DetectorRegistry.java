/*
 * Builds one instance of each detector from a single ReportDispatcher, BitFlags and
 * StatusCallback, so all detectors report to the same sinks and read the same status. The file and
 * debug checkers also get the CheckConfig result, and the keystore guard gets its outcome.
 * getCheckers returns them together for callers that run them as a set, and the getters expose
 * single detectors.
 */
package app.security;

import android.content.Context;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DetectorRegistry {
    public final AppChecker appChecker;
    public final FileChecker fileChecker;
    public final DebugChecker debugChecker;
    public final ThreatScanner threatScanner;
    public final HookChecker hookChecker;
    public final PermissionAppMonitor permissionAppMonitor;
    public final KeystoreGuard keystoreGuard;
    public final SdkInitializer sdkInitializer;
    public final SensorChecker sensorChecker;
    public ConnectivityInitializer connectivityInitializer = null;
    public FingerprintGate fingerprintGate = null;

    public DetectorRegistry(
            Context context,
            BitFlags reporter,
            ReportDispatcher eventReporter,
            CheckConfig outcome,
            AppConfig settings,
            StatusCallback settingsPojo
    ) {
        // The keyguard checker is used only here. When fromContext yields null, no fingerprint
        // gate is built and that field keeps its null default.
        KeyguardChecker keyguardChecker = KeyguardChecker.fromContext(context);

        sensorChecker = new SensorChecker(eventReporter, reporter, settingsPojo);
        appChecker = new AppChecker(eventReporter, reporter, settingsPojo);
        threatScanner = new ThreatScanner(eventReporter, reporter, settingsPojo);
        hookChecker = new HookChecker(eventReporter, reporter, settingsPojo);
        fileChecker = new FileChecker(eventReporter, reporter, settingsPojo, outcome.getResult(), settings);
        debugChecker = new DebugChecker(eventReporter, reporter, settingsPojo, outcome.getResult());
        permissionAppMonitor = new PermissionAppMonitor(eventReporter, context);
        keystoreGuard = new KeystoreGuard(eventReporter, settingsPojo, context, outcome.getOutcome());
        connectivityInitializer = new ConnectivityInitializer(context, reporter, settingsPojo);
        sdkInitializer = new SdkInitializer(eventReporter, settingsPojo);
        if (keyguardChecker != null) {
            fingerprintGate = new FingerprintGate(keyguardChecker, reporter, settingsPojo);
        }
    }

    public List<SecurityCheck> getCheckers() {
        // Builds a new list on each call, so callers can change it without touching the registry.
        // The order is fixed. fingerprintGate is included even when it is null, so the list then
        // holds a null entry.
        return new ArrayList<>(Arrays.asList(fileChecker, appChecker, debugChecker, threatScanner, sensorChecker, hookChecker, sdkInitializer, connectivityInitializer, fingerprintGate, keystoreGuard, permissionAppMonitor));
    }

    public AppChecker getAppChecker() {
        return appChecker;
    }

    public HookChecker getHookChecker() {
        return hookChecker;
    }

    @RequiresApi(18)
    public ConnectivityInitializer getStorageChecker() {
        return connectivityInitializer;
    }

    /**
     * Null when the constructor got no keyguard checker from the context.
     */
    public FingerprintGate getOptionalChecker() {
        return fingerprintGate;
    }

    public PermissionAppMonitor getNetworkChecker() {
        return permissionAppMonitor;
    }

    public SensorChecker getSensorChecker() {
        return sensorChecker;
    }
}
