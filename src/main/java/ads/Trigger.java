/*
 * Trigger is a named event with an optional payload. Its Companion holds the names "countdown" and
 * "videoclick" and one shared SimpleTrigger with a null payload for each, and the interface-level
 * constants alias those names and the companion instance.
 */
package ads;

public interface Trigger {
    
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @org.jetbrains.annotations.NotNull
        public static final String COUNTDOWN = "countdown";
        @org.jetbrains.annotations.NotNull
        public static final String VIDEOCLICK = "videoclick";
        @org.jetbrains.annotations.NotNull
        private static final Trigger COUNTDOWN_TRIGGER = new SimpleTrigger(COUNTDOWN, null, 2, null);
        @org.jetbrains.annotations.NotNull
        private static final Trigger VIDEOCLICK_TRIGGER = new SimpleTrigger(VIDEOCLICK, null, 2, null);
    
        private Companion() { }
    
        @org.jetbrains.annotations.NotNull
        public final Trigger getCountdownTrigger() {
            return COUNTDOWN_TRIGGER;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Trigger getVideoClickTrigger() {
            return VIDEOCLICK_TRIGGER;
        }
    }
    
    @org.jetbrains.annotations.NotNull
    String COUNTDOWN_NAME = Companion.COUNTDOWN;
    @org.jetbrains.annotations.NotNull
    String VIDEOCLICK_NAME = Companion.VIDEOCLICK;
    @org.jetbrains.annotations.NotNull
    Companion INSTANCE = Companion.INSTANCE;
    
    @org.jetbrains.annotations.Nullable
    Object getPayload();
    
    @org.jetbrains.annotations.NotNull
    String getName();
}
