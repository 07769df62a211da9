/*
 * Content observer that drops every cached flag value through FlagCache.invalidateAll whenever the
 * observed content reports a change.
 */
package app.proto;

import android.database.ContentObserver;
import android.os.Handler;

final class ConfigChangeObserver extends ContentObserver {
    ConfigChangeObserver(ConfigReader configReader, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        FlagCache.invalidateAll();
    }
}
