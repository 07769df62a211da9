/*
 * Mutable holder for the ranking card's thumbnail size, read by Gson from the JSON key "CARD". The
 * no-argument constructor fills in a fixed ThumbnailSize default. When Gson builds the object
 * through that constructor, a missing key leaves the default in place.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Ranking {
    @com.google.gson.annotations.SerializedName("CARD")
    @NotNull
    private ThumbnailSize card;

    public Ranking() {
        // Passes mask 1 so that the mask constructor supplies the default size.
        this(null, 1, null);
    }

    public Ranking(@NotNull ThumbnailSize card) {
        Intrinsics.checkNotNullParameter(card, "card");
        this.card = card;
    }

    @NotNull
    public final ThumbnailSize getCard() {
        return this.card;
    }

    public final void setCard(@NotNull ThumbnailSize thumbnailSize) {
        // Rejecting null keeps card non-null, which hashCode and toString rely on because they
        // call it directly.
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.card = thumbnailSize;
    }

    public Ranking(ThumbnailSize thumbnailSize, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask swaps the argument for the built-in default. Each call creates a new
        // ThumbnailSize, so instances never share a default object.
        this((i & 1) != 0 ? new ThumbnailSize("w600_q70", "w400_q70") : thumbnailSize);
    }

    public static /* synthetic */ Ranking copy$default(Ranking ranking, ThumbnailSize thumbnailSize, int i, Object obj) {
        if ((i & 1) != 0) {
            thumbnailSize = ranking.card;
        }
        return ranking.copy(thumbnailSize);
    }

    @NotNull
    public final Ranking copy(@NotNull ThumbnailSize card) {
        Intrinsics.checkNotNullParameter(card, "card");
        return new Ranking(card);
    }

    @NotNull
    public final ThumbnailSize component1() {
        return this.card;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ranking)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.card, (Object) ((Ranking) other).card);
    }

    @Override
    public int hashCode() {
        return this.card.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        ThumbnailSize thumbnailSize = this.card;
        return "Ranking(card=" + thumbnailSize + ")";
    }
}
