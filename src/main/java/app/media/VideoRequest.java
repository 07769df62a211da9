/*
 * Describes one video request, and only sourceUrl and autoplay can change after construction.
 * Overloaded constructors emulate default arguments: each passes a bitmask to the marker
 * constructor, which replaces every flagged argument with its default before calling the full
 * constructor. Copy methods go through copyWithDefaults$default instead, where a set bit means
 * keep this object's current value, not use the default. The bits are 1 videoId, 2 playlistId, 4
 * channelId, 8 title, 16 sourceUrl, 32 autoplay, 64 maxHeight, 128 apiStage, 256 startSeconds, 512
 * thumbnailUrl, 1024 subtitleUrl, 2048 live, 4096 to 16384 the three extra strings, and 32768
 * extras.
 */
package app.media;

import app.config.PlaybackFlags;
import app.player.Player;
import app.util.JapanRegionKt;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoRequest extends MediaSource {
    @Nullable
    private final String playlistId;
    @Nullable
    private final String channelId;
    /**
     * Holds the fourth constructor argument. The parent's title instead receives extra1, which
     * copy reads back through getTitle.
     */
    @Nullable
    private final String title2;
    /**
     * Mutable through setSourceUrl, so a copy made earlier keeps whatever value it had at copy
     * time.
     */
    @Nullable
    private String sourceUrl;
    private boolean autoplay;
    /**
     * When defaulted, this is read from the Player settings at construction time, so requests
     * built at different times can get different values.
     */
    private final int maxHeight;
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    /**
     * Defaults to 2 when its mask bit is set.
     */
    private final int startSeconds;
    @Nullable
    private final String thumbnailUrl;
    /**
     * When defaulted, this takes currentRegionCode() rather than null.
     */
    @Nullable
    private final String subtitleUrl;
    /**
     * When defaulted, this takes PlaybackFlags.isLiveByDefault() at construction time.
     */
    private final boolean live;

    // Each set bit in the mask keeps the current value of that field instead of the passed one.
    public static VideoRequest copyWithDefaults$default(VideoRequest videoRequest, String videoId, String playlistId, String channelId, String title, String sourceUrl, boolean autoplay, int maxHeight, ApiConfig.ApiStage apiStage, int startSeconds, String thumbnailUrl, String subtitleUrl, boolean live, String extra1, String extra2, String extra3, Map map, int mask, Object obj) {
        // videoId is kept through getId, the extra strings through getTitle, getDescription and
        // getCoverUrl, and extras through toMutableMap, so the copy gets its own map. Example:
        // mask 64512 takes videoId through thumbnailUrl from the arguments and keeps the rest.
        return videoRequest.copyAll((mask & 1) != 0 ? videoRequest.getId() : videoId, (mask & 2) != 0 ? videoRequest.playlistId : playlistId, (mask & 4) != 0 ? videoRequest.channelId : channelId, (mask & 8) != 0 ? videoRequest.title2 : title, (mask & 16) != 0 ? videoRequest.sourceUrl : sourceUrl, (mask & 32) != 0 ? videoRequest.autoplay : autoplay, (mask & 64) != 0 ? videoRequest.maxHeight : maxHeight, (mask & 128) != 0 ? videoRequest.apiStage : apiStage, (mask & 256) != 0 ? videoRequest.startSeconds : startSeconds, (mask & 512) != 0 ? videoRequest.thumbnailUrl : thumbnailUrl, (mask & 1024) != 0 ? videoRequest.subtitleUrl : subtitleUrl, (mask & 2048) != 0 ? videoRequest.live : live, (mask & 4096) != 0 ? videoRequest.getTitle() : extra1, (mask & 8192) != 0 ? videoRequest.getDescription() : extra2, (mask & 16384) != 0 ? videoRequest.getCoverUrl() : extra3, (mask & 32768) != 0 ? MapsKt.toMutableMap(videoRequest.getExtras()) : map);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId) {
        // 65534 sets every bit except 1, so every field but videoId gets its default.
        this(videoId, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65534, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId) {
        // 65532 clears bits 1 and 2, so videoId and playlistId are used as given and everything
        // from channelId on defaults.
        this(videoId, playlistId, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65532, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId) {
        // 65528 defaults everything from title on, e.g. title null, autoplay false, apiStage
        // RELEASE, startSeconds 2.
        this(videoId, playlistId, channelId, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65528, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title) {
        // 65520 leaves the first four as given; sourceUrl onward defaults.
        this(videoId, playlistId, channelId, title, null, false, 0, null, 0, null, null, false, null, null, null, null, 65520, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl) {
        // 65504 defaults autoplay to false and everything after it.
        this(videoId, playlistId, channelId, title, sourceUrl, false, 0, null, 0, null, null, false, null, null, null, null, 65504, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay) {
        // 65472 makes maxHeight come from the Player settings, along with the later defaults.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, 0, null, 0, null, null, false, null, null, null, null, 65472, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight) {
        // 65408 sets apiStage to RELEASE and startSeconds to 2, with the later fields defaulted
        // too.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, null, 0, null, null, false, null, null, null, null, 65408, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage) {
        // 65280 leaves apiStage as given; startSeconds becomes 2 and the rest default.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, 0, null, null, false, null, null, null, null, 65280, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds) {
        // 65024 defaults thumbnailUrl to null, subtitleUrl to the region code and live to
        // PlaybackFlags.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, null, null, false, null, null, null, null, 65024, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl) {
        // 64512 leaves only subtitleUrl, live, the extra strings and extras to their defaults.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, null, false, null, null, null, null, 64512, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl) {
        // 63488 keeps subtitleUrl as given; live comes from PlaybackFlags.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, false, null, null, null, null, 63488, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live) {
        // 61440 sets bits 4096 to 32768, so only the three extra strings and extras default.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, null, null, null, null, 61440, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1) {
        // 57344 makes extra2 and extra3 null and extras a new empty map.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, null, null, null, 57344, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2) {
        // 49152 defaults only extra3 and extras.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, null, null, 49152, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3) {
        // 32768 defaults only extras, giving each request its own new LinkedHashMap, so no two
        // defaulted requests share one map.
        this(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, extra3, null, 32768, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3, @NotNull Map<String, Object> extras) {
        // videoId, extras and the three extra strings go to the parent; copyWithDefaults$default
        // later reads them back through getId, getExtras, getTitle, getDescription and
        // getCoverUrl.
        super(videoId, null, null, extras, extra1, extra2, extra3, 6, null);
        // These checks come after super because the parent call must be the first statement.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.playlistId = playlistId;
        this.channelId = channelId;
        this.title2 = title;
        this.sourceUrl = sourceUrl;
        this.autoplay = autoplay;
        this.maxHeight = maxHeight;
        this.apiStage = apiStage;
        this.startSeconds = startSeconds;
        this.thumbnailUrl = thumbnailUrl;
        this.subtitleUrl = subtitleUrl;
        this.live = live;
    }

    // Each set bit in the mask replaces the passed value with that parameter's default.
    public VideoRequest(String videoId, String playlistId, String channelId, String title, String sourceUrl, boolean autoplay, int maxHeight, ApiConfig.ApiStage apiStage, int startSeconds, String thumbnailUrl, String subtitleUrl, boolean live, String extra1, String extra2, String extra3, Map map, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is never tested, so videoId always comes from the argument. The extra3 test uses
        // == 0 with the branches swapped, which has the same effect. Example: mask 65520 keeps
        // playlistId, channelId and title, and sets sourceUrl to null, maxHeight from the settings
        // and startSeconds to 2.
        this(videoId, (mask & 2) != 0 ? null : playlistId, (mask & 4) != 0 ? null : channelId, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : sourceUrl, (mask & 32) != 0 ? false : autoplay, (mask & 64) != 0 ? Player.INSTANCE.getSettings().getDefaultMaxHeight() : maxHeight, (mask & 128) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 256) != 0 ? 2 : startSeconds, (mask & 512) != 0 ? null : thumbnailUrl, (mask & 1024) != 0 ? JapanRegionKt.currentRegionCode() : subtitleUrl, (mask & 2048) != 0 ? PlaybackFlags.isLiveByDefault() : live, (mask & 4096) != 0 ? null : extra1, (mask & 8192) != 0 ? null : extra2, (mask & 16384) == 0 ? extra3 : null, (mask & 32768) != 0 ? new LinkedHashMap() : map);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithThumbnailUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl) {
        // 64512 takes videoId through thumbnailUrl from the arguments, and keeps this request's
        // subtitleUrl, live, extra strings and extras instead of defaulting them.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, null, false, null, null, null, null, 64512, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithSubtitleUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl) {
        // 63488 keeps live, the extra strings and extras from this request.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, false, null, null, null, null, 63488, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithLive(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live) {
        // 61440 keeps only the three extra strings and extras from this request.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, null, null, null, null, 61440, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra1(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1) {
        // 57344 keeps extra2, extra3 and extras from this request.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, null, null, null, 57344, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra2(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2) {
        // 49152 keeps extra3 and extras from this request.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, null, null, 49152, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra3(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3) {
        // 32768 keeps only extras, as a fresh mutable copy of this request's map.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, extra3, null, 32768, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyAll(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3, @NotNull Map<String, Object> extras) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // The full constructor applies no defaults, so every field comes from the arguments
        // exactly as resolved by the caller.
        return new VideoRequest(videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, extra3, extras);
    }

    @Nullable
    public final String getPlaylistId() {
        return this.playlistId;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    public final boolean isLive() {
        return this.live;
    }

    @Nullable
    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    @Nullable
    public final String getSubtitleUrl() {
        return this.subtitleUrl;
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    @Nullable
    public final String getTitle2() {
        return this.title2;
    }

    public final int getStartSeconds() {
        return this.startSeconds;
    }

    public final boolean isAutoplay() {
        return this.autoplay;
    }

    /**
     * Changes here affect only this instance; copies made earlier don't see them.
     */
    public final void setSourceUrl(@Nullable String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * 65535 sets every bit, so all values are kept. Only extras becomes a new map; the other
     * values are passed through as they are.
     */
    @JvmOverloads
    @NotNull
    public final VideoRequest copy() {
        return copyWithDefaults$default(this, null, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65535, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithVideoId(@NotNull String videoId) {
        // 65534 replaces only videoId and keeps every other field of this request.
        return copyWithDefaults$default(this, videoId, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65534, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithPlaylistId(@NotNull String videoId, @Nullable String playlistId) {
        // 65532 replaces videoId and playlistId and keeps the rest.
        return copyWithDefaults$default(this, videoId, playlistId, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65532, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithChannelId(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId) {
        // 65528 replaces the first three fields and keeps title onward.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65528, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithTitle(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title) {
        // 65520 replaces up to title and keeps sourceUrl onward from this request.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, null, false, 0, null, 0, null, null, false, null, null, null, null, 65520, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithSourceUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl) {
        // 65504 replaces up to sourceUrl; autoplay and later fields are kept.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, false, 0, null, 0, null, null, false, null, null, null, null, 65504, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithAutoplay(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay) {
        // 65472 replaces up to autoplay and keeps maxHeight onward.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, 0, null, 0, null, null, false, null, null, null, null, 65472, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithMaxHeight(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight) {
        // 65408 replaces up to maxHeight and keeps apiStage, startSeconds and the later fields.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, null, 0, null, null, false, null, null, null, null, 65408, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithApiStage(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage) {
        // 65280 replaces up to apiStage and keeps startSeconds onward.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, 0, null, null, false, null, null, null, null, 65280, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithStartSeconds(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds) {
        // 65024 replaces up to startSeconds and keeps thumbnailUrl, subtitleUrl, live, the extra
        // strings and extras.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, null, null, false, null, null, null, null, 65024, null);
    }
}
