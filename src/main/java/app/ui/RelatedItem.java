package app.ui;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Value object for one related video. likeCount and adultContentDescription stay mutable after
 * construction.
 */
public final class RelatedItem {
    /**
     * 지정된 제목, 이미지 {@code Uri}, 재생 길이를 이용하여 {@code RelatedItem} 객체를 생성합니다.
     * <p>
     * <b>Note:</b> 이 생성자는 모든 속성값을 지정된 값으로 초기화합니다. {@code title}와 {@code thumbnailImageUrl}는 {@code null}일 수 없습니다.
     *
     * @param title             관련 Video 제목
     * @param thumbnailImageUrl 관련 Video의 썸네일 이미지 URL
     * @param duration          관련 Video의 재생 길이
     * @param playCount         관련 Video의 재생 수
     * @param likeCount         관련 Video의 좋아요 수
     */
    @JvmOverloads
    public RelatedItem(@NotNull String title,
                       @NotNull Uri thumbnailImageUrl,
                       long duration,
                       @Nullable String playCount,
                       @Nullable String likeCount,
                       @Nullable String adultContentDescription) {
        // Only title and thumbnailImageUrl are required. The three trailing strings may be null
        // when passed here directly.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnailImageUrl, "thumbnailImageUrl");
        this.title = title;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.duration = duration;
        this.playCount = playCount;
        this.likeCount = likeCount;
        this.adultContentDescription = adultContentDescription;
    }

    /**
     * @see #RelatedItem(String, Uri, long, String, String, String)
     */
    @JvmOverloads
    public RelatedItem(@NotNull String title, @NotNull Uri thumbnailImageUrl, long duration) {
        // Mask 56 (8+16+32) sets playCount, likeCount and adultContentDescription to "" and not
        // null, so this item is not equal to one built with explicit nulls.
        this(title, thumbnailImageUrl, duration, null, null, null, 56, null);
    }

    /**
     * @see #RelatedItem(String, Uri, long, String, String, String)
     */
    @JvmOverloads
    public RelatedItem(@NotNull String title, @NotNull Uri thumbnailImageUrl, long duration, @Nullable String playCount) {
        // Mask 48 (16+32) sets likeCount and adultContentDescription to "".
        this(title, thumbnailImageUrl, duration, playCount, null, null, 48, null);
    }

    /**
     * @see #RelatedItem(String, Uri, long, String, String, String)
     */
    @JvmOverloads
    public RelatedItem(@NotNull String title, @NotNull Uri thumbnailImageUrl, long duration, @Nullable String playCount, @Nullable String likeCount) {
        // Mask 32 sets only adultContentDescription to "".
        this(title, thumbnailImageUrl, duration, playCount, likeCount, null, 32, null);
    }

    /**
     * {@code mask}에 설정된 비트의 인자를 빈 문자열로 대치하여 객체를 생성합니다.
     */
    public RelatedItem(String title,
                       Uri thumbnailImageUrl,
                       long duration,
                       String playCount,
                       String likeCount,
                       String adultContentDescription,
                       int mask,
                       DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 are never applied here, because title, thumbnailImageUrl and duration
        // always come from the caller.
        this(title, thumbnailImageUrl, duration,
                (mask & 8) != 0 ? "" : playCount,
                (mask & 16) != 0 ? "" : likeCount,
                (mask & 32) != 0 ? "" : adultContentDescription);
    }

    /**
     * 관련 Video의 제목입니다.
     */
    private final @NotNull String title;

    /**
     * 관련 Video의 썸네일 이미지 URL입니다.
     */
    private final @NotNull Uri thumbnailImageUrl;

    /**
     * 관련 Video의 재생 길이입니다.
     */
    private final long duration;

    /**
     * 관련 Video의 재생 수입니다.
     */
    private final @Nullable String playCount;

    /**
     * 관련 Video의 좋아요 수입니다.
     */
    private @Nullable String likeCount;

    /**
     * 성인인증시 처리할 메세지.
     */
    private @Nullable String adultContentDescription;

    /**
     * {@code RelatedItem}의 {@code title}, {@code thumbnailImageUrl}, {@code duration}, {@code playCount}, {@code likeCount} 속성값을
     * 전달된 값으로 대치한 새로운 객체를 복사 생성합니다.
     *
     * @param title             수정한 제목으로 대치할 제목
     * @param thumbnailImageUrl 수정한 이미지 URL로 대치할 이미지
     * @param duration          수정한 duration 값으로 대치할 재생 길이
     * @param playCount         수정할 재생 수
     * @param likeCount         수정할 좋아요 수
     * @return 수정된 속성값을 적용한 새로운 {@code RelatedItem} 객체
     */
    public @NotNull RelatedItem copy(
            @NotNull String title,
            @NotNull Uri thumbnailImageUrl,
            long duration,
            @Nullable String playCount,
            @Nullable String likeCount,
            @Nullable String adultContentDescription) {
        // Always returns a new instance and leaves this item unchanged.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnailImageUrl, "thumbnailImageUrl");
        return new RelatedItem(title, thumbnailImageUrl, duration, playCount, likeCount, adultContentDescription);
    }

