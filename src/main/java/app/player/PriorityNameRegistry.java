/*
 * Keeps a shared, insertion-ordered map from priority values to names that PriorityFormatter
 * reads; getNames returns the live map for callers to fill.
 */
package app.player;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PriorityNameRegistry {
    @NonNull
    private static final Map<Integer, String> names = new LinkedHashMap();

    @NonNull
    public static final Map<Integer, String> getNames() {
        return names;
    }
}
