/*
 * Holds the fixed settings of one player configuration and exposes them through the PlayerConf
 * interface. Each short constructor passes a bitmask to the defaults constructor. That constructor
 * swaps in a default for every flagged argument and then calls the full constructor, which checks
 * the required arguments and derives the user agent when none is given. All fields are final and
 * set once, and the getters return them as stored, except getHeaders, which calls its provider
 * each time. Several PlayerConf getters return a field with a different name, so read the getter
 * body rather than its name.
 */
package app.media;

import android.app.Application;

import analytics2.PlaybackProperties;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.player.Player;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public class PlayerConfig implements PlayerConf {
    @Nullable private final String token;
    @Nullable private final String licenseUrl;
    @Nullable private final String drmScheme;
    @Nullable private final String cacheKey;
    @Nullable private final PlayerListener.ListenerFactory drmConfig;
    @Nullable private final Function1<ContextConfig, Unit> configCallback;
    @Nullable private final String tag;
    /**
     * Never null after construction: when no user agent is passed, one is built from the name and
     * the application's default user agent.
     */
    @NonNull private final String userAgent;

    /**
     * A new DefaultPlayerFactory when the defaults mask flags it.
     */
    @NonNull private final Player.PlayerFactory defaultPlayerFactory;
    /**
     * The same map object that was passed in, or an empty map by default.
     */
    @NonNull private final Map<Integer , PlaybackProperties> analyticsProperties;
    /**
     * By default a new DefaultMediaLoader is created for each config.
     */
    @NonNull private final MediaLoader defaultMediaLoader;
    /**
     * Invoked on every getHeaders call, so headers are not cached here.
     */
    @Nullable private final Function0<Map<String, String>> headersProvider;
    private final int type;
    @NonNull private final String name;
    @NonNull private final Application application;

    private final boolean enabled;

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name) {
        // Mask 65528 sets every bit from 8 up to 32768, so all arguments after name take their
        // defaults.
        this(application, type, name, null, false, null, null, null, null, null, null, null, null, null, null, null, 65528, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory) {
        // Mask 65520 clears bit 8, keeping the given player factory while bit 16 and higher still
        // take defaults. Each longer overload below clears the next bit in the same way.
        this(application, type, name, defaultPlayerFactory, false, null, null, null, null, null, null, null, null, null, null, null, 65520, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled) {
        // Mask 65504 also clears bit 16, so the given enabled flag is kept.
        this(application, type, name, defaultPlayerFactory, enabled, null, null, null, null, null, null, null, null, null, null, null, 65504, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, null, null, null, null, null, null, null, null, null, null, 65472, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, null, null, null, null, null, null, null, null, null, 65408, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, null, null, null, null, null, null, null, null, 65280, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme) {
        // Mask 65024 keeps drmScheme; from the listener factory onward the defaults apply.
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, null, null, null, null, null, null, null, 65024, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, null, null, null, null, null, null, 64512, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, analyticsPropertiesMap, null, null, null, null, null, 63488, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, @NonNull MediaLoader defaultMediaLoader) {
        // Mask 61440 keeps everything through the media loader; user agent, headers provider,
        // callback and tag take their defaults.
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, analyticsPropertiesMap, defaultMediaLoader, null, null, null, null, 61440, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, @NonNull MediaLoader defaultMediaLoader, @Nullable String userAgent) {
        // Mask 57344 sets bits 8192, 16384 and 32768, so the headers provider, callback and tag
        // become null.
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, analyticsPropertiesMap, defaultMediaLoader, userAgent, null, null, null, 57344, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, @NonNull MediaLoader defaultMediaLoader, @Nullable String userAgent, @Nullable Function0<? extends Map<String, String>> headersProvider) {
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, analyticsPropertiesMap, defaultMediaLoader, userAgent, headersProvider, null, null, 49152, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, @NonNull MediaLoader defaultMediaLoader, @Nullable String userAgent, @Nullable Function0<? extends Map<String, String>> headersProvider, @Nullable Function1<? super ContextConfig, Unit> configCallback) {
        // Mask 32768 leaves only tag at its default of null.
        this(application, type, name, defaultPlayerFactory, enabled, licenseUrl, token, cacheKey, drmScheme, drmConfig, analyticsPropertiesMap, defaultMediaLoader, userAgent, headersProvider, configCallback, null, 32768, null);
    }

    public PlayerConfig(@NonNull Application application, int type, @NonNull String name, @NonNull Player.PlayerFactory defaultPlayerFactory, boolean enabled, @Nullable String licenseUrl, @Nullable String token, @Nullable String cacheKey, @Nullable String drmScheme, @Nullable PlayerListener.ListenerFactory drmConfig, @NonNull Map<Integer, ? extends PlaybackProperties> analyticsPropertiesMap, @NonNull MediaLoader defaultMediaLoader, @Nullable String userAgent, @Nullable Function0<? extends Map<String, String>> headersProvider, @Nullable Function1<? super ContextConfig, Unit> configCallback, @Nullable String tag) {
        // Only the non-null arguments are checked; every nullable one is stored as given,
        // including null.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultPlayerFactory, "defaultPlayerFactory");
        Intrinsics.checkNotNullParameter(analyticsPropertiesMap, "analyticsPropertiesMap");
        Intrinsics.checkNotNullParameter(defaultMediaLoader, "defaultMediaLoader");
        this.application = application;
        this.type = type;
        this.name = name;
        this.defaultPlayerFactory = defaultPlayerFactory;
        this.enabled = enabled;
        this.licenseUrl = licenseUrl;
        this.token = token;
        this.cacheKey = cacheKey;
        this.drmScheme = drmScheme;
        this.drmConfig = drmConfig;
        this.analyticsProperties = (Map<Integer, PlaybackProperties>) analyticsPropertiesMap;
        this.defaultMediaLoader = defaultMediaLoader;
        // The casts only narrow generic types; the provider and callback are stored as the same
        // objects that were passed.
        this.headersProvider = (Function0<Map<String, String>>) (Function0) headersProvider;
        this.configCallback = (Function1<ContextConfig, Unit>) configCallback;
        this.tag = tag;
        // For example, with userAgent null and name "tv" the value is
        // BaseScanner.buildUserAgent("tv", BaseScanner.defaultUserAgent(application)); any
        // non-null userAgent is kept as passed.
        this.userAgent = userAgent == null ? BaseScanner.buildUserAgent(name, BaseScanner.defaultUserAgent(application)) : userAgent;
    }

    public PlayerConfig(Application application, int type, String name, Player.PlayerFactory defaultPlayerFactory, boolean enabled, String licenseUrl, String token, String cacheKey, String drmScheme, PlayerListener.ListenerFactory listenerFactory, Map map, MediaLoader mediaLoader, String userAgent, Function0 headersProvider, Function1 configCallback, String tag, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2 and 4 are never tested, so application, type and name always pass through
        // unchanged. Bit 8 gives a new DefaultPlayerFactory, 16 gives false, 1024 an empty map and
        // 2048 a new DefaultMediaLoader; every other flagged bit gives null. A null userAgent from
        // bit 4096 is then replaced by a derived one in the full constructor. For example, i =
        // 32768 keeps every argument except tag.
        this(application, type, name, (i & 8) != 0 ? new DefaultPlayerFactory() : defaultPlayerFactory, (i & 16) != 0 ? false : enabled, (i & 32) != 0 ? null : licenseUrl, (i & 64) != 0 ? null : token, (i & 128) != 0 ? null : cacheKey, (i & 256) != 0 ? null : drmScheme, (i & 512) != 0 ? null : listenerFactory, (i & 1024) != 0 ? MapsKt.emptyMap() : map, (i & 2048) != 0 ? new DefaultMediaLoader() : mediaLoader, (i & 4096) != 0 ? null : userAgent, (i & 8192) != 0 ? null : headersProvider, (i & 16384) != 0 ? null : configCallback, (i & 32768) != 0 ? null : tag);
    }

    @Nullable
    @Override // app.media.PlayerConf
    public Map<String, String> getHeaders() {
        // Returns null when no provider was given; otherwise whatever the provider returns on this
        // call.
        Function0<Map<String, String>> function0 = this.headersProvider;
        if (function0 != null) {
            return (Map) function0.invoke();
        }
        return null;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public String getKey() {
        // getKey returns the licenseUrl passed at construction.
        return this.licenseUrl;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public String getClientId() {
        // getClientId returns the drmScheme argument.
        return this.drmScheme;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public String getSecret() {
        // getSecret returns the cacheKey argument.
        return this.cacheKey;
    }

    @Override // app.media.PlayerConf
    public int getServiceId() {
        // getServiceId returns the type passed to the constructor.
        return this.type;
    }

    @NonNull
    @Override // app.media.PlayerConf
    public final Application getApplication() {
        return this.application;
    }
    @NonNull
    @Override // app.media.PlayerConf
    public final String getName() {
        return this.name;
    }
    @NonNull
    @Override // app.media.PlayerConf
    public String getUserAgent() {
        return this.userAgent;
    }

    @NonNull
    @Override // app.media.PlayerConf
    public MediaLoader getSourceFactory() {
        // getSourceFactory returns the media loader, a DefaultMediaLoader unless one was passed.
        return this.defaultMediaLoader;
    }

    @NonNull
    @Override // app.media.PlayerConf
    public Player.PlayerFactory getPlayerSettings() {
        // getPlayerSettings returns the player factory.
        return this.defaultPlayerFactory;
    }

    @NonNull
    @Override // app.media.PlayerConf
    public Map<Integer, PlaybackProperties> getPropertiesMap() {
        // getPropertiesMap returns the analytics properties map.
        return this.analyticsProperties;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public PlayerListener.ListenerFactory getListener() {
        // getListener returns the drmConfig listener factory.
        return this.drmConfig;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public String getToken() {
        return this.token;
    }

    @Override // app.media.PlayerConf
    public boolean isDebug() {
        // isDebug returns the enabled flag, which is false unless passed.
        return this.enabled;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public Function1<ContextConfig, Unit> getCallback() {
        return this.configCallback;
    }

    @Nullable
    @Override // app.media.PlayerConf
    public String getBaseUrl() {
        // getBaseUrl returns the tag argument, null by default.
        return this.tag;
    }
}