    /**
     * @see #copy(String, Uri, long, String, String, String)
     */
    public static /* synthetic */ RelatedItem copyWithDefaults(
            RelatedItem relatedItem,
            String title,
            Uri thumbnailImageUrl,
            long duration,
            String playCount,
            String likeCount,
            String adultContentDescription,
            int mask,
            Object obj) {
        // Bits 1 to 32 map in order to the six parameters. A set bit keeps this item's current
        // value, so mask 63 copies it unchanged.
        return relatedItem.copy(
                (mask & 1) != 0 ? relatedItem.title : title,
                (mask & 2) != 0 ? relatedItem.thumbnailImageUrl : thumbnailImageUrl,
                (mask & 4) != 0 ? relatedItem.duration : duration,
                (mask & 8) != 0 ? relatedItem.playCount : playCount,
                (mask & 16) != 0 ? relatedItem.likeCount : likeCount,
                (mask & 32) != 0 ? relatedItem.adultContentDescription : adultContentDescription);
    }

    /**
     * 관련 Video의 제목을 반환합니다.
     *
     * @return 관련 Video의 제목
     */
    public @NotNull String getTitleValue() {
        return title;
    }

    /**
     * 관련 Video의 이미지 URL을 반환합니다.
     *
     * @return 관련 Video의 이미지 URL
     */
    public @NotNull Uri getThumbnailUrlValue() {
        return thumbnailImageUrl;
    }

    /**
     * 관련 Video의 재생 길이를 반환합니다.
     *
     * @return 관련 Video의 재생 길이
     */
    public long getDurationValue() {
        return duration;
    }

    /**
     * 관련 Video의 재생 수를 반환합니다.
     *
     * @return 관련 Video의 재생 수
     */
    public @Nullable String getPlayCountValue() {
        return playCount;
    }

    /**
     * 관련 Video의 좋아요 수를 반환합니다.
     *
     * @return 관련 Video의 좋아요 수
     */
    public @Nullable String getLikeCountValue() {
        return likeCount;
    }

    /**
     * 관련 Video의 성인 인증 동의 메세지를 반환합니다.
     *
     * @return 관련 Video의 성인 인증 동의 메세지
     */
    public @Nullable String getAdultDescription() {
        return adultContentDescription;
    }

    /**
     * 관련 Video의 좋아요 수를 설정합니다.
     */
    public void setLikeCount(@Nullable String likeCount) {
        // likeCount takes part in equals and hashCode. Changing it while the item sits in a
        // hash-based collection breaks lookup.
        this.likeCount = likeCount;
    }

    /**
     * 관련 Video의 성인인증 동의 메세지를 설정합니다.
     */
    public void setAdultContentDescription(@Nullable String adultContentDescription) {
        // Also part of equals and hashCode, with the same caution as setLikeCount.
        this.adultContentDescription = adultContentDescription;
    }

    /**
     * @see #getTitleValue
     */
    public @NotNull String getTitle() {
        return title;
    }

    /**
     * @see #getThumbnailUrlValue
     */
    public @NotNull Uri getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * @see #getDurationValue
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @see #getPlayCountValue
     */
    public @Nullable String getPlayCount() {
        return playCount;
    }

    /**
     * @see #getLikeCountValue
     */
    public @Nullable String getLikeCount() {
        return likeCount;
    }

    /**
     * @see #getAdultDescription
     */
    public @Nullable String getAdultContentDescription() {
        return adultContentDescription;
    }

    @Override
    public @NotNull String toString() {
        return "RelatedItem(title=" + title + ", thumbnailImageUrl=" + thumbnailImageUrl + ", duration=" + duration + ", playCount=" + playCount + ", likeCount=" + likeCount + ", adultContentDescription=" + adultContentDescription + ')';
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = result * 31 + (thumbnailImageUrl != null ? thumbnailImageUrl.hashCode() : 0);
        // Same as Long.hashCode, which folds the upper and lower 32 bits together.
        result = result * 31 + Long.valueOf(duration).hashCode();
        result = result * 31 + (playCount != null ? playCount.hashCode() : 0);
        result = result * 31 + (likeCount != null ? likeCount.hashCode() : 0);
        result = result * 31 + (adultContentDescription != null ? adultContentDescription.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RelatedItem)) {
            return false;
        }
        RelatedItem item = (RelatedItem) other;
        // All six fields must match, and "" and null count as different values.
        return Intrinsics.areEqual(title, item.title)
                && Intrinsics.areEqual(thumbnailImageUrl, item.thumbnailImageUrl)
                && duration == item.duration
                && Intrinsics.areEqual(playCount, item.playCount)
                && Intrinsics.areEqual(likeCount, item.likeCount)
                && Intrinsics.areEqual(adultContentDescription, item.adultContentDescription);
    }
}
