package app.security;

import java.util.List;

/**
 * Where the checks' report entries go, written from the checks that call it: the event
 * collector of the report, entries sent at once (sendAttestation) or queued (enqueueAttestation),
 * each with the regular and the pending entries, and whether package names may be reported.
 */
public interface ReportDispatcher {
    EventCollector getProviderState();

    void sendAttestation(String callback, List<MapSerializable> entries, List<MapSerializable> pendingEntries);

    void enqueueAttestation(String callback, List<MapSerializable> entries, List<MapSerializable> pendingEntries);

    boolean isSafetyEnabled();
}
