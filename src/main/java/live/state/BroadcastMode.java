/*
 * Four broadcast states with a companion check that decides whether a state applies to a given
 * viewer type string.
 */
package live.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.calredex.viewer.ViewerKind;

public enum BroadcastMode {
    ONAIR,
    REPLAY,
    ONAIR_REPLAY,
    NONE,
    ;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The type must match the live viewer type exactly, case included; live accepts ONAIR or
         * ONAIR_REPLAY, and any other type accepts REPLAY or ONAIR_REPLAY. NONE and null always
         * give false.
         */
        public final boolean isVisibleFor(final @NotNull String type, final @Nullable BroadcastMode broadcastMode) {
            Intrinsics.checkNotNullParameter(type, "type");
            return StringsKt.equals(type, ViewerKind.LIVE.getViewerType(), false)
                    ? broadcastMode == ONAIR || broadcastMode == ONAIR_REPLAY
                    : broadcastMode == REPLAY || broadcastMode == ONAIR_REPLAY;
        }
    }

    @NotNull
    public static final BroadcastMode.Companion COMPANION = new BroadcastMode.Companion(null);
}
