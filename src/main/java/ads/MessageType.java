/*
 * Enum of three message kinds, where the companion's fromKey turns a string key into a kind
 * through a fixed two-entry map.
 */
package ads;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public enum MessageType {
    TEXT,
    REMIND,
    UNKNOWN;

    public static final @org.jetbrains.annotations.NotNull Companion INSTANCE = new Companion(null);
    /**
     * Only TEXT and REMIND have keys; UNKNOWN is never stored and is reached only as the fallback.
     */
    private static final Map<String, MessageType> TYPES_BY_KEY = MapsKt.mapOf(
            TuplesKt.to("AMS.SMRText", TEXT),
            TuplesKt.to("AMS.SMRRemind", REMIND)
    );

    public static final class Companion {
        private Companion() { }
        
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    
        public final @org.jetbrains.annotations.NotNull MessageType fromKey(@org.jetbrains.annotations.Nullable String key) {
            MessageType type = TYPES_BY_KEY.get(key);
            // A null key or any key other than the two mapped strings yields UNKNOWN, never null.
            return type != null ? type : UNKNOWN;
        }
    }
    
    public static Map getTypesByKey() {
        return TYPES_BY_KEY;
    }
}
