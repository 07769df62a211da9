package app.config2;

/**
 * Build constants of the app settings module.
 */
public final class AppConfigConstants {
    /**
     * Compile-time constants are inlined, so readers must be recompiled after any change.
     */
    public static final boolean IS_DEBUG = false;
    public static final String APP_SETTINGS_ID = "com.example.app_settings";
    public static final String BUILD_TYPE = "release";
}
