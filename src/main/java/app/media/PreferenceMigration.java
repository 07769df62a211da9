/*
 * Copies values once from an older SharedPreferences file into the given key-value map, and offers
 * a helper that clears the sync entry.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import app.util.KeyValueMap;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferenceMigration {

    /**
     * Runs only when no migration marker is given and the current version is exactly "2"; the hash
     * switch is followed by an equals check so no other string passes. Each old entry is stored as
     * its toString text, a null value stays null, and the old file is then cleared with apply,
     * which writes in the background.
     */
    public static final void migrateLegacyPreferences(
            @NotNull Context context,
            @NotNull KeyValueMap<String, String> preferences,
            @NotNull String currentVersion,
            @Nullable String migrationMarker) {

        if (migrationMarker == null) {
            String str = currentVersion;
            switch (str.hashCode()) {

                case 50:
                    if (str.equals("2")) {

                        // If any step throws, entries already copied stay in the map and the old
                        // file is not cleared, so its contents remain for a later call.
                        try {

                            SharedPreferences oldPrefs =
                                    context.getSharedPreferences(
                                            "NeonPlayerPreference", Context.MODE_PRIVATE);

                            Iterator iterator = oldPrefs.getAll().entrySet().iterator();

                            while (iterator.hasNext()) {
                                Map.Entry<String, ?> entry = (Map.Entry) iterator.next();

                                Logger2.log(
                                        "PlayerPreference",
                                        "migrate to " + currentVersion + " | " + entry.getKey() + " : " + entry.getValue());

                                preferences.set(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : null);
                            }

                            oldPrefs.edit().clear().apply();
                        }

                        catch (Throwable e) {
                            // A failed migration is ignored.
                        }
                    }
            }
        }
    }

    public static final void resetSyncKey(@NotNull KeyValueMap<String, String> preferences) {
        preferences.set("AsyncPreferenceMap.SYNC", null);
    }
}
