package shortform;

import py.l0_2;

import w20.l_2;
import w20.m_2;

public final class ShortFormBannerResult {

    @m_2
    private final String image;
    @m_2
    private final String title;
    @m_2
    private final String subTitle;
    @m_2
    private final String link;

    public ShortFormBannerResult(@m_2 String image, @m_2 String title, @m_2 String subTitle, @m_2 String link) {
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.link = link;
    }

    /**
     * Bits 1, 2, 4 and 8 of i keep the source's image, title, subTitle and link instead of the
     * passed values; obj is never read. With i = 5, image and subTitle come from the source, while
     * title and link are the passed ones.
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
        // Always returns a new instance and leaves the source unchanged.
        return shortFormBannerResult.copy(image, title, subTitle, link);
    }

    @m_2
    public final String getImage() {
        return this.image;
    }

    @m_2
    public final String getTitle() {
        return this.title;
    }

    @m_2
    public final String getSubTitle() {
        return this.subTitle;
    }

    @m_2
    public final String getLink() {
        return this.link;
    }

    @l_2
    public final ShortFormBannerResult copy(@m_2 String str, @m_2 String str2, @m_2 String str3, @m_2 String str4) {
        return new ShortFormBannerResult(str, str2, str3, str4);
    }

    /**
     * Returns the same field as getImage. The other Url and Text getters below likewise mirror
     * their plain getters.
     */
    @m_2
    public final String getImageUrl() {
        return this.image;
    }

    @m_2
    public final String getLinkUrl() {
        return this.link;
    }

    @m_2
    public final String getSubTitleText() {
        return this.subTitle;
    }

    @m_2
    public final String getTitleText() {
        return this.title;
    }

    @Override
    @l_2
    public String toString() {
        // The printed name differs from this class's name.
        return "CalreDexViewerShortFormBannerResult(image=" + this.image + ", title=" + this.title + ", subTitle=" + this.subTitle + ", link=" + this.link + ")";
    }

    @Override
    public int hashCode() {
        String str = this.image;
        // A null field hashes as 0, and each running total is multiplied by 31 before the next
        // field is added, so field order changes the result.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.title;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.subTitle;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.link;
        return iHashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        // The same reference is equal at once, without comparing fields.
        if (this != obj) {
            if (!(obj instanceof ShortFormBannerResult)) {
                return false;
            }
            ShortFormBannerResult shortFormBannerResult = (ShortFormBannerResult) obj;
            // All four fields must match for equality, in the same order used by hashCode.
            if (!l0_2.g(this.image, shortFormBannerResult.image) || !l0_2.g(this.title, shortFormBannerResult.title) || !l0_2.g(this.subTitle, shortFormBannerResult.subTitle) || !l0_2.g(this.link, shortFormBannerResult.link)) {
                return false;
            }
        }
        return true;
    }
}
