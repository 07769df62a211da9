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

/**
 * Video playback request. Id, title, description, cover URL and extras live in BaseRequest; the
 * rest are kept here. Only sourceUrl and autoplay can change after construction, so a copy takes
 * their values at the time it is made.
 */
public final class VideoRequest extends MediaSource {
    @Nullable
    private final String playlistId;
    @Nullable
    private final String channelId;
    @Nullable
    private final String title2;
    @Nullable
    private String sourceUrl;
    private boolean autoplay;
    private final int maxHeight;
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    private final int startSeconds;
    @Nullable
    private final String thumbnailUrl;
    @Nullable
    private final String subtitleUrl;
    private final boolean live;

    // Each set bit in the mask keeps the current value of that field instead of the passed one.
    public static VideoRequest copyWithDefaults$default(VideoRequest videoRequest, String str, String str2, String str3, String str4, String str5, boolean z10, int i10, ApiConfig.ApiStage apiStage, int i11, String str6, String str7, boolean z11, String str8, String str9, String str10, Map map, int i12, Object obj) {
        // Bit k stands for parameter k in order: 1 is the video id, 2 the playlist id, and so on
        // up to 32768 for extras. Title, description and cover URL fall back to the base getters.
        // Extras fall back to a new mutable map filled from the current one, so with that bit set
        // the copy does not share this instance's extras map.
        return videoRequest.copyAll((i12 & 1) != 0 ? videoRequest.getId() : str, (i12 & 2) != 0 ? videoRequest.playlistId : str2, (i12 & 4) != 0 ? videoRequest.channelId : str3, (i12 & 8) != 0 ? videoRequest.title2 : str4, (i12 & 16) != 0 ? videoRequest.sourceUrl : str5, (i12 & 32) != 0 ? videoRequest.autoplay : z10, (i12 & 64) != 0 ? videoRequest.maxHeight : i10, (i12 & 128) != 0 ? videoRequest.apiStage : apiStage, (i12 & 256) != 0 ? videoRequest.startSeconds : i11, (i12 & 512) != 0 ? videoRequest.thumbnailUrl : str6, (i12 & 1024) != 0 ? videoRequest.subtitleUrl : str7, (i12 & 2048) != 0 ? videoRequest.live : z11, (i12 & 4096) != 0 ? videoRequest.getTitle() : str8, (i12 & 8192) != 0 ? videoRequest.getDescription() : str9, (i12 & 16384) != 0 ? videoRequest.getCoverUrl() : str10, (i12 & 32768) != 0 ? MapsKt.toMutableMap(videoRequest.getExtras()) : map);
    }

