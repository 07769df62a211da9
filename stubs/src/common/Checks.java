// Stand-in, not the Play-services SDK's precondition helper: checkNotNull as app/proto's measurement tasks
// call it (a null reference fails at once).
package common;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
