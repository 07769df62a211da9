package grouplive;

/**
 * A broadcast group with the broadcast asked for (GET v1/broadcast-group/{id}?broadcastId=,
 * CalreDexViewerLiveApi.requestGroupLiveInfo), read from JSON by Gson. It has the
 * members its readers read.
 */
public final class GroupLiveInfo {
    /** The group's broadcast now on air (the overlay PIP leaves its live when another one is). */
    @org.jetbrains.annotations.Nullable
    private Long liveId;

    @org.jetbrains.annotations.Nullable
    public final Long getLiveId() {
        return liveId;
    }

    /** The group's title and the link its chart banner opens, the group's next live (the group live chart). */
    @org.jetbrains.annotations.Nullable
    private String title;
    @org.jetbrains.annotations.Nullable
    @com.google.gson.annotations.SerializedName("linkUrl")
    private String bannerUrl;
    /** The group shows its chart to external viewers too (null: not said). */
    @org.jetbrains.annotations.Nullable
    private Boolean externalViewerFlag;

    @org.jetbrains.annotations.Nullable
    public final String getTitle() {
        return title;
    }

    @org.jetbrains.annotations.Nullable
    public final String getBannerUrl() {
        return bannerUrl;
    }

    @org.jetbrains.annotations.Nullable
    public final Boolean getExternalViewerFlag() {
        return externalViewerFlag;
    }

    /** The broadcast the group goes on with: its broadcast now on air ({@link #getLiveId()}). */
    @org.jetbrains.annotations.Nullable
    public final Long getNextBroadcastId() {
        return liveId;
    }

    @Override
    public String toString() {
        return "GroupLiveInfo(liveId=" + liveId + ", title=" + title + ", bannerUrl=" + bannerUrl + ", externalViewerFlag=" + externalViewerFlag + ")";
    }
}
