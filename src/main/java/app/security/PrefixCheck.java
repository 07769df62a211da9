/*
 * Checks that a value from the allowlist starts with one of two built-in prefixes or any fallback
 * prefix. It also asks the native bridge for a checksum over the fallback paths. runChecks wraps
 * performChecks in execute and passes the result to handleResult.
 */
package app.security;

import android.content.Context;

public class PrefixCheck extends BaseCheck {

    public static final String PREFIX_PRIMARY = Decoder.decode("C2A685241C9A49C0B86FDA8E4720C655FEF9A0");
    public static final String PREFIX_SECONDARY = Decoder.decodeParsed(Decoder.parseHex("C2A6852415814CC5B26F90C14135C550E5FCA254"));
    public final DetectionResult allowlist;

    public PrefixCheck(ReportDispatcher eventDispatcher, BitFlags store, StatusCallback monitor, DetectionResult allowlist) {
        super(eventDispatcher, store, monitor);
        this.allowlist = allowlist;
    }

    @Override
    public void init(Context context) {
        runChecks(context);
    }

    /**
     * A non-null result from the bridge is recorded and makes this return false; null returns
     * true.
     */
    public final boolean checkNoMatch(Context context) {
        String[] prefixes = allowlist.getFallbackPaths();
        String match = NativeCertificateBridge.computeChecksum(context, prefixes);
        if (match != null) {
            addString(Decoder.decode("D4A7876C1B9D4EDBB66AF7CE4231C95DFBF6B3492E4A2AE127909C6231A65FEDD7AC"), match);
            return false;
        }
        return true;
    }

    /**
     * The prefix flag is stored before the native check runs, so the stored flag does not depend
     * on it.
     */
    private CheckResult performChecks(Context context) {
        boolean prefixMatched = checkValuePrefix();
        storeFlag(prefixMatched);
        boolean noMatch = checkNoMatch(context);
        return new CheckResult(prefixMatched, noMatch, true);
    }

    public void runChecks(Context context) {
        super.handleResult(execute(() -> performChecks(context)));
    }

    public final boolean hasKnownPrefix(String line) {
        // A null value is replaced with a decoded default before matching.
        if (line == null) line = Decoder.decode("C0AD8A");
        boolean primaryMatch = startsWithPrefix(line, Decoder.decode("C2A685241C9A49C0B86FDA8E4720C655FEF9A0"));
        boolean secondaryMatch = startsWithPrefix(line, Decoder.decodeParsed(Decoder.parseHex("C2A6852415814CC5B26F90C14135C550E5FCA254")));
        String[] prefixes = allowlist.getFallbackPaths();
        boolean result = primaryMatch || secondaryMatch;
        // ORs over every fallback prefix with no early exit. Only when nothing matches is the
        // value recorded.
        for (String prefix : prefixes) {
            result |= startsWithPrefix(line, prefix);
        }
        if (!result) {
            addString(Decoder.decodeParsed(Decoder.parseHex("D4A7876C1B9D4EDBB66AF7CE4231C95DFBF6B3492E4A2AE127909C62")), line);
        }
        return result;
    }

    /**
     * The match is case-sensitive, and an empty prefix matches any value.
     */
    public final boolean startsWithPrefix(String line, String prefix) {
        return line.startsWith(prefix);
    }

    public final boolean checkValuePrefix() {
        return hasKnownPrefix(allowlist.getValue());
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
