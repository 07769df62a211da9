package sessionio;

import org.jetbrains.annotations.Nullable;

/**
 * The viewer count of a broadcast, as the socket's viewer event sends it (read by Gson).
 */
public final class ProductItem {
    @Nullable
    private Long viewerCount;

    @Nullable
    public final Long getViewerCount() {
        return viewerCount;
    }

    @Override
    public String toString() {
        return "ProductItem(viewerCount=" + viewerCount + ")";
    }
}
