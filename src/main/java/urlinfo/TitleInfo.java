package urlinfo;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the modal header shows for a web page: a title, an icon resource and a header height, plus a
 * description for type E and text infos. A closed set: ModalViewModel.bind tells the kinds apart
 * with instanceof. Equal kinds with equal values are equal, so distinctUntilChanged drops repeats.
 * In the $default constructors, bits 1, 2 and 4 (text: 1, 4 and 8) take "", 0 and 0.
 */
public abstract class TitleInfo {
    @NotNull
    private final String title;
    private final int iconResource;
    private final int height;

    private TitleInfo(@Nullable String title, int iconResource, int height) {
        this.title = title == null ? "" : title;
        this.iconResource = iconResource;
        this.height = height;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final int getIconResource() {
        return iconResource;
    }

    public final int getHeight() {
        return height;
    }

    @Nullable
    String descriptionOrNull() {
        return null;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        TitleInfo info = (TitleInfo) other;
        return title.equals(info.title) && iconResource == info.iconResource && height == info.height
                && Objects.equals(descriptionOrNull(), info.descriptionOrNull());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass().getSimpleName(), title, iconResource, height, descriptionOrNull());
    }

    @NotNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "(title=" + title + ", iconResource=" + iconResource + ", height=" + height
                + (descriptionOrNull() == null ? "" : ", description=" + descriptionOrNull()) + ")";
    }

    private static String titleOf(String title, int mask) {
        return (mask & 1) != 0 ? "" : title;
    }

    public static final class TitleInfoEmpty extends TitleInfo {
        public TitleInfoEmpty(@Nullable String title, int iconResource, int height) {
            super(title, iconResource, height);
        }

        public TitleInfoEmpty(String title, int iconResource, int height, int mask, DefaultConstructorMarker marker) {
            this(titleOf(title, mask), (mask & 2) != 0 ? 0 : iconResource, (mask & 4) != 0 ? 0 : height);
        }
    }

    public static final class TitleInfoTypeA extends TitleInfo {
        public TitleInfoTypeA(@Nullable String title, int iconResource, int height) {
            super(title, iconResource, height);
        }
    }

    public static final class TitleInfoTypeB extends TitleInfo {
        public TitleInfoTypeB(@Nullable String title, int iconResource, int height) {
            super(title, iconResource, height);
        }
    }

    public static final class TitleInfoTypeE extends TitleInfo {
        @NotNull
        private final String description;

        public TitleInfoTypeE(@Nullable String title, @NotNull String description, int iconResource, int height) {
            super(title, iconResource, height);
            Intrinsics.checkNotNullParameter(description, "description");
            this.description = description;
        }

        @NotNull
        public final String getDescription() {
            return description;
        }

        @Override
        String descriptionOrNull() {
            return description;
        }
    }

    public static final class TitleInfoTypeF extends TitleInfo {
        public TitleInfoTypeF(@Nullable String title, int iconResource, int height) {
            super(title, iconResource, height);
        }
    }

    public static final class TitleInfoText extends TitleInfo {
        @NotNull
        private final String description;

        public TitleInfoText(@Nullable String title, @NotNull String description, int iconResource, int height) {
            super(title, iconResource, height);
            Intrinsics.checkNotNullParameter(description, "description");
            this.description = description;
        }

        public TitleInfoText(String title, String description, int iconResource, int height, int mask, DefaultConstructorMarker marker) {
            this(titleOf(title, mask), (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? 0 : iconResource, (mask & 8) != 0 ? 0 : height);
        }

        @NotNull
        public final String getDescription() {
            return description;
        }

        @Override
        String descriptionOrNull() {
            return description;
        }
    }
}
