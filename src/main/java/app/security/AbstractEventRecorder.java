package app.security;

import android.os.Looper;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Buffers report entries and decides whether to send them at once, queue them, or drop a repeat.
 */
public abstract class AbstractEventRecorder implements SecurityCheck {

    public static final String TAG = StringDecoder.decode("E8A78B63199143C69B69D9");

    public final ReportDispatcher reporter;
    public final EventCollector settings;
    public final List<MapSerializable> entries = new ArrayList<>();
    public final List<MapSerializable> extraEntries = new ArrayList<>();
    /**
     * Snapshot of the last reported combined entries, used by update to skip repeats. Null until
     * the first update.
     */
    public List<MapSerializable> lastEntries = null;
    public final ResultListener clock;

    public AbstractEventRecorder(ReportDispatcher reporter) {
        this.reporter = reporter;
        this.settings = reporter.getProviderState();
        this.clock = new NoOpListener();
    }

    public CheckResult runOperation(Operation operation) {
        // Milliseconds from the monotonic clock, so wall-clock changes do not skew durations.
        // Example: 5,400,000 ns gives 5 ms. Durations under 1 ms give 0.
        long startTime = System.nanoTime() / (1000 * 1000);

        CheckResult status = operation.run();

        long elapsedTime = System.nanoTime() / (1000 * 1000) - startTime;
        status.setTimestamp(elapsedTime);
        return status;
    }

    /** runOperation under the names some checks call. */
    public CheckResult execute(Operation operation) {
        return runOperation(operation);
    }

    public CheckResult guard(Operation operation) {
        return runOperation(operation);
    }

    public final void recordEvent(String eventName, EventRecord.EventType eventType, Long timestamp) {
        settings.addEvent(eventName, eventType, timestamp);
    }

    public void addResult(String eventName, CheckResult status) {
        recordEvent(
                eventName,
                status.isIncomplete() ? EventRecord.EventType.INCOMPLETE : EventRecord.EventType.COMPLETE,
                status.getTimestamp()
        );
    }

    /**
     * The lists are copied before sending because they are cleared right after.
     */
    public void flushToSink(String callback) {
        if (!entries.isEmpty() || !extraEntries.isEmpty()) {
            List<MapSerializable> tempEntries = new ArrayList<>(entries.size());
            tempEntries.addAll(entries);
            List<MapSerializable> tempExtraEntries = new ArrayList<>(extraEntries.size());
            tempExtraEntries.addAll(extraEntries);
            reporter.sendAttestation(callback, tempEntries, tempExtraEntries);

            entries.clear();
            extraEntries.clear();
        }
    }

    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final void flush(String callback) {
        if (!entries.isEmpty() || !extraEntries.isEmpty()) {
            // The live lists are handed over and then cleared, so anything enqueueAttestation
            // keeps must be copied before it returns.
            reporter.enqueueAttestation(callback, entries, extraEntries);
            entries.clear();
            extraEntries.clear();
        }
    }

    /**
     * Compares by size plus containsAll, so order is ignored. An unchanged set of entries is
     * discarded without reporting. Example: [a,b] after [b,a] is dropped.
     */
    public void update(String callback, Integer errorCode) {
        int entriesSize = entries.size();
        int extraEntriesSize = extraEntries.size();
        List<MapSerializable> temp = new ArrayList<>(entriesSize + extraEntriesSize);
        temp.addAll(entries);
        temp.addAll(extraEntries);
        if (lastEntries == null) {
            lastEntries = temp;
            report(callback, errorCode);
        } else {
            if (lastEntries.size() == temp.size() &&
                    lastEntries.containsAll(temp)
            ) {
                entries.clear();
                extraEntries.clear();
            } else {
                lastEntries = temp;
                report(callback, errorCode);
            }
        }
    }

    public void report(String callback, Integer errorCode) {
        // Null or any code other than 0 and 1 is queued, and a non-null code also reaches the
        // listener. Codes 0 and 1 are sent at once.
        if (errorCode == null || (errorCode.intValue() != 0 && errorCode.intValue() != 1)) {
            this.flush(callback);
            if (errorCode != null) {
                clock.onResult(errorCode);
            }
        } else {
            this.flushToSink(callback);
        }
    }