    /**
     * Overload chain for Java callers. Each longer constructor fills one more leading parameter
     * and leaves the rest to their defaults.
     */
    @JvmOverloads
    public VideoRequest(@NotNull String videoId) {
        // 65534 is every bit but 1, so only the video id is kept and the other fifteen fields take
        // defaults. Each longer overload clears the next bit: 65532 keeps two parameters, 65528
        // keeps three, and so on down to 32768, which defaults only extras.
        this(videoId, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65534, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str) {
        this(videoId, str, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65532, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2) {
        this(videoId, str, str2, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65528, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3) {
        this(videoId, str, str2, str3, null, false, 0, null, 0, null, null, false, null, null, null, null, 65520, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
        this(videoId, str, str2, str3, str4, false, 0, null, 0, null, null, false, null, null, null, null, 65504, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10) {
        this(videoId, str, str2, str3, str4, z10, 0, null, 0, null, null, false, null, null, null, null, 65472, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10) {
        this(videoId, str, str2, str3, str4, z10, i10, null, 0, null, null, false, null, null, null, null, 65408, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, 0, null, null, false, null, null, null, null, 65280, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, null, null, false, null, null, null, null, 65024, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, null, false, null, null, null, null, 64512, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, str6, false, null, null, null, null, 63488, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6, boolean z11) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, str6, z11, null, null, null, null, 61440, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6, boolean z11, @Nullable String str7) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, str6, z11, str7, null, null, null, 57344, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6, boolean z11, @Nullable String str7, @Nullable String str8) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, str6, z11, str7, str8, null, null, 49152, null);
    }

    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6, boolean z11, @Nullable String str7, @Nullable String str8, @Nullable String str9) {
        this(videoId, str, str2, str3, str4, z10, i10, apiStage, i11, str5, str6, z11, str7, str8, str9, null, 32768, null);
    }

    /**
     * Every other constructor ends here. videoId, apiStage and extras must be non-null; a null
     * fails at once.
     */
    @JvmOverloads
    public VideoRequest(@NotNull String videoId, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z10, int i10, @NotNull ApiConfig.ApiStage apiStage, int i11, @Nullable String str5, @Nullable String str6, boolean z11, @Nullable String str7, @Nullable String str8, @Nullable String str9, @NotNull Map<String, Object> extras) {
        // Base mask 6 sets bits 2 and 4, so BaseRequest defaults its second and third parameters.
        // extra1, extra2 and extra3 go to the base, and the copy helpers read them back as title,
        // description and cover URL.
        super(videoId, null, null, extras, str7, str8, str9, 6, null);
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.playlistId = str;
        this.channelId = str2;
        this.title2 = str3;
        this.sourceUrl = str4;
        this.autoplay = z10;
        this.maxHeight = i10;
        this.apiStage = apiStage;
        this.startSeconds = i11;
        this.thumbnailUrl = str5;
        this.subtitleUrl = str6;
        this.live = z11;
    }

    // Each set bit in the mask replaces the passed value with that parameter's default.
    public VideoRequest(String str, String str2, String str3, String str4, String str5, boolean z10, int i10, ApiConfig.ApiStage apiStage, int i11, String str6, String str7, boolean z11, String str8, String str9, String str10, Map map, int i12, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults are worked out each time an object is built. maxHeight reads the current player
        // settings, subtitleUrl the current region code, and live the current playback flag, so
        // requests built at different times can differ. apiStage defaults to RELEASE and
        // startSeconds to 2. The video id has no default, and bit 1 is ignored here.
        this(str, (i12 & 2) != 0 ? null : str2, (i12 & 4) != 0 ? null : str3, (i12 & 8) != 0 ? null : str4, (i12 & 16) != 0 ? null : str5, (i12 & 32) != 0 ? false : z10, (i12 & 64) != 0 ? Player.INSTANCE.getSettings().getDefaultMaxHeight() : i10, (i12 & 128) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (i12 & 256) != 0 ? 2 : i11, (i12 & 512) != 0 ? null : str6, (i12 & 1024) != 0 ? JapanRegionKt.currentRegionCode() : str7, (i12 & 2048) != 0 ? PlaybackFlags.isLiveByDefault() : z11, (i12 & 4096) != 0 ? null : str8, (i12 & 8192) != 0 ? null : str9, (i12 & 16384) == 0 ? str10 : null, (i12 & 32768) != 0 ? new LinkedHashMap() : map);
    }

    /**
     * Copy helpers differ from the constructors: a parameter left out keeps this request's current
     * value, not the constructor default. Here 64512 sets bits 1024 through 32768, so subtitleUrl,
     * live, the three extras and extras are carried over.
     */
    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithThumbnailUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, null, false, null, null, null, null, 64512, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithSubtitleUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, false, null, null, null, null, 63488, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithLive(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, null, null, null, null, 61440, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra1(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, null, null, null, 57344, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra2(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, null, null, 49152, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithExtra3(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, thumbnailUrl, subtitleUrl, live, extra1, extra2, extra3, null, 32768, null);
    }

    /**
     * Builds the new request only from the values given. Nothing is read from this instance, and
     * the extras map is passed on as given.
     */
    @JvmOverloads
    @NotNull
    public final VideoRequest copyAll(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds, @Nullable String thumbnailUrl, @Nullable String subtitleUrl, boolean live, @Nullable String extra1, @Nullable String extra2, @Nullable String extra3, @NotNull Map<String, Object> extras) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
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
     * One of the two mutable fields. Copies made earlier keep the value they were made with.
     */
    public final void setSourceUrl(@Nullable String str) {
        this.sourceUrl = str;
    }

    public final void setAutoplay(boolean z10) {
        this.autoplay = z10;
    }

    /**
     * Mask 65535 sets all sixteen bits. Every field is carried over, including sourceUrl and
     * autoplay as they stand now, and extras is copied into a new map.
     */
    @JvmOverloads
    @NotNull
    public final VideoRequest copy() {
        return copyWithDefaults$default(this, null, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65535, null);
    }

    /**
     * 65534 replaces only the video id; everything else is carried over from this request.
     */
    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithVideoId(@NotNull String videoId) {
        return copyWithDefaults$default(this, videoId, null, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65534, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithPlaylistId(@NotNull String videoId, @Nullable String playlistId) {
        return copyWithDefaults$default(this, videoId, playlistId, null, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65532, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithChannelId(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, null, null, false, 0, null, 0, null, null, false, null, null, null, null, 65528, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithTitle(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, null, false, 0, null, 0, null, null, false, null, null, null, null, 65520, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithSourceUrl(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, false, 0, null, 0, null, null, false, null, null, null, null, 65504, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithAutoplay(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, 0, null, 0, null, null, false, null, null, null, null, 65472, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithMaxHeight(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, null, 0, null, null, false, null, null, null, null, 65408, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithApiStage(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage) {
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, 0, null, null, false, null, null, null, null, 65280, null);
    }

    @JvmOverloads
    @NotNull
    public final VideoRequest copyWithStartSeconds(@NotNull String videoId, @Nullable String playlistId, @Nullable String channelId, @Nullable String title, @Nullable String sourceUrl, boolean autoplay, int maxHeight, @NotNull ApiConfig.ApiStage apiStage, int startSeconds) {
        // 65024 sets bits 512 upward, so thumbnailUrl and every later field are carried over.
        return copyWithDefaults$default(this, videoId, playlistId, channelId, title, sourceUrl, autoplay, maxHeight, apiStage, startSeconds, null, null, false, null, null, null, null, 65024, null);
    }
}
