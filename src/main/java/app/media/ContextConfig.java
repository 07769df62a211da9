/*
 * Wraps a PlayerConf and adds values computed once in the constructor: the country of the first
 * default locale, a CacheSettings built on the application context, and the app's version name and
 * package name. Every overridden getter forwards to the wrapped configuration on each call, while
 * getContext, getChannelId, getUserId and getOptions answer locally. A configuration whose name
 * equals "TEST" ignoring case is marked as a test and gets empty version and package names.
 * finish() then sets Logger2's debug mode from the wrapped configuration and hands this object to
 * the configuration's callback, if any.
 */
package app.media;

import android.app.Application;
import android.content.Context;

import java.util.Locale;
import java.util.Map;

import analytics2.PlaybackProperties;
import app.player.Player;
import kotlin.text.StringsKt;
import logging.Logger2;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.LocaleListCompat;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextConfig implements PlayerConf {
    /**
     * The wrapped configuration; the overridden getters read it on every call instead of copying
     * its values, so they follow whatever it returns at that moment.
     */
    private final PlayerConf conf;
    @NotNull
    private final String versionName;
    @NotNull
    private final String country;
    @NotNull
    private final String packageName;
    @NotNull
    private final CacheSettings storage;
    private final boolean isTest;

    public ContextConfig(@NotNull PlayerConf conf) {
        Intrinsics.checkNotNullParameter(conf, "conf");
        this.conf = conf;
        // Only the first entry of the default locale list decides the country, and a null country
        // is stored as an empty string, so getCountry never returns null.
        Locale locale = LocaleListCompat.getDefault().get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "LocaleListCompat.getDefault().get(0)");
        String country = locale.getCountry();
        this.country = country == null ? "" : country;

        // The CacheSettings is built from the application context for every configuration, test or
        // not, so getStorage and getStorageKey work in the TEST case too.
        Context applicationContext = getApplication().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        storage = new CacheSettings(applicationContext);
        // A configuration named "TEST" (any case) skips the application lookups
        if (StringsKt.equals(conf.getName(), "TEST", true)) {
            isTest = true;
            versionName = "";
            packageName = "";
        } else {
            isTest = false;
            // Reached only for non-test configurations; both lookups go through getApplication,
            // which comes from the wrapped configuration.
            versionName = BaseScanner.getVersionName(getApplication());
            String packageName = getApplication().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
            this.packageName = packageName;
        }
    }

    /**
     * Sets Logger2's debug flag before running the callback, so logging done inside the callback
     * already uses that mode. A null callback is skipped, and any Throwable it throws, errors
     * included, is caught, so finish never passes a callback failure on.
     */
    public final void finish() {
        Logger2.setDebug(isDebug());
        try {
            Function1<ContextConfig, Unit> callback = getCallback();
            if (callback != null) callback.invoke(this);
        } catch (Throwable throwable) {
            // discarded
        }
    }

    @Override
    @Nullable
    public String getKey() {
        return conf.getKey();
    }

    @Override
    @Nullable
    public String getClientId() {
        return conf.getClientId();
    }

    @Override
    @Nullable
    public String getSecret() {
        return conf.getSecret();
    }

    @Override
    @Nullable
    public String getToken() {
        return conf.getToken();
    }

    @Override
    @Nullable
    public Map<String, String> getHeaders() {
        return conf.getHeaders();
    }

    @Override
    @Nullable
    public Map<String, String> getCookies() {
        return conf.getCookies();
    }

    @Override
    @NotNull
    public String getPid() {
        return conf.getPid();
    }

    @Override
    public int getDefaultMaxHeight() {
        return conf.getDefaultMaxHeight();
    }

    @Override
    public boolean isLiveByDefault() {
        return conf.isLiveByDefault();
    }

    @Override
    public int getServiceId() {
        return conf.getServiceId();
    }

    @Override
    public int getSid() {
        return conf.getSid();
    }

    @Override
    @Nullable
    public String getCp() {
        return conf.getCp();
    }

    @Override
    @Nullable
    public String getDeviceCode() {
        return conf.getDeviceCode();
    }

    @Override
    @NotNull
    public Application getApplication() {
        return conf.getApplication();
    }

    /** The application's context; Player.DefaultImpls.getContext, PlayerFocus and CacheSettings read it. */
    @NotNull
    public Context getContext() {
        return getApplication();
    }

    @Override
    @NotNull
    public String getName() {
        return conf.getName();
    }

    /** The channel the player's error reports go to: the service's name. */
    public String getChannelId() {
        return getName();
    }

    /** The signed-in user for the error reports; no player configuration names one. */
    @Nullable
    public String getUserId() {
        return null;
    }

    @Override
    @NotNull
    public String getUserAgent() {
        return conf.getUserAgent();
    }

    @Override
    @NotNull
    public MediaLoader getSourceFactory() {
        return conf.getSourceFactory();
    }

    @Override
    @NotNull
    public Player.PlayerFactory getPlayerSettings() {
        return conf.getPlayerSettings();
    }

    @Override
    @NotNull
    public Map<Integer, PlaybackProperties> getPropertiesMap() {
        return conf.getPropertiesMap();
    }

    @Override
    @Nullable
    public PlayerListener.ListenerFactory getListener() {
        return conf.getListener();
    }

    @Override
    @Nullable
    public String getBaseUrl() {
        return conf.getBaseUrl();
    }

    @Override
    public boolean isDebug() {
        return conf.isDebug();
    }

    @Override
    @Nullable
    public Function1<ContextConfig, Unit> getCallback() {
        return conf.getCallback();
    }

    /**
     * Empty for a TEST configuration; otherwise the value BaseScanner.getVersionName returned
     * during construction.
     */
    @NotNull
    public final String getVersionName() {
        return versionName;
    }

    @NotNull
    public final String getCountry() {
        return country;
    }

    /**
     * The application's package name captured during construction, or an empty string for a TEST
     * configuration.
     */
    @NotNull
    public final String getPackageName2() {
        return packageName;
    }

    /**
     * Reads the UUID from the CacheSettings on each call; ContextConfig keeps no copy of it.
     */
    @NotNull
    public final String getStorageKey() {
        return storage.getUuid();
    }

    /**
     * The options the log product is initialised with (ConfigInitializer). No PlayerConf setting holds
     * log options, so none are given.
     */
    @Nullable
    public final Object getOptions() {
        return null;
    }

    @NotNull
    public final CacheSettings getStorage() {
        return storage;
    }

    /**
     * True only when the wrapped configuration's name matched "TEST", ignoring case, at
     * construction time.
     */
    public final boolean isTest() {
        return isTest;
    }
}
