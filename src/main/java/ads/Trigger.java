package ads;

/**
 * A named event with an optional payload.
 */
public interface Trigger {
    
    /**
     * Holds the two shared triggers. Each is created once and reused, and mask 2 gives each a null
     * payload.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @w20.l_2
        public static final String COUNTDOWN = "countdown";
        @w20.l_2
        public static final String VIDEOCLICK = "videoclick";
        @w20.l_2
        private static final Trigger COUNTDOWN_TRIGGER = new SimpleTrigger(COUNTDOWN, null, 2, null);
        @w20.l_2
        private static final Trigger VIDEOCLICK_TRIGGER = new SimpleTrigger(VIDEOCLICK, null, 2, null);
    
        private Companion() { }
    
        @w20.l_2
        public final Trigger getCountdownTrigger() {
            return COUNTDOWN_TRIGGER;
        }
    
        @w20.l_2
        public final Trigger getVideoClickTrigger() {
            return VIDEOCLICK_TRIGGER;
        }
    }
    
    /**
     * The same strings as the Companion constants, reachable directly on the interface.
     */
    @w20.l_2
    String COUNTDOWN_NAME = Companion.COUNTDOWN;
    @w20.l_2
    String VIDEOCLICK_NAME = Companion.VIDEOCLICK;
    @w20.l_2
    Companion INSTANCE = Companion.INSTANCE;
    
    @w20.m_2
    Object getPayload();
    
    @w20.l_2
    String getName();
}
