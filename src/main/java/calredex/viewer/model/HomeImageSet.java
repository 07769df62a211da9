/*
 * Groups two ThumbnailSize settings, one for the card image and one for the profile image, which
 * Gson reads from the keys CARD and PROFILE_IMAGE. The no-argument constructor passes mask 3 so
 * that both fields start from built-in defaults. The setters can then replace either field with a
 * non-null value. copy and copy$default build new instances, and equals, hashCode and toString use
 * both fields.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 홈 이미지 모음
 *
 * @property card 카드형 이미지
 * @property profileImage 프로파일 이미지
 */
public final class HomeImageSet {
    @SerializedName("CARD")
    @NotNull
    private ThumbnailSize card;

    @SerializedName("PROFILE_IMAGE")
    @NotNull
    private ThumbnailSize profileImage;

    /**
     * 홈 이미지 모음 생성
     */
    public HomeImageSet() {
        // Mask 3 sets bits 1 and 2, so both nulls passed here become defaults and are never
        // stored.
        this(null, null, 3, null);
    }

    /**
     * Rejects null so that hashCode and toString can use the field without a check.
     */
    public final void setCard(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.card = thumbnailSize;
    }

    public final void setProfileImage(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.profileImage = thumbnailSize;
    }

    /**
     * 홈 이미지 모음 생성
     *
     * @param card 카드형 이미지
     * @param profileImage 프로파일 이미지
     */
    public HomeImageSet(@NotNull ThumbnailSize card, @NotNull ThumbnailSize profileImage) {
        // Null arguments fail here with an exception, before either field is set.
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(profileImage, "ProfileImage");
        this.card = card;
        this.profileImage = profileImage;
    }

    public HomeImageSet(ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces card with its default and bit 2 replaces the profile image. For example,
        // mask 1 keeps the given profile image and builds a new card default.
        this((i & 1) != 0 ? new ThumbnailSize("w400_q70", "w320_q70") : thumbnailSize, (i & 2) != 0 ? new ThumbnailSize("f140_140_q80", "f140_140_q80") : thumbnailSize2);
    }

    /**
     * Bits 1 and 2 take card and profile image from this instance instead of the arguments, and
     * then copy rechecks both for null.
     */
    public static HomeImageSet copy$default(HomeImageSet homeImageSet, ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, int i, Object obj) {
        if ((i & 1) != 0) {
            thumbnailSize = homeImageSet.card;
        }
        if ((i & 2) != 0) {
            thumbnailSize2 = homeImageSet.profileImage;
        }
        return homeImageSet.copy(thumbnailSize, thumbnailSize2);
    }

    /**
     * 카드형 이미지
     */
    @NotNull
    public final ThumbnailSize getCard() {
        return this.card;
    }

    /**
     * 프로파일 이미지
     */
    @NotNull
    public final ThumbnailSize getProfileImage() {
        return this.profileImage;
    }

    /**
     * 홈 이미지 모음 복제
     *
     * @param card 카드형 이미지
     * @param profileImage 프로파일 이미지
     */
    @NotNull
    public final HomeImageSet copy(@NotNull ThumbnailSize card, @NotNull ThumbnailSize profileImage) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(profileImage, "ProfileImage");
        return new HomeImageSet(card, profileImage);
    }

    /**
     * 카드형 이미지
     */
    @NotNull
    public final ThumbnailSize getCardImage() {
        // Alias of getCard; getProfileImageValue likewise returns the same field as
        // getProfileImage.
        return this.card;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeImageSet)) return false;

        HomeImageSet rhs = (HomeImageSet) other;
        // Null-safe comparison of card first, then the profile image.
        if (!Intrinsics.areEqual(card, rhs.card))
            return false;
        if (!Intrinsics.areEqual(profileImage, rhs.profileImage))
            return false;
        return true;
    }

    /**
     * 프로파일 이미지
     */
    @NotNull
    public final ThumbnailSize getProfileImageValue() {
        return this.profileImage;
    }

    @Override
    public int hashCode() {
        // card hash times 31 plus the profile-image hash. Because the setters can change both
        // fields, the hash can change over the object's life.
        return (card.hashCode() * 31) + profileImage.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        ThumbnailSize thumbnailSize = this.card;
        return "Home(card=" + thumbnailSize + ", ProfileImage=" + this.profileImage + ')';
    }
}
