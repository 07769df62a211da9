/*
 * Holds the extra resources of a media item: optional cover image, relation and multi-track URIs,
 * an optional sprite sheet, and two non-null thumbnail lists. A default instance has nulls and two
 * empty lists, copy$default replaces only chosen fields, and equals and hashCode compare all six
 * fields.
 */
package app.media;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaResource {
    @Nullable
    private final Uri coverImage;
    /**
     * Never null; an item without live thumbnails has an empty list.
     */
    @NonNull
    private final List<LiveThumbnail> liveThumbnails;
    @Nullable
    private final Uri multiTrack;
    @Nullable
    private final Uri relation;
    @Nullable
    private final SpriteSheet sprite;
    @NonNull
    private final List<MediaThumbnail> thumbnails;

    public MediaResource() {
        // Mask 63 marks all six parameters, giving three null URIs, no sprite sheet and two empty
        // lists.
        this(null, null, null, null, null, null, 63, null);
    }

    public MediaResource(@Nullable Uri coverImage, @Nullable Uri relation, @Nullable Uri multiTrack, @Nullable SpriteSheet spriteSheet, @NonNull List<LiveThumbnail> liveThumbnails, @NonNull List<MediaThumbnail> thumbnails) {
        // Only the lists are checked; the URIs and the sprite sheet may be null.
        Intrinsics.checkNotNullParameter(liveThumbnails, "liveThumbnails");
        Intrinsics.checkNotNullParameter(thumbnails, "thumbnails");
        this.coverImage = coverImage;
        this.relation = relation;
        this.multiTrack = multiTrack;
        this.sprite = spriteSheet;
        // Both lists are stored as passed, without a copy, so the getters return the caller's list
        // objects.
        this.liveThumbnails = liveThumbnails;
        this.thumbnails = thumbnails;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default.
    public MediaResource(Uri coverImage, Uri relation, Uri multiTrack, SpriteSheet spriteSheet, List liveThumbnails, List thumbnails, int mask, DefaultConstructorMarker marker) {
        // For example, mask 48 (bits 4 and 5) replaces both lists with empty ones and keeps the
        // four other arguments as passed.
        this((mask & 1) != 0 ? null : coverImage, (mask & 2) != 0 ? null : relation, (mask & 4) != 0 ? null : multiTrack, (mask & 8) != 0 ? null : spriteSheet, (mask & 16) != 0 ? CollectionsKt.emptyList() : liveThumbnails, (mask & 32) != 0 ? CollectionsKt.emptyList() : thumbnails);
    }

    /**
     * The componentN accessors follow constructor order (cover, relation, multi-track, sprite,
     * live thumbnails, thumbnails), not the order in which the fields are declared.
     */
    @Nullable
    public final Uri component1() {
        return this.coverImage;
    }

    @Nullable
    public final Uri component2() {
        return this.relation;
    }

    @Nullable
    public final Uri component3() {
        return this.multiTrack;
    }

    @Nullable
    public final SpriteSheet component4() {
        return this.sprite;
    }

    @NonNull
    public final List<LiveThumbnail> component5() {
        return this.liveThumbnails;
    }

    @NonNull
    public final List<MediaThumbnail> component6() {
        return this.thumbnails;
    }

    /**
     * Builds a new instance with the given values; the two lists must be non-null, as in the
     * constructor.
     */
    @NonNull
    public final MediaResource copy(@Nullable Uri coverImage, @Nullable Uri relation, @Nullable Uri multiTrack, @Nullable SpriteSheet spriteSheet, @NonNull List<LiveThumbnail> liveThumbnails, @NonNull List<MediaThumbnail> thumbnails) {
        Intrinsics.checkNotNullParameter(liveThumbnails, "liveThumbnails");
        Intrinsics.checkNotNullParameter(thumbnails, "thumbnails");
        return new MediaResource(coverImage, relation, multiTrack, spriteSheet, liveThumbnails, thumbnails);
    }

    @NonNull
    public String toString() {
        return "MediaResource(coverImage=" + this.coverImage + ", relation=" + this.relation + ", multiTrack=" + this.multiTrack + ", sprite=" + this.sprite + ", liveThumbnails=" + this.liveThumbnails + ", thumbnails=" + this.thumbnails + ")";
    }

    /**
     * Folds the fields in constructor order as result = (result + fieldHash) * 31, and thumbnails
     * is added last without a multiply. For a default instance the nulls add 0 and each empty list
     * hashes to 1, so the live list gives (0 + 1) * 31 = 31 and the final result is 31 + 1 = 32.
     */
    public int hashCode() {
        Uri coverImage = this.coverImage;
        int hash = 0;
        int result = (coverImage != null ? coverImage.hashCode() : 0) * 31;
        Uri relation = this.relation;
        result = (result + (relation != null ? relation.hashCode() : 0)) * 31;
        Uri multiTrack = this.multiTrack;
        result = (result + (multiTrack != null ? multiTrack.hashCode() : 0)) * 31;
        SpriteSheet spriteSheet = this.sprite;
        result = (result + (spriteSheet != null ? spriteSheet.hashCode() : 0)) * 31;
        List<LiveThumbnail> liveThumbnails = this.liveThumbnails;
        result = (result + (liveThumbnails != null ? liveThumbnails.hashCode() : 0)) * 31;
        List<MediaThumbnail> thumbnails = this.thumbnails;
        if (thumbnails != null) {
            hash = thumbnails.hashCode();
        }
        return result + hash;
    }

    /**
     * Identical references are equal at once. Otherwise all six fields must match, and the lists
     * are compared by their element-wise equals.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof MediaResource) {
                MediaResource mediaResource = (MediaResource) obj;
                if (Intrinsics.areEqual(this.coverImage, mediaResource.coverImage) && Intrinsics.areEqual(this.relation, mediaResource.relation) && Intrinsics.areEqual(this.multiTrack, mediaResource.multiTrack) && Intrinsics.areEqual(this.sprite, mediaResource.sprite) && Intrinsics.areEqual(this.liveThumbnails, mediaResource.liveThumbnails) && Intrinsics.areEqual(this.thumbnails, mediaResource.thumbnails)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Nullable
    public final Uri getCoverImage() {
        return this.coverImage;
    }

    @Nullable
    public final Uri getRelation() {
        return this.relation;
    }

    @Nullable
    public final Uri getMultiTrack() {
        return this.multiTrack;
    }

    @Nullable
    public final SpriteSheet getSprite() {
        return this.sprite;
    }

    @NonNull
    public final List<LiveThumbnail> getLiveThumbnails() {
        return this.liveThumbnails;
    }

    @NonNull
    public final List<MediaThumbnail> getThumbnails() {
        return this.thumbnails;
    }

    /**
     * A set bit keeps this instance's value for that argument. For example, mask 31 keeps the
     * first five fields and replaces only thumbnails.
     */
    public static MediaResource copy$default(MediaResource mediaResource, Uri coverImage, Uri relation, Uri multiTrack, SpriteSheet spriteSheet, List liveThumbnails, List thumbnails, int mask, Object unused) {
        return mediaResource.copy((mask & 1) != 0 ? mediaResource.coverImage : coverImage, (mask & 2) != 0 ? mediaResource.relation : relation, (mask & 4) != 0 ? mediaResource.multiTrack : multiTrack, (mask & 8) != 0 ? mediaResource.sprite : spriteSheet, (mask & 16) != 0 ? mediaResource.liveThumbnails : liveThumbnails, (mask & 32) != 0 ? mediaResource.thumbnails : thumbnails);
    }
}
