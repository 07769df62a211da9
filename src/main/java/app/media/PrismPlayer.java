/*
 * Builds a PlayerConfig from an Application, a vendor int, a name and up to thirteen optional
 * settings, and fills in defaults for those left out. Each shorter constructor forwards to the
 * mask-taking constructor. Its mask's set bits mark the parameters it leaves out, and that
 * constructor replaces them with defaults before calling the full constructor. The full
 * constructor passes everything to PlayerConfig in PlayerConfig's own order. It adds a
 * ConfigInitializer built from the log flag, application and name, which configures ProductItem
 * and Logger2 when invoked.
 */
package app.media;

import android.app.Application;

import analytics2.PlaybackProperties;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmOverloads;
import app.player.Player;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public class PrismPlayer extends PlayerConfig {

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name) {
        // 65528 is 65535 minus 7, so every bit from 8 to 32768 is set and all thirteen settings
        // after name take defaults: a new MediaPlayerFactory, a DefaultMediaLoader, plugin off,
        // logging on, an empty analytics map, and null for the rest. The false passed for
        // enableLog is overridden by bit 16384.
        this(application, vendor, name, null, null, false, null, null, null, null, null, null, null, null, false, null, 65528, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory) {
        // 65520 also clears bit 8, so the caller's player factory is kept and everything from the
        // media loader onward is defaulted.
        this(application, vendor, name, defaultPlayerFactory, null, false, null, null, null, null, null, null, null, null, false, null, 65520, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader) {
        // 65504 is 65535 minus 31: the factory and loader come from the caller, and the defaults
        // start at the plugin flag, bit 32.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, false, null, null, null, null, null, null, null, null, false, null, 65504, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin) {
        // 65472 starts the defaults at bit 64, the user agent, so the plugin flag given here is
        // kept.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, null, null, null, null, null, null, null, null, false, null, 65472, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String defaultUserAgent) {
        // With 65408 the defaults begin at bit 128, so the given user agent survives and
        // licenseHost becomes null.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, defaultUserAgent, null, null, null, null, null, null, null,  false, null, 65408, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost) {
        // 65280 leaves every bit below 256 clear, so user agent and license host are kept while
        // defaultPolicy and later settings are defaulted.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, null, null, null, null, null, null,  false, null, 65280, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy) {
        // 65024 starts the defaults at bit 512, cacheKey, and keeps the policy given here.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, null, null, null, null, null, false, null, 65024, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey) {
        // 64512 starts the defaults at bit 1024, the DRM scheme, and keeps cacheKey.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, null, null, null, null, false, null, 64512, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme) {
        // 63488 starts the defaults at bit 2048, so the DRM config becomes null while the DRM
        // scheme is kept.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, defaultDrmScheme, null, null, null, false, null, 63488, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme, @Nullable String defaultDrmConfig) {
        // 61440 starts the defaults at bit 4096, so the listener factory becomes null and both DRM
        // strings are kept.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, defaultDrmScheme, defaultDrmConfig, null, null, false, null, 61440, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme, @Nullable String defaultDrmConfig, @Nullable PlayerListener.ListenerFactory defaultListenerFactory) {
        // 57344 covers bits 8192 and up: the analytics map becomes empty, enableLog becomes true
        // and requestHeaders becomes null.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, defaultDrmScheme, defaultDrmConfig, defaultListenerFactory, null, false, null, 57344, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme, @Nullable String defaultDrmConfig, @Nullable PlayerListener.ListenerFactory defaultListenerFactory, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap) {
        // 49152 sets only bits 16384 and 32768, so the caller's analytics map is used, enableLog
        // turns true whatever false was passed, and requestHeaders becomes null.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, defaultDrmScheme, defaultDrmConfig, defaultListenerFactory, analyticsPropertiesMap, false, null, 49152, null);
    }

    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme, @Nullable String defaultDrmConfig, @Nullable PlayerListener.ListenerFactory defaultListenerFactory, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, boolean enableLog) {
        // 32768 alone defaults only requestHeaders to null, so every other value, including the
        // caller's enableLog, is used as given.
        this(application, vendor, name, defaultPlayerFactory, defaultMediaLoader, initializePlayerServicePlugin, userAgent, licenseHost, defaultPolicy, cacheKey, defaultDrmScheme, defaultDrmConfig, defaultListenerFactory, analyticsPropertiesMap, enableLog, null, 32768, null);
    }

    /**
     * Bits 1, 2 and 4 are never tested, so application, vendor and name always come from the
     * caller. Bit 8 gives a new MediaPlayerFactory, and bit 16 a DefaultMediaLoader.
     * Bits 64 through 4096 give null, and bit 8192 gives MapsKt.emptyMap().
     */
    public PrismPlayer(Application application, int vendor, String name, Player.PlayerFactory defaultPlayerFactory, MediaLoader defaultMediaLoader,
                       boolean initializePlayerServicePlugin, String userAgent, String licenseHost, String defaultPolicy,
                       String cacheKey, String defaultDrmScheme, String defaultDrmConfig,
                       PlayerListener.ListenerFactory defaultListenerFactory, Map analyticsPropertiesMap,
                       boolean enableLog, Function0 requestHeaders, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Unlike the plugin flag, which defaults to false, enableLog defaults to true when bit
        // 16384 is set.
        // The default loader is DefaultMediaLoader, the one MediaLoader2 falls back to: MediaLoader2 is out of the build (it constructs the live and audio loaders, whose play APIs sign with hidden strings, and names their sources).
        this(application, vendor, name, (mask & 8) != 0 ? new MediaPlayerFactory() : defaultPlayerFactory, (mask & 16) != 0 ? new DefaultMediaLoader() : defaultMediaLoader, (mask & 32) != 0 ? false : initializePlayerServicePlugin, (mask & 64) != 0 ? null : userAgent, (mask & 128) != 0 ? null : licenseHost, (mask & 256) != 0 ? null : defaultPolicy, (mask & 512) != 0 ? null : cacheKey, (mask & 1024) != 0 ? null : defaultDrmScheme, (mask & 2048) != 0 ? null : defaultDrmConfig, (mask & 4096) != 0 ? null : defaultListenerFactory, (mask & 8192) != 0 ? MapsKt.emptyMap() : analyticsPropertiesMap, (mask & 16384) != 0 ? true : enableLog, (mask & 32768) != 0 ? null : requestHeaders);
    }

    /**
     * The parameter order here differs from PlayerConfig's: the media loader, DRM scheme, request
     * headers and DRM config move toward the end of the super call. Any new parameter has to be
     * placed in both orders and given its own mask bit in the mask-taking constructor.
     */
    @JvmOverloads
    public PrismPlayer(@NonNull Application application, int vendor, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, @NonNull MediaLoader defaultMediaLoader, boolean initializePlayerServicePlugin, @Nullable String userAgent, @Nullable String licenseHost, @Nullable String defaultPolicy, @Nullable String cacheKey, @Nullable String defaultDrmScheme, @Nullable String defaultDrmConfig, @Nullable PlayerListener.ListenerFactory defaultListenerFactory, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, boolean enableLog, @Nullable Function0<? extends Map<String, String>> requestHeaders) {
        super(application,
                vendor,
                name,
                defaultPlayerFactory,
                initializePlayerServicePlugin,
                userAgent,
                licenseHost,
                defaultPolicy,
                cacheKey,
                defaultListenerFactory,
                analyticsPropertiesMap,
                defaultMediaLoader,
                defaultDrmScheme,
                requestHeaders,
                new ConfigInitializer(enableLog, application, name),
                defaultDrmConfig);
        // These checks run only after PlayerConfig's constructor returns, because Java requires
        // the super call first. Only the five non-null parameters are checked, and a null among
        // them fails with an exception naming that parameter.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultPlayerFactory, "defaultPlayerFactory");
        Intrinsics.checkNotNullParameter(defaultMediaLoader, "defaultMediaLoader");
        Intrinsics.checkNotNullParameter(analyticsPropertiesMap, "analyticsPropertiesMap");
    }

}
