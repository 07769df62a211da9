/*
 * Holds a banner's image URL, title and subtitle as three nullable strings, with value behaviour:
 * copying with a bit mask, field-wise equality, a 31-based hash and a text form. No member does
 * anything with the strings beyond returning, comparing, hashing or printing them.
 */
package viewer.contents;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final /* data */ class ViewerBanner {
    @Nullable
    private final String imageUrl;
    @Nullable
    private final String title;
    @Nullable
    private final String subTitle;

    public ViewerBanner(@Nullable String imageUrl, @Nullable String title, @Nullable String subTitle) {
        
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getSubTitle() {
        return this.subTitle;
    }
    
    /**
     * These alternate accessors, getImageUrlValue, getSubTitleValue and getTitleValue, return the
     * same fields as getImageUrl, getSubTitle and getTitle.
     */
    @Nullable public final String getImageUrlValue() {
        return this.imageUrl;
    }
    
    @Nullable public final String getSubTitleValue() {
        return this.subTitle;
    }
    
    @Nullable public final String getTitleValue() {
        return this.title;
    }

    /**
     * Bit 1 keeps imageUrl, bit 2 keeps title and bit 4 keeps subTitle. Mask 7 yields a copy equal
     * to this banner, while mask 0 yields one built only from the arguments.
     */
    public static ViewerBanner copyDefaults(ViewerBanner viewerBanner, String imageUrl, String title, String subTitle, int i, Object obj) {
        if ((i & 1) != 0) {
            imageUrl = viewerBanner.imageUrl;
        }
        if ((i & 2) != 0) {
            title = viewerBanner.title;
        }
        if ((i & 4) != 0) {
            subTitle = viewerBanner.subTitle;
        }
        return viewerBanner.copy(imageUrl, title, subTitle);
    }

    @NotNull
    public final ViewerBanner copy(@Nullable String imageUrl, @Nullable String title, @Nullable String subTitle) {
        return new ViewerBanner(imageUrl, title, subTitle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewerBanner)) {
                return false;
            }
            ViewerBanner viewerBanner = (ViewerBanner) obj;
            // Compares all three strings null-safely, so two banners with every field null are
            // equal.
            if (!Intrinsics.areEqual(this.imageUrl, viewerBanner.imageUrl) || !Intrinsics.areEqual(this.title, viewerBanner.title) || !Intrinsics.areEqual(this.subTitle, viewerBanner.subTitle)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.imageUrl;
        // For example, with only title set and its hash equal to t, the result is ((0*31 + t)*31)
        // + 0 = 31t.
        int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode());
        String subTitleValue = this.subTitle;
        return (hashCode * 31) + (subTitleValue != null ? subTitleValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerContentsBanner(imageUrl=" + this.imageUrl + ", title=" + this.title + ", subTitle=" + this.subTitle + ")";
    }
}
