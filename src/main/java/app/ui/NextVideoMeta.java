package app.ui;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 렌더러에서 전달받은 Video 정보를 보존하기 위해 사용합니다.
 */
public final class NextVideoMeta {
    /**
     * Video의 제목을 가져옵니다.
     */
    private final @NotNull String title;

    /**
     * Video의 썸네일 이미지 URL을 가져옵니다.
     */
    private final @NotNull Uri thumbnailUrl;

    /**
     * 아웃스트림 광고인지 여부를 가져옵니다.
     */
    private final boolean outStreamAd;

    /**
     * 지정한 제목, 썸네일 이미지 URL, 아웃스트림 광고 여부를 갖는 {@code NextVideoMeta} 객체를 생성합니다.
     *
     * @param title         제목
     * @param thumbnailUrl  썸네일 이미지 URL
     * @param outStreamAd   아웃스트림 광고 여부
     * @see #copyMeta(String, Uri, boolean)
     */
    @JvmOverloads
    public NextVideoMeta(@NotNull String title,
                         @NotNull Uri thumbnailUrl,
                         boolean outStreamAd) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.outStreamAd = outStreamAd;
    }

    /**
     * @see #NextVideoMeta(String, Uri, boolean)
     */
    @JvmOverloads
    public NextVideoMeta() {
        // Mask 7 replaces all three arguments. The result has title "", Uri.EMPTY and outStreamAd
        // false, so hasContent returns false.
        this(null, null, false, 7, null);
    }

    /**
     * @see #NextVideoMeta(String, Uri, boolean)
     */
    @JvmOverloads
    public NextVideoMeta(@NotNull String title) {
        // Mask 6 defaults the thumbnail to Uri.EMPTY and outStreamAd to false.
        this(title, null, false, 6, null);
    }

    /**
     * @see #NextVideoMeta(String, Uri, boolean)
     */
    @JvmOverloads
    public NextVideoMeta(@NotNull String title, @NotNull Uri thumbnailUrl) {
        // Mask 4 defaults only outStreamAd to false.
        this(title, thumbnailUrl, false, 4, null);
    }

    /**
     * {@code mask}에 설정된 비트의 인자를 기본값으로 대치하여 객체를 생성합니다.
     */
    public NextVideoMeta(String title, Uri thumbnailUrl, boolean outStreamAd, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is title, bit 2 is thumbnailUrl and bit 4 is outStreamAd. A defaulted argument is
        // ignored even if a value was passed.
        this((mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? Uri.EMPTY : thumbnailUrl,
                (mask & 4) != 0 ? false : outStreamAd);
    }

    /**
     * @see #copyMeta(String, Uri, boolean)
     */
    public static /* synthetic */ NextVideoMeta copyMetaWithDefaults(
            NextVideoMeta meta,
            String title,
            Uri thumbnailUrl,
            boolean outStreamAd,
            int mask,
            Object obj) {
        // A set bit keeps this meta's current value instead. For example, mask 6 with title "x"
        // changes only the title.
        return meta.copyMeta(
                (mask & 1) != 0 ? meta.title : title,
                (mask & 2) != 0 ? meta.thumbnailUrl : thumbnailUrl,
                (mask & 4) != 0 ? meta.outStreamAd : outStreamAd);
    }

    /**
     * 제목 {@code title}, 이미지 {@code Uri}을 전달받은 속성으로 대치한 새로운 객체를 생성합니다.
     *
     * @param title         수정한 제목으로 대치할 제목
     * @param thumbnailUrl  수정한 이미지 URL로 대치할 이미지
     * @param outStreamAd   아웃스트림 광고 여부
     * @return 수정된 속성값을 적용한 새로운 {@code NextVideoMeta} 객체
     * @see #NextVideoMeta(String, Uri, boolean)
     */
    public @NotNull NextVideoMeta copyMeta(@NotNull String title, @NotNull Uri thumbnailUrl, boolean outStreamAd) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        return new NextVideoMeta(title, thumbnailUrl, outStreamAd);
    }

    /**
     * 제목이나 썸네일 이미지 URL이 설정되어 있는지 여부를 반환합니다.
     *
     * @return 표시할 값이 있으면 <Code>true</Code>, 그렇지 않으면 <Code>false</Code>
     */
    public boolean hasContent() {
        // An empty title together with Uri.EMPTY counts as having no content. outStreamAd is not
        // considered.
        return title.length() > 0 || !thumbnailUrl.equals(Uri.EMPTY);
    }

    /**
     * Video의 이미지 {@code Uri}를 반환합니다.
     *
     * @return Video의 이미지 {@code Uri}
     */
    public @NotNull Uri thumbnailUri() {
        return thumbnailUrl;
    }

    /**
     * 아웃스트림 광고 여부를 가져옵니다.
     *
     * @return 아웃스트림 광고이면 <Code>true</Code>, 아니면 <Code>false</Code>
     */
    public boolean isOutStream() {
        return outStreamAd;
    }

    /**
     * Video의 제목을 반환합니다.
     *
     * @return Video의 제목
     */
    public @NotNull String titleText() {
        return title;
    }

    /**
     * @see #titleText
     */
    public @NotNull String getTitle() {
        return title;
    }

    /**
     * @see #thumbnailUri
     */
    public @NotNull Uri getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * @see #isOutStream
     */
    public boolean isOutStreamAd() {
        return outStreamAd;
    }

    @Override
    public @NotNull String toString() {
        return "NextVideoMeta(title=" + title + ", thumbnailUrl=" + thumbnailUrl + ", isOutStreamAd=" + outStreamAd + ')';
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal metas hash alike.
        int result = title != null ? title.hashCode() : 0;
        result = result * 31 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = result * 31 + (outStreamAd ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any subclass instance passes the instanceof check, but the class is final, so only
        // NextVideoMeta matches.
        if (this == obj) return true;
        if (!(obj instanceof NextVideoMeta)) {
            return false;
        }
        NextVideoMeta other = (NextVideoMeta) obj;
        return Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(thumbnailUrl, other.thumbnailUrl)
                && outStreamAd == other.outStreamAd;
    }
}
