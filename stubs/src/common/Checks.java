// Stand-in, not the Play-services SDK's precondition helper under its own name: checkNotNull as app/proto's
// measurement tasks call it hands on to play-services-basement's Preconditions (a null reference fails at once).
package common;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
