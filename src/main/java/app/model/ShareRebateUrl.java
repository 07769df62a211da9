package app.model;

import org.jetbrains.annotations.Nullable;

/**
 * The share URL of a broadcast with its rebate (GET v1/broadcast/{broadcastId}/share-rebate-url,
 * CalreDexViewerLiveApi.requestShareUrl), read from JSON by Gson. The live more view model shares {@link #getUrl()}.
 */
public final class ShareRebateUrl {
    @Nullable
    private String url;

    @Nullable
    public final String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShareRebateUrl(url=" + url + ")";
    }
}
