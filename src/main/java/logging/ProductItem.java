package logging;

import android.app.Application;

/**
 * The player's log product: the host's log switch and the identity (name, version, storage key,
 * options) it is registered under. Logger2 takes its settings from here.
 */
public final class ProductItem {
    public static final ProductItem INSTANCE = new ProductItem();

    private boolean logEnabled;
    private Settings settings = new Settings(false, null, null, null, null);

    private ProductItem() {
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void initialize(Application application, String name, String versionName, String storageKey, Object options) {
        settings = new Settings(logEnabled, name, versionName, storageKey, options);
    }

    public Settings getSettings() {
        return settings;
    }

    /** What initialize was given, with the log switch as it stood then. */
    public static final class Settings {
        public final boolean logEnabled;
        public final String name;
        public final String versionName;
        public final String storageKey;
        public final Object options;

        Settings(boolean logEnabled, String name, String versionName, String storageKey, Object options) {
            this.logEnabled = logEnabled;
            this.name = name;
            this.versionName = versionName;
            this.storageKey = storageKey;
            this.options = options;
        }
    }
}
