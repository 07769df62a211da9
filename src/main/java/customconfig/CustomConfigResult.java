package customconfig;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The custom UI configuration of the init configuration (config.ViewerConfig.customConfig, read by
 * Gson): how the pager of other broadcasts sorts and pages them when the viewer swipes, for a
 * broadcast and for a JalvoVan (short clip) each. A type the server leaves out is null, so the
 * pager request falls back to the server's default.
 */
public final class CustomConfigResult {
    @Nullable private final String swipeSortType;
    @Nullable private final String swipePagerType;
    @Nullable private final String jalvoVanSwipeSortType;
    @Nullable private final String jalvoVanSwipePagerType;

    public CustomConfigResult(@Nullable String swipeSortType, @Nullable String swipePagerType,
            @Nullable String jalvoVanSwipeSortType, @Nullable String jalvoVanSwipePagerType) {
        this.swipeSortType = swipeSortType;
        this.swipePagerType = swipePagerType;
        this.jalvoVanSwipeSortType = jalvoVanSwipeSortType;
        this.jalvoVanSwipePagerType = jalvoVanSwipePagerType;
    }

    @Nullable
    public final String swipeSortType(boolean isJalvoVan) {
        return isJalvoVan ? jalvoVanSwipeSortType : swipeSortType;
    }

    @Nullable
    public final String swipePagerType(boolean isJalvoVan) {
        return isJalvoVan ? jalvoVanSwipePagerType : swipePagerType;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomConfigResult)) {
            return false;
        }
        CustomConfigResult result = (CustomConfigResult) other;
        return Objects.equals(swipeSortType, result.swipeSortType) && Objects.equals(swipePagerType, result.swipePagerType)
                && Objects.equals(jalvoVanSwipeSortType, result.jalvoVanSwipeSortType)
                && Objects.equals(jalvoVanSwipePagerType, result.jalvoVanSwipePagerType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(swipeSortType, swipePagerType, jalvoVanSwipeSortType, jalvoVanSwipePagerType);
    }

    @NotNull
    @Override
    public String toString() {
        return "CustomConfigResult(swipeSortType=" + swipeSortType + ", swipePagerType=" + swipePagerType
                + ", jalvoVanSwipeSortType=" + jalvoVanSwipeSortType + ", jalvoVanSwipePagerType=" + jalvoVanSwipePagerType + ")";
    }
}
