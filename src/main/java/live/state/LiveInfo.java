package live.state;

import app.lounge.LoungeFeatureToggle;
import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A broadcast as the viewer's API answers it (v1/broadcast/{id}, read by Gson): its id and title,
 * the playback it plays, its session status and the panel state that can blind it.
 */
public final class LiveInfo implements LoungeFeatureToggle {
    private final long id;
    @Nullable private final String title;
    @Nullable private final String playback;
    @Nullable private final CalreDexSessionStatus sessionStatus;
    @Nullable private final PanelState panelState;
    @Nullable private Long groupId;
    /** How many watch the broadcast (the replay overlay's top badge). */
    @Nullable private Long viewerCount;
    @Nullable private Long durationMillis;
    /** The replay's video (its HLS address is asked by this id); vodReady: the video can be played. */
    @Nullable private String vid;
    private boolean vodReady;
    /** The broadcast ended but its replay is still being made; timeMachineEnabled: it plays meanwhile through the live time machine. */
    private boolean replayPreparing;
    private boolean timeMachineEnabled;
    @Nullable private String channelName;
    @Nullable private String statUniqueId;
    @Nullable private Boolean hasBrandDay;
    @Nullable private String brandDayUrl;
    @Nullable private Boolean isLandscapeVideo;
    private boolean forcePortrait;
    @Nullable private String standbyImage;
    @Nullable private String description;
    /** The broadcast's channel (the socket and polling channel of the live page). */
    @Nullable private String channelId;
    /** The broadcast's pinned notice and whether the live page shows it. */
    private boolean noticeEnabled;
    @Nullable private String noticeText;
    /** The broadcast's flag (a label over the player) and whether it shows. */
    @Nullable private Boolean flagEnabled;
    @Nullable private String flagText;
    /** When the broadcast is planned to start (a server date). */
    @Nullable private String expectedStartDate;
    /** A restricted broadcast plays a standby video instead ([standbyVideoId]). */
    private boolean standbyPlayerEnabled;
    @Nullable private String standbyVideoId;
    /** Where the viewer goes instead of this broadcast (needRedirectLive), and the page of an ended broadcast. */
    @Nullable private String redirectUrl;
    @Nullable private String broadcastEndUrl;
    private boolean needRedirectLive;
    /** The broadcast has a replay to watch. */
    private boolean hasReplay;
    /** The broadcast's logo image. */
    @Nullable private String logoUrl;
    /** The broadcast's promotion (event) banner setting. */
    @Nullable private BannerInfo bannerInfo;
    // The broadcaster (channel) an alarm prompt shows: nickname, profile image, end page; a smart-store seller.
    @Nullable private String nickname;
    @Nullable private String profileUrl;
    @Nullable private String broadcasterEndUrl;
    private boolean isSmartStore;
    /** The broadcast has a lounge (its page's lounge banner asks it then). */
    private boolean loungeEnabled;
    /** The broadcast's page that a share hands on (the replay more menu adds its share marks to it). */
    @Nullable private String shareUrl;
    /** The broadcast's products (the live product panel's list), and an external (solution) service's own products. */
    @Nullable private java.util.List<product.CalreDexProductResult> products;
    @Nullable private java.util.List<product.ExternalProduct> externalProducts;
    /** The broadcast sells now: its product panel shows from one product on (else from two). */
    private boolean sellingEnabled;

