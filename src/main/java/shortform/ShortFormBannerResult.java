/*
 * Holds an immutable four-string banner result (image, title, subtitle, link) with value
 * semantics. Equality and hashing cover all four fields and tolerate nulls, and copying builds a
 * new instance. The static copy helper replaces only some fields, keeping the others from the
 * source. The second set of getters returns the same fields under other names.
 */
package shortform;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortFormBannerResult {

    @Nullable
    private final String image;
    @Nullable
    private final String title;
    @Nullable
    private final String subTitle;
    @Nullable
    private final String link;

    public ShortFormBannerResult(@Nullable String image, @Nullable String title, @Nullable String subTitle, @Nullable String link) {
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.link = link;
    }

    /**
     * Each set bit in i keeps the source's field and discards the passed value: 1 image, 2 title,
     * 4 subTitle, 8 link. Example: i = 5 keeps image and subTitle from the source and takes title
     * and link from the arguments, and obj is ignored.
     */
    public static ShortFormBannerResult copy(ShortFormBannerResult shortFormBannerResult, String image, String title, String subTitle, String link, int i, Object obj) {
        if ((i & 1) != 0) {
            image = shortFormBannerResult.image;
        }
        if ((i & 2) != 0) {
            title = shortFormBannerResult.title;
        }
        if ((i & 4) != 0) {
            subTitle = shortFormBannerResult.subTitle;
        }
        if ((i & 8) != 0) {
            link = shortFormBannerResult.link;
        }
        return shortFormBannerResult.copy(image, title, subTitle, link);
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getSubTitle() {
        return this.subTitle;
    }

    @Nullable
    public final String getLink() {
        return this.link;
    }

    @NotNull
    public final ShortFormBannerResult copy(@Nullable String image, @Nullable String title, @Nullable String subTitle, @Nullable String link) {
        return new ShortFormBannerResult(image, title, subTitle, link);
    }

    /**
     * Reads the same field as getImage, so the two can never disagree, and likewise for the three
     * getters below.
     */
    @Nullable
    public final String getImageUrl() {
        return this.image;
    }

    @Nullable
    public final String getLinkUrl() {
        return this.link;
    }

    @Nullable
    public final String getSubTitleText() {
        return this.subTitle;
    }

    @Nullable
    public final String getTitleText() {
        return this.title;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed prefix is not this class's simple name, so anything that matches on this
        // text must expect CalreDexViewerShortFormBannerResult.
        return "CalreDexViewerShortFormBannerResult(image=" + this.image + ", title=" + this.title + ", subTitle=" + this.subTitle + ", link=" + this.link + ")";
    }

    @Override
    public int hashCode() {
        String str = this.image;
        // Folds the four fields in declaration order with multiplier 31, counting null as 0; it
        // agrees with equals because both use the same fields.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.title;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.subTitle;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.link;
        return iHashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once. Otherwise a non-result type is unequal, and
        // Intrinsics.areEqual compares each nullable field, treating two nulls as equal.
        if (this != obj) {
            if (!(obj instanceof ShortFormBannerResult)) {
                return false;
            }
            ShortFormBannerResult shortFormBannerResult = (ShortFormBannerResult) obj;
            if (!Intrinsics.areEqual(this.image, shortFormBannerResult.image) || !Intrinsics.areEqual(this.title, shortFormBannerResult.title) || !Intrinsics.areEqual(this.subTitle, shortFormBannerResult.subTitle) || !Intrinsics.areEqual(this.link, shortFormBannerResult.link)) {
                return false;
            }
        }
        return true;
    }
}
