package config;

import customconfig.CustomConfigResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The init configuration's custom UI config in the form ViewerBeforeStarting checks it: the custom
 * part the server sent and the default part it falls back to. No file states the portal's own
 * defaults, so Default.create() gives the server's default sort and pager types with every switch off.
 */
public final class AnalyticsEventListener {
    @Nullable private final CustomConfigResult customConfig;
    @Nullable private final CustomConfigResult defaultConfig;

    public AnalyticsEventListener(@Nullable CustomConfigResult customConfig, @Nullable CustomConfigResult defaultConfig) {
        this.customConfig = customConfig;
        this.defaultConfig = defaultConfig;
    }

    @Nullable
    public final CustomConfigResult getCustomConfig() {
        return customConfig;
    }

    @Nullable
    public final CustomConfigResult getDefaultConfig() {
        return defaultConfig;
    }

    public static final class Default {
        @NotNull
        public static AnalyticsEventListener create() {
            CustomConfigResult config = new CustomConfigResult(null, null, null, null);
            return new AnalyticsEventListener(config, config);
        }
    }
}
