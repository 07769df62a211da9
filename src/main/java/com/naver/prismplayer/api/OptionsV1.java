package com.naver.prismplayer.api;

import org.jetbrains.annotations.Nullable;

/**
 * The player's remote options, as Gpop reads them from their JSON (Gson). Members come with the
 * callers that read them (LorbeTorProvidersKt's LorbeTorPolicy, ScreenRecordingDetector's criminals,
 * ReportingEventListener's deny list); MediaLoader2 only waits for the load.
 */
public final class OptionsV1 {
    @Nullable
    private LorbeTorPolicy lorbeTorPolicy;

    @Nullable
    public final LorbeTorPolicy getLorbeTorPolicy() {
        return lorbeTorPolicy;
    }

    @Nullable
    private java.util.List<Criminal> criminals;

    /** The point of presence the player's API calls name (addPop's `pop` query value); null when the options give none. */
    @Nullable
    private String pop;

    @Nullable
    public final String getPop() {
        return pop;
    }

    /** Errors not to report (class names, simple or qualified; our JSON name); null when the options name none. */
    @Nullable
    private java.util.List<String> errorDenyList;

    @org.jetbrains.annotations.NotNull
    public final java.util.List<String> getErrorDenyList() {
        return errorDenyList != null ? errorDenyList : java.util.Collections.<String>emptyList();
    }

    /** The deny list (apps by kind); empty when the options name none. */
    @org.jetbrains.annotations.NotNull
    public final java.util.List<Criminal> getCriminals() {
        return criminals != null ? criminals : java.util.Collections.<Criminal>emptyList();
    }

    /**
     * The device-meta lookup settings (LorbeTorProvidersKt.createLorbeTorProvider): the CDN base url and
     * how long a fetched meta is waited for, in seconds. Either may be missing; the provider then uses its
     * defaults.
     */
    public static final class LorbeTorPolicy {
        @Nullable
        private String metaBaseUrl;
        @Nullable
        private Number awaitTimeSeconds;

        @Nullable
        public final String getMetaBaseUrl() {
            return metaBaseUrl;
        }

        @Nullable
        public final Number getAwaitTimeSeconds() {
            return awaitTimeSeconds;
        }
    }
}