    public LiveInfo(long id, @Nullable String title, @Nullable String playback, @Nullable CalreDexSessionStatus sessionStatus, @Nullable PanelState panelState) {
        this.id = id;
        this.title = title;
        this.playback = playback;
        this.sessionStatus = sessionStatus;
        this.panelState = panelState;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getPlayback() {
        return playback;
    }

    @Nullable
    public final CalreDexSessionStatus getSessionStatus() {
        return sessionStatus;
    }

    @Nullable
    public final PanelState getPanelState() {
        return panelState;
    }

    @Nullable
    public final Long getViewerCount() {
        return viewerCount;
    }

    /** The broadcast's group (0 or none: not in a group). */
    @Nullable
    public final Long getGroupId() {
        return groupId;
    }

    /** The watching-time (DT) polling period the server asks for, in milliseconds. */
    @Nullable
    public final Long getDurationMillis() {
        return durationMillis;
    }

    @Nullable
    public final String getVid() {
        return vid;
    }

    public final boolean isVodReady() {
        return vodReady;
    }

    public final boolean isReplayPreparing() {
        return replayPreparing;
    }

    public final boolean isTimeMachineEnabled() {
        return timeMachineEnabled;
    }

    @Nullable
    public final String getChannelName() {
        return channelName;
    }

    /** The id the statistics (PV, DT) count this watch under. */
    @Nullable
    public final String getStatUniqueId() {
        return statUniqueId;
    }

    @Nullable
    public final Boolean getHasBrandDay() {
        return hasBrandDay;
    }

    @Nullable
    public final String getBrandDayUrl() {
        return brandDayUrl;
    }

    @Nullable
    public final Boolean getIsLandscapeVideo() {
        return isLandscapeVideo;
    }

    public final boolean isForcePortrait() {
        return forcePortrait;
    }

    @Nullable
    public final String getStandbyImage() {
        return standbyImage;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    public final boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    @Nullable
    public final String getNoticeText() {
        return noticeText;
    }

    @Nullable
    public final Boolean isFlagEnabled() {
        return flagEnabled;
    }

    @Nullable
    public final String getFlagText() {
        return flagText;
    }

    @Nullable
    public final String getExpectedStartDate() {
        return expectedStartDate;
    }

    public final boolean isStandbyPlayerEnabled() {
        return standbyPlayerEnabled;
    }

    @Nullable
    public final String getStandbyVideoId() {
        return standbyVideoId;
    }

    @Nullable
    public final String getRedirectUrl() {
        return redirectUrl;
    }

    @Nullable
    public final String getBroadcastEndUrl() {
        return broadcastEndUrl;
    }

    public final boolean getNeedRedirectLive() {
        return needRedirectLive;
    }

    public final boolean getHasReplay() {
        return hasReplay;
    }

    @Nullable
    public final String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public final BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getProfileUrl() {
        return profileUrl;
    }

    @Nullable
    public final String getBroadcasterEndUrl() {
        return broadcasterEndUrl;
    }

    /** The broadcast's lounge is on (the lounge's feature toggle). */
    @Override
    public boolean isEnabled() {
        return loungeEnabled;
    }

    @Nullable
    public final String shareBaseUrl() {
        return shareUrl;
    }

    public final boolean isSmartStore() {
        return isSmartStore;
    }

    /** Whether the broadcast shows an event banner. */
    public static final class BannerInfo {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Nullable
    public final java.util.List<product.CalreDexProductResult> getProducts() {
        return products;
    }

    /** An external (solution) service's own products. */
    @Nullable
    public final java.util.List<product.ExternalProduct> getExternalProducts() {
        return externalProducts;
    }

    /** The external service's products as product rows read them (CalreDexProductResult.fromExternalProductResult). */
    @Nullable
    public final java.util.List<product.CalreDexProductResult> getJalvoVanProducts() {
        if (externalProducts == null) {
            return null;
        }
        java.util.List<product.CalreDexProductResult> list = new java.util.ArrayList<>(externalProducts.size());
        for (product.ExternalProduct external : externalProducts) {
            list.add(product.CalreDexProductResult.companion.fromExternalProductResult(external));
        }
        return list;
    }

    /** The products the panel shows: the external service's own on a solution viewer, else the broadcast's. */
    @Nullable
    public final java.util.List<shortform.ShortFormProduct> getShortFormProducts() {
        java.util.List<product.CalreDexProductResult> list =
                com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose()
                        ? getJalvoVanProducts() : products;
        return list == null ? null : new java.util.ArrayList<>(list);
    }

    /** The products the live product strip rolls through (the ones it shows). */
    @NotNull
    public final java.util.List<shortform.ShortFormProduct> getPromotionList() {
        java.util.List<shortform.ShortFormProduct> list = getShortFormProducts();
        return list == null ? java.util.Collections.emptyList() : list;
    }

    public final boolean isSellingEnabled() {
        return sellingEnabled;
    }

    /** This broadcast in another session status; every other value kept. */
    @NotNull
    public final LiveInfo copyWithStatus(@Nullable CalreDexSessionStatus status) {
        return copyOf(playback, status);
    }

    /** This broadcast with another playback (the replay's HLS answer); every other value kept. */
    @NotNull
    public final LiveInfo copyWithPlayback(@Nullable String playback) {
        return copyOf(playback, sessionStatus);
    }

    // The names the overlay PIP view model reads (app.live.api.OverlayPipViewModel).

    /** The broadcast's video plays in its status (STANDBY, ONAIR, TEMPORARY, END). */
    public final boolean isPlayable() {
        return sessionStatus != null && sessionStatus.isNormalStatus();
    }

    public final boolean isBlind() {
        return sessionStatus != null && sessionStatus.isBlind();
    }

    public final boolean isEnded() {
        return sessionStatus != null && sessionStatus.isEnded();
    }

    public final boolean hasPreviewVideo() {
        return standbyPlayerEnabled && standbyVideoId != null && !standbyVideoId.trim().isEmpty();
    }

    /** A redirect URL that opens as a web page (not a move to another live). */
    public final boolean needShowWebView(@Nullable String url) {
        return url != null && !url.trim().isEmpty() && !needRedirectLive;
    }

    /** The server moves the viewer to another live (the redirect URL names it). */
    public final boolean isChangeLiveByRequestInfo() {
        return needRedirectLive && redirectUrl != null && !redirectUrl.trim().isEmpty();
    }

    /**
     * This broadcast updated by a socket event's live info: the event's status and playback win when
     * it has them; everything else stays.
     */
    @NotNull
    public final LiveInfo updateWith(@NotNull LiveInfo event) {
        return copyOf(event.playback != null ? event.playback : playback,
                event.sessionStatus != null ? event.sessionStatus : sessionStatus);
    }

    @NotNull
    private LiveInfo copyOf(@Nullable String playback, @Nullable CalreDexSessionStatus status) {
        LiveInfo copy = new LiveInfo(id, title, playback, status, panelState);
        copy.groupId = groupId;
        copy.viewerCount = viewerCount;
        copy.durationMillis = durationMillis;
        copy.vid = vid;
        copy.vodReady = vodReady;
        copy.replayPreparing = replayPreparing;
        copy.timeMachineEnabled = timeMachineEnabled;
        copy.channelName = channelName;
        copy.statUniqueId = statUniqueId;
        copy.hasBrandDay = hasBrandDay;
        copy.brandDayUrl = brandDayUrl;
        copy.isLandscapeVideo = isLandscapeVideo;
        copy.forcePortrait = forcePortrait;
        copy.standbyImage = standbyImage;
        copy.description = description;
        copy.channelId = channelId;
        copy.noticeEnabled = noticeEnabled;
        copy.noticeText = noticeText;
        copy.flagEnabled = flagEnabled;
        copy.flagText = flagText;
        copy.expectedStartDate = expectedStartDate;
        copy.standbyPlayerEnabled = standbyPlayerEnabled;
        copy.standbyVideoId = standbyVideoId;
        copy.redirectUrl = redirectUrl;
        copy.broadcastEndUrl = broadcastEndUrl;
        copy.needRedirectLive = needRedirectLive;
        copy.hasReplay = hasReplay;
        copy.logoUrl = logoUrl;
        copy.bannerInfo = bannerInfo;
        copy.nickname = nickname;
        copy.profileUrl = profileUrl;
        copy.broadcasterEndUrl = broadcasterEndUrl;
        copy.isSmartStore = isSmartStore;
        copy.products = products;
        copy.externalProducts = externalProducts;
        copy.sellingEnabled = sellingEnabled;
        copy.loungeEnabled = loungeEnabled;
        copy.shareUrl = shareUrl;
        return copy;
    }
}
