// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// one stored number (the log buffer's cache size), kept in shared preferences.
package persistent;

import android.content.SharedPreferences;

public final class PersistentCacheSize {
    private final SharedPreferences prefs;
    private final String key;

    PersistentCacheSize(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    /** Null until a size is set. */
    public Long getSize() {
        return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
    }

    /** A null size removes the stored one. */
    public void setSize(Long size) {
        if (size == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putLong(key, size).apply();
        }
    }
}
