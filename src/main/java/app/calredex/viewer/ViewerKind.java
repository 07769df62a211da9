/*
 * Lists the viewer kinds, each carrying a service type, a viewer type and a limit key. The
 * companion looks a kind up by its viewer type string and returns one of its fields, falling back
 * to "" when nothing matches. getDefaultTr passes straight through to the limit-key lookup.
 */
package app.calredex.viewer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ViewerKind {
    /**
     * LIVE and REPLAY share the service type "BROADCAST" and the limit key "lim"; only their
     * viewer types differ.
     */
    LIVE("BROADCAST","LIVE","lim"),
    REPLAY("BROADCAST","REPLAY","lim"),
    SHORT_CLIP("JALVOVAN","SHORT_CLIP","sclim");

    private final @NotNull String serviceType;
    private final @NotNull String viewerType;
    private final @NotNull String limitKey;

    ViewerKind(String serviceType, String viewerType, String limitKey){
        this.serviceType = serviceType;
        this.viewerType = viewerType;
        this.limitKey = limitKey;
    }

    public static final @NotNull ViewerKind.Companion Companion = new ViewerKind.Companion((DefaultConstructorMarker)null);
    public static final class Companion {
        private Companion() {
        }

        /**
         * Looks up by viewer type, not by constant name, with a case-sensitive match. No match
         * gives "". Example: "SHORT_CLIP" gives "JALVOVAN", but "short_clip" gives "".
         */
        public final @NotNull String getServiceTypeOf(@NotNull String viewerType) {
            ViewerKind entry = null;
            for (ViewerKind value : ViewerKind.values()) {
                if (Intrinsics.areEqual(value.getViewerType(), viewerType)) {
                    entry = value;
                    break;
                }
            }

            String value = entry != null ? entry.getServiceType() : null;
            return value != null ? value : "";
        }
        /**
         * Linear, case-sensitive match on viewer type: "REPLAY" gives "lim", "SHORT_CLIP" gives
         * "sclim", and null or an unknown string gives "".
         */
        public final @NotNull String getLimitKeyOf(@Nullable String viewerType){
            ViewerKind entry = null;
            for (ViewerKind value : ViewerKind.values()) {
                // Every constant has a non-null viewer type, so a null argument never matches.
                if (Intrinsics.areEqual(value.getViewerType(), viewerType)) {
                    entry = value;
                    break;
                }
            }

            String value = entry != null ? entry.getLimitKey(): null;
            return value != null ? value : "";
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The tracking code (tr) a request of this viewer type gets when its URL names none: the type's
     * limit key.
     */
    public static @NotNull String getDefaultTr(@Nullable String viewerType) {
        // Adds no logic of its own, so it returns "" for a null or unknown type.
        return Companion.getLimitKeyOf(viewerType);
    }

    public final @NotNull String getLimitKey() {
        return this.limitKey;
    }

    public final @NotNull String getServiceType() {
        return this.serviceType;
    }

    public final @NotNull String getViewerType() {
        return this.viewerType;
    }
}
