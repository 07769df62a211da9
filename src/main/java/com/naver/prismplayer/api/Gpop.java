package com.naver.prismplayer.api;

import app.media.ContextConfig;
import app.player.Player;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import io.reactivex.Single;
import java.util.concurrent.Callable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The player's remote options (OptionsV1). No file names the endpoint that serves them, so load()
 * fetches nothing: it reads the options JSON the player keeps in its CacheSettings under "gpop"
 * (PlayerPreferenceExtension's CacheSettings.gpop) and holds what it parses.
 */
public final class Gpop {
    @NotNull
    public static final Gpop INSTANCE = new Gpop();

    private static final String STORAGE_KEY = "gpop";

    @Nullable
    private volatile OptionsV1 options;

    private Gpop() {
    }

    /**
     * Reads the kept options when subscribed: true when there were options, false when there are none
     * (no installed player, nothing stored, or JSON that does not parse).
     */
    @NotNull
    public Single<Boolean> load() {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The installed configuration (getInstance's order: the installed one, then a set one), if any.
                ContextConfig config = Player.companion.getDefaultInstance();
                if (config == null) {
                    config = Player.companion.getInstanceOrNull();
                }
                String json = config != null ? config.getStorage().getString(STORAGE_KEY) : null;
                OptionsV1 loaded = null;
                if (json != null && !json.isEmpty()) {
                    try {
                        loaded = new Gson().fromJson(json, OptionsV1.class);
                    } catch (JsonParseException e) {
                        loaded = null;
                    }
                }
                options = loaded;
                return loaded != null;
            }
        });
    }

    /** The device-meta lookup settings of the last loaded options; null before a load or when they hold none. */
    @Nullable
    public OptionsV1.LorbeTorPolicy getLorbeTorPolicy() {
        OptionsV1 loaded = options;
        return loaded != null ? loaded.getLorbeTorPolicy() : null;
    }

    /** The point of presence of the last loaded options (addPop); null before a load or when they name none. */
    @Nullable
    public String getPop() {
        OptionsV1 loaded = options;
        return loaded != null ? loaded.getPop() : null;
    }

    /** Whether the last loaded options name this error's class (simple or qualified name) as one not to report. */
    public boolean isDenyListed(@NotNull Throwable error) {
        OptionsV1 loaded = options;
        if (loaded == null) {
            return false;
        }
        java.util.List<String> denied = loaded.getErrorDenyList();
        return denied.contains(error.getClass().getName()) || denied.contains(error.getClass().getSimpleName());
    }

    /** The deny list of the last loaded options; empty before a load or when they hold none. */
    @NotNull
    public java.util.List<Criminal> getCriminals() {
        OptionsV1 loaded = options;
        return loaded != null ? loaded.getCriminals() : java.util.Collections.<Criminal>emptyList();
    }
}
