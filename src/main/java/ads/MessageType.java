package ads;

import java.util.Map;

import px.q1_2;

import rx.x0_2;

public enum MessageType {
    TEXT,
    REMIND,
    UNKNOWN;

    public static final @w20.l_2 Companion INSTANCE = new Companion(null);
    private static final Map<String, MessageType> TYPES_BY_KEY = x0_2.W(
            q1_2.a("AMS.SMRText", TEXT),
            q1_2.a("AMS.SMRRemind", REMIND)
    );

    public static final class Companion {
        private Companion() { }
        
        public Companion(py.w_2 marker) {
            this();
        }
    
        /**
         * Any key missing from the table yields UNKNOWN, so this never returns null.
         */
        public final @w20.l_2 MessageType fromKey(@w20.m_2 String key) {
            MessageType type = TYPES_BY_KEY.get(key);
            return type != null ? type : UNKNOWN;
        }
    }
    
    /**
     * Returns the lookup table field itself, so callers see the same map fromKey reads.
     */
    public static Map getTypesByKey() {
        return TYPES_BY_KEY;
    }
}
