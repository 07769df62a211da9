package calredex.jalvovan;

import org.jetbrains.annotations.NotNull;

/**
 * A short clip's status as the server sends it (compared by reference: one constant per server
 * value). Each constant states the server value and what the viewer does in that status: heads-up
 * and layer suppression, the layout banner, and whether the clip has ended. No file names the
 * server's short-clip statuses: the constants are read from the session statuses' names; the members are those the
 * callers read (HeadsUpViewModel, JalvoVanProductViewModel, JalvoVanPvRequest, the polling manager).
 */
public enum JalvoVanStatus implements shortform.ShortFormDisplayOptions {
    // The session statuses' names (CalreDexSessionStatus) that a clip takes: open (its heads-ups, layer, product
    // banner and lounge show), hidden, ended.
    ONAIR("ONAIR", true, true, true, true, false, true),
    BLIND("BLIND", false, false, false, false, false, false),
    END("END", false, false, false, false, true, false);

    @NotNull
    private final String value;
    private final boolean suppressed;
    private final boolean layerSuppressed;
    private final boolean headsUpSuppressed;
    private final boolean showLayoutBanner;
    private final boolean ended;
    private final boolean preLiveDisplayable;

    JalvoVanStatus(@NotNull String value, boolean suppressed, boolean layerSuppressed, boolean headsUpSuppressed,
            boolean showLayoutBanner, boolean ended, boolean preLiveDisplayable) {
        this.value = value;
        this.suppressed = suppressed;
        this.layerSuppressed = layerSuppressed;
        this.headsUpSuppressed = headsUpSuppressed;
        this.showLayoutBanner = showLayoutBanner;
        this.ended = ended;
        this.preLiveDisplayable = preLiveDisplayable;
    }

    /** The server's value for this status. */
    @NotNull
    public final String getValue() {
        return value;
    }

    /** The daily (maintenance) heads-up shows only in a suppressed status. */
    public final boolean isSuppressed() {
        return suppressed;
    }

    /** The layer heads-up (teaser notice) shows only in a layer-suppressed status. */
    public final boolean isLayerSuppressed() {
        return layerSuppressed;
    }

    public final boolean isHeadsUpSuppressed() {
        return headsUpSuppressed;
    }

    /** The product layout banner shows only in such a status. */
    public final boolean isShowLayoutBanner() {
        return showLayoutBanner;
    }

    public final boolean isEnded() {
        return ended;
    }

    /** The lounge (the pre-live event room) can be joined from a short clip in this status. */
    public final boolean isPreLiveDisplayable() {
        return preLiveDisplayable;
    }

    /** The clip's product tooltip follows the product the clip shows (JalvoVanProductViewModel.updateProductIndex) while it plays. */
    public final boolean isProductIndexEnabled() {
        return !ended;
    }

    // A status is a product row's display options (as CalreDexSessionStatus is): prices and marks show until the clip ends.
    @Override
    public boolean isFeatured() {
        return !ended;
    }

    @Override
    public boolean isShowingPrice() {
        return !ended;
    }

    @Override
    public boolean isCompact() {
        return !ended;
    }

    @Override
    public boolean isHighlighted() {
        return !ended;
    }
}
