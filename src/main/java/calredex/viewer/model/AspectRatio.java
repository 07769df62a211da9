/*
 * Lists image aspect ratios, each with a float ratio and a "w:h" label, and maps a stored name
 * back to a constant. The companion reads the "editor_media_ratio" preference, which defaults to
 * TYPE_1's name. It resolves that name through fromName and then either compares the result with a
 * given ratio or returns the result's height part.
 */
package calredex.viewer.model;

import app.viewer.prefs.PreferenceStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum AspectRatio {
    TYPE_1(1.0f, "1:1");
    
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final float ratio;

    @NotNull
    private final String label;

    AspectRatio(float ratio, String label) {
        this.ratio = ratio;
        this.label = label;
    }

    public final float getRatio() {
        return this.ratio;
    }

    /**
     * Parses the digits after the first ':' in the label. For "1:1" the colon is at index 1, so
     * the substring starts at 2, gives "1" and returns 1. With no ':', indexOf gives -1 and the
     * whole label is parsed.
     */
    public final int getHeightRatio() {
        // label의 ':' 뒤 숫자
        String str = this.label;
        String substring = str.substring(kotlin.text.StringsKt.indexOf(str, ":", 0, false) + 1, this.label.length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return Integer.parseInt(substring);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isCurrent(@NotNull AspectRatio aspectRatio) {
            Intrinsics.checkNotNullParameter(aspectRatio, "imageRatio");
            return fromName(PreferenceStore.INSTANCE.getString("editor_media_ratio", AspectRatio.TYPE_1.name())) == aspectRatio;
        }

        /**
         * Matches exact constant names only. Null and unknown names both fall back to TYPE_1, so
         * this never returns null.
         */
        @NotNull
        public final AspectRatio fromName(@Nullable String name) {
            if (name == null) {
                return AspectRatio.TYPE_1;
            }
            for (AspectRatio aspectRatio : values()) {
                if (Intrinsics.areEqual(aspectRatio.name(), name)) {
                    return aspectRatio;
                }
            }
            return AspectRatio.TYPE_1;
        }

        private Companion() {
        }

        public final int getSavedRatioHeight() {
            return fromName(PreferenceStore.INSTANCE.getString("editor_media_ratio", AspectRatio.TYPE_1.name())).getHeightRatio();
        }
    }
}
