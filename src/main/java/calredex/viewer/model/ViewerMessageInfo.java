/*
 * Mutable holder of a viewer message's texts and URLs, plus a timestamp that starts at -1. Every
 * string field starts as an empty string. Title and subtitle are non-null, and their setters
 * reject null. The other string setters accept null, and their getters turn a stored null back
 * into "", so none of those getters returns null despite the @Nullable annotation. Nothing ties
 * the fields together, and callers may set them in any order.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 기타 메세지 정보
 */
public final class ViewerMessageInfo {
    /**
     * -1 means not yet set. setTimestamp accepts any long without checking it.
     */
    private long timestamp = -1;

    @NotNull
    private String title = "";

    @NotNull
    private String subtitle = "";

    @Nullable
    private String message = "";

    @Nullable
    private String buttonText = "";

    @Nullable
    private String imageUrl = "";

    @Nullable
    private String linkUrl = "";

    @Nullable
    private String thumbnailUrl = "";

    @Nullable
    private String videoUrl = "";

    @Nullable
    private String profileImageUrl = "";

    @Nullable
    private String description = "";

    @Nullable
    private String badgeText = "";

    @Nullable
    private String category = "";

    @Nullable
    private String iconUrl = "";

    @Nullable
    private String extraInfo = "";

    public final @Nullable
    String getButtonText() {
        // A null stored by setButtonText reads back as "". For example, setButtonText(null)
        // followed by getButtonText() returns an empty string.
        String btnText = this.buttonText;
        return btnText != null ? btnText : "";
    }

    @Nullable
    public final String getExtraInfo() {
        String exraInfo = this.extraInfo;
        return exraInfo != null ? exraInfo : "";
    }

    @Nullable
    public final String getLinkUrl() {
        String linkUrl = this.linkUrl;
        return linkUrl != null ? linkUrl : "";
    }

    @Nullable
    public final String getMessage() {
        String msg = this.message;
        return msg != null ? msg : "";
    }

    @Nullable
    public final String getVideoUrl() {
        String videoUrl = this.videoUrl;
        return videoUrl != null ? videoUrl : "";
    }

    @Nullable
    public final String getCategory() {
        String cat = this.category;
        return cat != null ? cat : "";
    }

    /**
     * Returned as stored with no fallback, because setSubtitle never lets null in.
     */
    public final @NotNull
    String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getBadgeText() {
        String badgeTxt = this.badgeText;
        return badgeTxt != null ? badgeTxt : "";
    }

    @Nullable
    public final String getDescription() {
        String desc = this.description;
        return desc != null ? desc : "";
    }

    @Nullable
    public final String getProfileImageUrl() {
        String profileImgUrl = this.profileImageUrl;
        return profileImgUrl != null ? profileImgUrl : "";
    }

    /**
     * Returned directly, because setTitle rejects null and the initial value is "".
     */
    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getImageUrl() {
        String imgUrl = this.imageUrl;
        return imgUrl != null ? imgUrl : "";
    }

    @Nullable
    public final String getIconUrl() {
        String iconUrl = this.iconUrl;
        return iconUrl != null ? iconUrl : "";
    }

    @Nullable
    public final String getThumbnailUrl() {
        String thumbnailUrl = this.thumbnailUrl;
        return thumbnailUrl != null ? thumbnailUrl : "";
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTitle(@NotNull String str) {
        // Throws on null, which keeps the non-null contract getTitle relies on.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setSubtitle(@NotNull String str) {
        // Throws on null, like setTitle, so getSubtitle can skip a fallback.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.subtitle = str;
    }

    /**
     * Stores null as given, and getExtraInfo supplies "" when the value is read.
     */
    public final void setExtraInfo(@Nullable String str) {
        this.extraInfo = str;
    }

    public final void setLinkUrl(@Nullable String str) {
        this.linkUrl = str;
    }

    public final void setVideoUrl(@Nullable String str) {
        this.videoUrl = str;
    }

    public final void setCategory(@Nullable String str) {
        this.category = str;
    }

    public final void setBadgeText(@Nullable String str) {
        this.badgeText = str;
    }

    public final void setDescription(@Nullable String str) {
        this.description = str;
    }

    public final void setProfileImageUrl(@Nullable String str) {
        this.profileImageUrl = str;
    }

    public final void setImageUrl(@Nullable String str) {
        this.imageUrl = str;
    }

    public final void setIconUrl(@Nullable String str) {
        this.iconUrl = str;
    }

    public final void setThumbnailUrl(@Nullable String str) {
        this.thumbnailUrl = str;
    }

    /**
     * No range check: a caller may set -1 again, or any other value.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Null is kept in the field, and getMessage turns it into "" when it is read.
     */
    public final void setMessage(@Nullable String str) {
        this.message = str;
    }

    /**
     * Null is stored as is, and getButtonText maps it to "".
     */
    public final void setButtonText(@Nullable String str) {
        this.buttonText = str;
    }
}
