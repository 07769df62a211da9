// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// called once when the SDK starts; there is nothing to set up.
package ql;

public final class PrefStore {
    public static final PrefStore INSTANCE = new PrefStore();

    private PrefStore() {
    }

    public void load() {
    }
}
