/*
 * Enumerates the four section kinds, tying each to the ViewerComponent class that models it, and
 * offers a lookup by name through the static Companion. fromName matches the exact, case-sensitive
 * constant name and returns null when no constant matches.
 */
package viewer.contents;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ViewerComponentType {
    RECOMMEND_BROADCAST(RecommendBroadcastComponentResult.class),
    RECOMMEND_JALVOVAN(RecommendJalvoVanComponentResult.class),
    RECOMMEND_PRODUCT(RecommendProductComponentResult.class),
    EXHIBITION(ExhibitionComponentResult.class);

    @NotNull
    private final Class<?> componentClass;

    ViewerComponentType(final Class<?> componentClass) {
        this.componentClass = componentClass;
    }

    @NotNull
    public final Class<?> getComponentClass() {
        return componentClass;
    }

    public static final class Companion {
        /**
         * Delegates to the private constructor; the static Companion field below holds the single
         * instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @Nullable
        public final ViewerComponentType fromName(@NotNull final String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            for (ViewerComponentType viewerComponentType : values()) {
                if (Intrinsics.areEqual(string, viewerComponentType.name())) {
                    return viewerComponentType;
                }
            }
            return null;
        }
    }
    @NotNull
    public static final Companion Companion = new Companion(null);
}
