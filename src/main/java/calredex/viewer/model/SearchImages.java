/*
 * Mutable pair of thumbnail sizes for search results, read by Gson: a big card image under
 * "CARD_BIG" and a profile image under "PROFILE_IMAGE_BIG". Both stay non-null, because the
 * constructors, copy and the setters check their arguments. The no-argument constructor fills both
 * fields from fixed defaults. When Gson builds the object through it, a missing key keeps its
 * default.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchImages {
    @com.google.gson.annotations.SerializedName("CARD_BIG")
    @NotNull
    private ThumbnailSize cardBig;
    @com.google.gson.annotations.SerializedName("PROFILE_IMAGE_BIG")
    @NotNull
    private ThumbnailSize profileImage;

    public SearchImages() {
        // Mask 3 sets bits 1 and 2, so both fields get their defaults.
        this(null, null, 3, null);
    }

    public SearchImages(@NotNull ThumbnailSize cardBig, @NotNull ThumbnailSize profileImage) {
        Intrinsics.checkNotNullParameter(cardBig, "cardBig");
        Intrinsics.checkNotNullParameter(profileImage, "profileImage");
        this.cardBig = cardBig;
        this.profileImage = profileImage;
    }

    @NotNull
    public final ThumbnailSize getCardBig() {
        return this.cardBig;
    }

    public final void setCardBig(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.cardBig = thumbnailSize;
    }

    @NotNull
    public final ThumbnailSize getProfileImage() {
        return this.profileImage;
    }

    public final void setProfileImage(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        // hashCode and toString use both fields without null checks, which is why each setter
        // rejects null.
        this.profileImage = thumbnailSize;
    }

    public SearchImages(ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 supplies the card default and bit 2 the profile default, each as a new object. For
        // example, mask 2 keeps the given card size and fills in only the profile image.
        this((i & 1) != 0 ? new ThumbnailSize("ff800_800_q70", "ff550_550_q70") : thumbnailSize,
                (i & 2) != 0 ? new ThumbnailSize("f280_280_q80", "f180_180_q80") : thumbnailSize2);
    }

    /**
     * Bit 1 keeps the current cardBig and bit 2 the current profileImage; mask 0 uses both
     * arguments as given.
     */
    public static /* synthetic */ SearchImages copy$default(SearchImages searchImages, ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, int i, Object obj) {
        if ((i & 1) != 0) {
            thumbnailSize = searchImages.cardBig;
        }
        if ((i & 2) != 0) {
            thumbnailSize2 = searchImages.profileImage;
        }
        return searchImages.copy(thumbnailSize, thumbnailSize2);
    }

    @NotNull
    public final SearchImages copy(@NotNull ThumbnailSize cardBig, @NotNull ThumbnailSize profileImage) {
        Intrinsics.checkNotNullParameter(cardBig, "cardBig");
        Intrinsics.checkNotNullParameter(profileImage, "profileImage");
        return new SearchImages(cardBig, profileImage);
    }

    @NotNull
    public final ThumbnailSize component1() {
        return this.cardBig;
    }

    @NotNull
    public final ThumbnailSize component2() {
        return this.profileImage;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchImages)) {
            return false;
        }
        SearchImages searchImages = (SearchImages) other;
        return Intrinsics.areEqual(this.cardBig, searchImages.cardBig)
                && Intrinsics.areEqual(this.profileImage, searchImages.profileImage);
    }

    @Override
    public int hashCode() {
        // The card hash is multiplied by 31 before the profile hash is added, so swapping the two
        // sizes normally changes the result.
        return (this.cardBig.hashCode() * 31) + this.profileImage.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        ThumbnailSize thumbnailSize = this.cardBig;
        ThumbnailSize thumbnailSize2 = this.profileImage;
        // The label is "Search" rather than the class name.
        return "Search(cardBig=" + thumbnailSize + ", profileImage=" + thumbnailSize2 + ")";
    }
}
