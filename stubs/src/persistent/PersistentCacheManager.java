// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the stored values of the log buffer by name; "logs_cache_size" (the only one asked for) is a PersistentCacheSize.
package persistent;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersistentCacheManager {
    private static volatile SharedPreferences prefs;

    private PersistentCacheManager() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nelo_persistent", Context.MODE_PRIVATE);
    }

    /** The stored value of that name; fails before init. */
    public static Object get(String name) {
        if (prefs == null) {
            throw new IllegalStateException("PersistentCacheManager.init has not run");
        }
        return new PersistentCacheSize(prefs, name);
    }
}