    public boolean isErrorCode(Integer code) {
        // Codes 3 and above count as errors. Null, 0, 1 and 2 do not.
        return code != null &&
                code > 2;
    }

    /**
     * Add given key - value pair to JSON
     */
    public void addString(String property, String value) {
        if (StringCheck.equalsDecoded("C5AC8A7F1A", StringDecoder.decode("D3AC846F1C8748"))) {
            String tag = StringDecoder.xorDecode(StringDecoder.hexToBytes("E8A78B63199143C69B69D9"));
            String valueMsg = StringDecoder.xorDecode(StringDecoder.hexToBytes("E2A18D6916BA4CDFB23C9E"));
            String param1 = StringDecoder.xorDecode(StringDecoder.hexToBytes("8DE981641B9B1792"));
        }

        // Regular entries go to entries. Only addPendingString fills extraEntries.
        ParamEntry entry = new ParamEntry(property, value);
        entries.add(entry);
    }

    /**
     * Add given key - X509Certificate pair to JSON
     */
    public void addCertificate(String property, X509Certificate certificate) {
        if (StringCheck.equalsDecoded("C5AC8A7F1A", StringDecoder.decode("D3AC846F1C8748"))) {
            String tag = StringDecoder.xorDecode(StringDecoder.hexToBytes("E8A78B63199143C69B69D9"));
            String valueMsg = StringDecoder.xorDecode(StringDecoder.hexToBytes("E2A18D6916BA4CDFB23C9E"));
            String param1 = StringDecoder.xorDecode(StringDecoder.hexToBytes("8DE981641B9B1792"));
            String param2 = certificate.toString();
        }
        CertificateReport entry = new CertificateReport(property, certificate);
        entries.add(entry);
    }

    /**
     * Add given key - list of strings pair to JSON
     */
    public void addList(String property, List<String> list) {
        if (StringCheck.equalsDecoded("C5AC8A7F1A", StringDecoder.decode("D3AC846F1C8748"))) {
            String tag = StringDecoder.xorDecode(StringDecoder.hexToBytes("E8A78B63199143C69B69D9"));
            String valueMsg = StringDecoder.xorDecode(StringDecoder.hexToBytes("E2A18D6916BA4CDFB23C9E"));
            String param1 = StringDecoder.xorDecode(StringDecoder.hexToBytes("8DE981641B9B1792"));
            String param2 = list.toString();
        }
        StringListEntry entry = new StringListEntry(property, list);
        entries.add(entry);
    }

    /**
     * Add given key - JSON object pair to JSON
     */
    public void addJson(String property, JSONObject jsonObject) {
        if (StringCheck.equalsDecoded("C5AC8A7F1A", StringDecoder.decode("D3AC846F1C8748"))) {
            String tag = StringDecoder.xorDecode(StringDecoder.hexToBytes("E8A78B63199143C69B69D9"));
            String valueMsg = StringDecoder.xorDecode(StringDecoder.hexToBytes("E2A18D6916BA4CDFB23C9E"));
            String param1 = StringDecoder.xorDecode(StringDecoder.hexToBytes("8DE981641B9B1792"));
            String param2 = jsonObject.toString();
        }
        MapWriter entry = new MapWriter(property, jsonObject);
        entries.add(entry);
    }

    /**
     * Add given string to list of string for pending JSON
     */
    public void addPendingString(String property, String value) {
        if (StringCheck.equalsDecoded("C5AC8A7F1A", StringDecoder.decode("D3AC846F1C8748"))) {
            String tag = StringDecoder.xorDecode(StringDecoder.hexToBytes("E8A78B63199143C69B69D9"));
            String valueMsg = StringDecoder.xorDecode(StringDecoder.hexToBytes("E7AC897E08864892A363CDD4582BCF11F4FFA2432A6A18E337D8DF"));
            String param1 = StringDecoder.xorDecode(StringDecoder.hexToBytes("8DE981641B9B1792"));
        }
        ParamEntry entry = new ParamEntry(property, value);
        // Pending strings are kept apart from regular entries and sent as the second list.
        extraEntries.add(entry);
    }

    public void onEvent(String name, String value) {
    }

    /**
     * Functional interface for execution of security check with{@link AbstractEventRecorder#runOperation}.
     */
    public interface Operation {
        /**
         * Method for execution of check and returning its result.
         *
         * @return result of given check
         */
        CheckResult run();
    }
}
