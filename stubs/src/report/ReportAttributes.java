// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the SDK-wide attributes; nothing in the project sets one, so a lookup finds none.
package report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportAttributes {
    public static final ReportAttributes INSTANCE = new ReportAttributes();

    private final Map<String, String> attributes = new ConcurrentHashMap<String, String>();

    private ReportAttributes() {
    }

    public void init() {
        attributes.clear();
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }
}
