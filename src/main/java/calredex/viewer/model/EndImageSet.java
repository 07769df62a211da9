/*
 * Groups three ThumbnailSize settings for the card, item and author-document images, which Gson
 * reads from the keys CARD, ITEM and AUTHOR_DOCUMENT. The no-argument constructor passes mask 7 to
 * the mask constructor, so each field starts from a built-in default, and the setters can later
 * replace any field with a non-null value. copy and copy$default build new instances. equals,
 * hashCode and toString all cover the same three fields.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 방송 종료시 노출되는 이미지 모음
 *
 * @property card 카드형 이미지
 * @property item 상품 이미지
 * @property authorDocument 작성자 이미지
 */
public final class EndImageSet {
    @SerializedName("CARD")
    @NotNull
    private ThumbnailSize card;

    @SerializedName("ITEM")
    @NotNull
    private ThumbnailSize item;

    @SerializedName("AUTHOR_DOCUMENT")
    @NotNull
    private ThumbnailSize authorDocument;

    /**
     * 방송 종료시 노출되는 이미지 모음 생성
     */
    public EndImageSet() {
        // Mask 7 sets bits 1, 2 and 4, so all three nulls passed here are replaced by defaults and
        // none is stored.
        this(null, null, null, 7, null);
    }

    public final void setAuthorDocument(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.authorDocument = thumbnailSize;
    }

    public final void setCard(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.card = thumbnailSize;
    }

    public final void setItem(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.item = thumbnailSize;
    }

    /**
     * 방송 종료시 노출되는 이미지 모음 생성
     *
     * @param card 카드형 이미지
     * @param item 상품 이미지
     * @param authorDocument 작성자 이미지
     */
    public EndImageSet(@NotNull ThumbnailSize card, @NotNull ThumbnailSize item, @NotNull ThumbnailSize authorDocument) {
        // Null arguments fail here with an exception before any field is assigned.
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(authorDocument, "authorDocument");
        this.card = card;
        this.item = item;
        this.authorDocument = authorDocument;
    }

    public EndImageSet(ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, ThumbnailSize thumbnailSize3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit swaps its argument for a default: bit 1 for card, bit 2 for item and bit 4
        // for author document. For example, mask 2 keeps the given card and author document but
        // builds a fresh item default.
        this((i & 1) != 0 ? new ThumbnailSize("w750_q80", "w750_q80") : thumbnailSize, (i & 2) != 0 ? new ThumbnailSize("f380_380_q70", "f300_300_q70") : thumbnailSize2, (i & 4) != 0 ? new ThumbnailSize("ff360_360_q70", "ff240_240_q70") : thumbnailSize3);
    }

    /**
     * Bits 1, 2 and 4 take card, item and author document from this instance instead of the
     * arguments. copy then rechecks all three for null.
     */
    public static EndImageSet copy$default(EndImageSet endImageSet, ThumbnailSize thumbnailSize, ThumbnailSize thumbnailSize2, ThumbnailSize thumbnailSize3, int i, Object obj) {
        if ((i & 1) != 0) {
            thumbnailSize = endImageSet.card;
        }
        if ((i & 2) != 0) {
            thumbnailSize2 = endImageSet.item;
        }
        if ((i & 4) != 0) {
            thumbnailSize3 = endImageSet.authorDocument;
        }
        return endImageSet.copy(thumbnailSize, thumbnailSize2, thumbnailSize3);
    }

    /**
     * 카드형 이미지
     */
    @NotNull
    public final ThumbnailSize getCard() {
        return this.card;
    }

    /**
     * 상품 이미지
     */
    @NotNull
    public final ThumbnailSize getItem() {
        return this.item;
    }

    /**
     * 작성자 이미지
     */
    @NotNull
    public final ThumbnailSize getAuthorDocument() {
        return this.authorDocument;
    }

    /**
     * 방송 종료시 노출되는 이미지 모음 복제
     *
     * @param card 카드형 이미지
     * @param item 상품 이미지
     * @param authorDocument 작성자 이미지
     */
    @NotNull
    public final EndImageSet copy(@NotNull ThumbnailSize card, @NotNull ThumbnailSize item, @NotNull ThumbnailSize authorDocument) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(authorDocument, "authorDocument");
        return new EndImageSet(card, item, authorDocument);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof EndImageSet)) return false;

        EndImageSet rhs = (EndImageSet) other;
        // Compares card, item and author document in turn with null-safe equality and stops at the
        // first mismatch.
        if (!Intrinsics.areEqual(card, rhs.card))
            return false;
        if (!Intrinsics.areEqual(item, rhs.item))
            return false;
        if (!Intrinsics.areEqual(authorDocument, rhs.authorDocument))
            return false;
        return true;
    }

    /**
     * 작성자 이미지
     */
    @NotNull
    public final ThumbnailSize getAuthorDocumentImage() {
        // Returns the same field as getAuthorDocument. getCardImage and getItemImage are likewise
        // aliases of getCard and getItem.
        return this.authorDocument;
    }

    /**
     * 카드형 이미지
     */
    @NotNull
    public final ThumbnailSize getCardImage() {
        return this.card;
    }

    /**
     * 상품 이미지
     */
    @NotNull
    public final ThumbnailSize getItemImage() {
        return this.item;
    }

    /**
     * The setters change the fields this hash reads, so an instance's hash changes after a set
     * call. This matters while the instance sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        // Folds the card, item and author-document hashes with multiplier 31, using the same
        // fields that equals compares.
        return (((card.hashCode() * 31) + item.hashCode()) * 31) + authorDocument.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        ThumbnailSize thumbnailSize = this.card;
        ThumbnailSize thumbnailSize2 = this.item;
        return "End(card=" + thumbnailSize + ", item=" + thumbnailSize2 + ", authorDocument=" + this.authorDocument + ')';
    }
}
