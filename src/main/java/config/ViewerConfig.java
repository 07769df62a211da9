package config;

import customconfig.CustomConfigResult;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The viewer's init configuration (v5/configurations/init-config, read by Gson): the external
 * service's logo, the custom UI configuration the config managers take over, and the external
 * service's type. A response with none of them is empty.
 */
public final class ViewerConfig {
    @Nullable private final String serviceLogoUrl;
    @Nullable private final CustomConfigResult customConfig;
    @Nullable private final String serviceType;
    /** The Naver logo the viewer shows for a service that is not external (Gson). */
    @Nullable private String naverLogoUrl;

    public ViewerConfig(@Nullable String serviceLogoUrl, @Nullable CustomConfigResult customConfig, @Nullable String serviceType) {
        this.serviceLogoUrl = serviceLogoUrl;
        this.customConfig = customConfig;
        this.serviceType = serviceType;
    }

    /** Each set bit of mask keeps this config's value: 1 serviceLogoUrl, 2 customConfig, 4 serviceType. */
    @NotNull
    public static ViewerConfig copy$default(@NotNull ViewerConfig config, @Nullable String serviceLogoUrl, @Nullable AnalyticsEventListener customConfig, @Nullable String serviceType, int mask, @Nullable Object marker) {
        ViewerConfig copy = new ViewerConfig((mask & 1) != 0 ? config.serviceLogoUrl : serviceLogoUrl,
                (mask & 2) != 0 ? config.customConfig : (customConfig != null ? customConfig.getCustomConfig() : null),
                (mask & 4) != 0 ? config.serviceType : serviceType);
        copy.naverLogoUrl = config.naverLogoUrl;
        return copy;
    }

    @Nullable
    public final String getServiceLogoUrl() {
        return serviceLogoUrl;
    }

    @Nullable
    public final String getNaverLogoUrl() {
        return naverLogoUrl;
    }

    /** The custom config under the replay viewer's name. */
    @Nullable
    public final CustomConfigResult getCustomConfigResult() {
        return customConfig;
    }

    @Nullable
    public final CustomConfigResult getCustomConfig() {
        return customConfig;
    }

    /** The custom config as ViewerBeforeStarting checks it; the one part the server sends is also its default. */
    @Nullable
    public final AnalyticsEventListener getAnalyticsEventListener() {
        return customConfig == null ? null : new AnalyticsEventListener(customConfig, customConfig);
    }

    @Nullable
    public final String getServiceType() {
        return serviceType;
    }

    public final boolean isEmpty() {
        return serviceLogoUrl == null && customConfig == null && serviceType == null;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewerConfig)) {
            return false;
        }
        ViewerConfig config = (ViewerConfig) other;
        return Objects.equals(serviceLogoUrl, config.serviceLogoUrl) && Objects.equals(customConfig, config.customConfig)
                && Objects.equals(serviceType, config.serviceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceLogoUrl, customConfig, serviceType);
    }

    @NotNull
    @Override
    public String toString() {
        return "ViewerConfig(serviceLogoUrl=" + serviceLogoUrl + ", customConfig=" + customConfig + ", serviceType=" + serviceType + ")";
    }
}
