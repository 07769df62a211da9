/*
 * Holds one immutable snapshot of sixteen values: a player info, the Android context and
 * application, the request info, SDK and UI configs, and several flags and strings. The
 * constructor and copy reject null for six of them, and copy$default builds a changed copy by
 * taking masked fields from an existing instance. equals, hashCode and toString cover all sixteen
 * fields in declaration order. OverlayPipInfoHolder keeps one instance in static state and reads
 * its content id and player type. Many fields have two or three getters that return the same
 * value.
 */
package app.live.api;

import android.app.Application;
import android.content.Context;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.jvm.internal.Intrinsics;

import shop.live.player.PlayerType;
import calredex.viewer.model.CalreDexPlayerInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is final and nothing mutates it, so a changed snapshot can only come from copy or
 * copy$default.
 */
public final class OverlayPipBackInfo {
    /**
     * One of three nullable fields, with statUniqueId and pipBgImage. equals, hashCode and
     * toString all handle it being null.
     */
    @Nullable
    private final CalreDexPlayerInfo playbackInfo;
    @NotNull
    private final Context context;
    @NotNull
    private final CalreDexViewerRequestInfo viewerRequestInfo;
    @NotNull
    private final Application application;
    @NotNull
    private final CalreDexViewerSdkConfigs configs;
    @NotNull
    private final CalreDexViewerSdkUiConfigs uiConfigs;
    @Nullable
    private final String statUniqueId;
    private final boolean rebateTipShown;
    private final boolean isVisibleAlarmToolTipAppLaunchOnce;
    @Nullable
    private final String pipBgImage;
    private final boolean landscapeTipShown;
    /**
     * Compared by identity in equals rather than with equals(), and hashed with hashCode().
     */
    @NotNull
    private final PlayerType playerType;
    private final boolean isSubtitleHeadsUpOn;
    private final boolean isUserCloseSoundOnButton;
    private final boolean isOffFeatureSound;
    private final boolean isSoundOff;

    /**
     * Only the six non-null object parameters are checked. The nullable strings, the player info
     * and the eight booleans are stored as given.
     */
    public OverlayPipBackInfo(@Nullable CalreDexPlayerInfo playbackInfo, @NotNull Context context, @NotNull CalreDexViewerRequestInfo viewerRequestInfo, @NotNull Application application, @NotNull CalreDexViewerSdkConfigs configs, @NotNull CalreDexViewerSdkUiConfigs uiConfigs, @Nullable String statUniqueId, boolean rebateTipShown, boolean isVisibleAlarmToolTipAppLaunchOnce, @Nullable String pipBgImage, boolean landscapeTipShown, @NotNull PlayerType playerType, boolean isSubtitleHeadsUpOn, boolean isUserCloseSoundOnButton, boolean isOffFeatureSound, boolean isSoundOff) {
        // Each check fails at once with an exception naming the parameter, so a null from a Java
        // caller never reaches a field.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(uiConfigs, "uiConfigs");
        Intrinsics.checkNotNullParameter(playerType, "playerType");
        this.playbackInfo = playbackInfo;
        this.context = context;
        this.viewerRequestInfo = viewerRequestInfo;
        this.application = application;
        this.configs = configs;
        this.uiConfigs = uiConfigs;
        this.statUniqueId = statUniqueId;
        this.rebateTipShown = rebateTipShown;
        this.isVisibleAlarmToolTipAppLaunchOnce = isVisibleAlarmToolTipAppLaunchOnce;
        this.pipBgImage = pipBgImage;
        this.landscapeTipShown = landscapeTipShown;
        this.playerType = playerType;
        this.isSubtitleHeadsUpOn = isSubtitleHeadsUpOn;
        this.isUserCloseSoundOnButton = isUserCloseSoundOnButton;
        this.isOffFeatureSound = isOffFeatureSound;
        this.isSoundOff = isSoundOff;
    }

    // Each set bit of mask replaces the matching argument with this instance's current value.
    public static OverlayPipBackInfo copy$default(OverlayPipBackInfo source, CalreDexPlayerInfo playbackInfo, Context context, CalreDexViewerRequestInfo viewerRequestInfo, Application application, CalreDexViewerSdkConfigs configs, CalreDexViewerSdkUiConfigs uiConfigs, String statUniqueId, boolean rebateTipShown, boolean isVisibleAlarmToolTipAppLaunchOnce, String pipBgImage, boolean landscapeTipShown, PlayerType playerType, boolean isSubtitleHeadsUpOn, boolean isUserCloseSoundOnButton, boolean isOffFeatureSound, boolean isSoundOff, int mask, Object marker) {
        // Bits run from 1 for playbackInfo up to 32768 for isSoundOff, in parameter order. For
        // example, mask 3 takes playbackInfo and context from source and every other value from
        // the arguments.
        if ((mask & 1) != 0) {
            playbackInfo = source.playbackInfo;
        }

        if ((mask & 2) != 0) {
            context = source.context;
        }

        if ((mask & 4) != 0) {
            viewerRequestInfo = source.viewerRequestInfo;
        }

        if ((mask & 8) != 0) {
            application = source.application;
        }

        if ((mask & 16) != 0) {
            configs = source.configs;
        }

        if ((mask & 32) != 0) {
            uiConfigs = source.uiConfigs;
        }

        if ((mask & 64) != 0) {
            statUniqueId = source.statUniqueId;
        }

        if ((mask & 128) != 0) {
            rebateTipShown = source.rebateTipShown;
        }

        if ((mask & 256) != 0) {
            isVisibleAlarmToolTipAppLaunchOnce = source.isVisibleAlarmToolTipAppLaunchOnce;
        }

        if ((mask & 512) != 0) {
            pipBgImage = source.pipBgImage;
        }

        if ((mask & 1024) != 0) {
            landscapeTipShown = source.landscapeTipShown;
        }

        if ((mask & 2048) != 0) {
            playerType = source.playerType;
        }

        if ((mask & 4096) != 0) {
            isSubtitleHeadsUpOn = source.isSubtitleHeadsUpOn;
        }

        if ((mask & 8192) != 0) {
            isUserCloseSoundOnButton = source.isUserCloseSoundOnButton;
        }

        if ((mask & 16384) != 0) {
            isOffFeatureSound = source.isOffFeatureSound;
        }

        if ((mask & 32768) != 0) {
            isSoundOff = source.isSoundOff;
        }

        // copy re-runs the non-null checks, so a null passed for a non-null parameter whose mask
        // bit is clear still fails here.
        return source.copy(playbackInfo, context, viewerRequestInfo, application, configs, uiConfigs, statUniqueId, rebateTipShown, isVisibleAlarmToolTipAppLaunchOnce, pipBgImage, landscapeTipShown, playerType, isSubtitleHeadsUpOn, isUserCloseSoundOnButton, isOffFeatureSound, isSoundOff);
    }

    @Nullable
    public final String getStatUniqueIdValue() {
        return this.statUniqueId;
    }

    @NotNull
    public final CalreDexViewerSdkUiConfigs getUiConfigsValue() {
        return this.uiConfigs;
    }

    /**
     * viewerRequestInfo is checked non-null at construction, so this never fails on a null
     * request. OverlayPipInfoHolder.isSameTimestamp compares against this value.
     */
    public final long getContentId() {
        return this.viewerRequestInfo.getContentId();
    }

    /**
     * Returns the same field as getRequestInfo.
     */
    @NotNull
    public final CalreDexViewerRequestInfo getViewerRequestInfo() {
        return this.viewerRequestInfo;
    }

    public final boolean isOffFeatureSound() {
        return this.isOffFeatureSound;
    }

    public final boolean isSoundOff() {
        return this.isSoundOff;
    }

    public final boolean isSubtitleHeadsUpOn() {
        return this.isSubtitleHeadsUpOn;
    }

    public final boolean isUserCloseSoundOnButton() {
        return this.isUserCloseSoundOnButton;
    }

    @Nullable
    public final CalreDexPlayerInfo getPlaybackInfo() {
        return this.playbackInfo;
    }

    @Nullable
    public final String getPipBgImage() {
        return this.pipBgImage;
    }

    public final boolean isLandscapeTipShown() {
        return this.landscapeTipShown;
    }

    @NotNull
    public final PlayerType getPlayerType() {
        return this.playerType;
    }

    /**
     * Short-circuits on the first differing field, in declaration order. Nullable fields go
     * through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OverlayPipBackInfo)) {
            return false;
        } else {
            OverlayPipBackInfo info = (OverlayPipBackInfo) other;
            if (!Intrinsics.areEqual(this.playbackInfo, info.playbackInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.context, info.context)) {
                return false;
            } else if (!Intrinsics.areEqual(this.viewerRequestInfo, info.viewerRequestInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.application, info.application)) {
                return false;
            } else if (!Intrinsics.areEqual(this.configs, info.configs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uiConfigs, info.uiConfigs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.statUniqueId, info.statUniqueId)) {
                return false;
            } else if (this.rebateTipShown != info.rebateTipShown) {
                return false;
            } else if (this.isVisibleAlarmToolTipAppLaunchOnce != info.isVisibleAlarmToolTipAppLaunchOnce) {
                return false;
            } else if (!Intrinsics.areEqual(this.pipBgImage, info.pipBgImage)) {
                return false;
            } else if (this.landscapeTipShown != info.landscapeTipShown) {
                return false;
            } else if (this.playerType != info.playerType) {
                return false;
            } else if (this.isSubtitleHeadsUpOn != info.isSubtitleHeadsUpOn) {
                return false;
            } else if (this.isUserCloseSoundOnButton != info.isUserCloseSoundOnButton) {
                return false;
            } else if (this.isOffFeatureSound != info.isOffFeatureSound) {
                return false;
            } else {
                return this.isSoundOff == info.isSoundOff;
            }
        }
    }

    /**
     * Reads the same field as isUserCloseSoundOnButton. The next three getters likewise mirror the
     * matching is-prefixed accessors.
     */
    public final boolean getUserCloseSoundOnButton() {
        return this.isUserCloseSoundOnButton;
    }

    public final boolean getOffFeatureSound() {
        return this.isOffFeatureSound;
    }

    public final boolean getSoundOff() {
        return this.isSoundOff;
    }

    public final boolean getSubtitleHeadsUpOn() {
        return this.isSubtitleHeadsUpOn;
    }

    /**
     * Uses a polynomial hash with base 31. Null fields add 0, and a true flag adds 1 before the
     * next multiply.
     */
    @Override
    public int hashCode() {
        CalreDexPlayerInfo info = this.playbackInfo;
        // The first six fields are folded here. Only playbackInfo may be null, so the five others
        // call hashCode directly.
        int result = ((((((info == null ? 0 : info.hashCode()) * 31 + this.context.hashCode()) * 31 + this.viewerRequestInfo.hashCode()) * 31 + this.application.hashCode()) * 31 + this.configs.hashCode()) * 31 + this.uiConfigs.hashCode()) * 31;
        String uniqueId = this.statUniqueId;
        result = (result + (uniqueId == null ? 0 : uniqueId.hashCode())) * 31;
        result = (result + (this.rebateTipShown ? 1 : 0)) * 31;
        result = (result + (this.isVisibleAlarmToolTipAppLaunchOnce ? 1 : 0)) * 31;
        String bgImage = this.pipBgImage;
        result = (result + (bgImage != null ? bgImage.hashCode() : 0)) * 31;
        result = ((result + (this.landscapeTipShown ? 1 : 0)) * 31 + this.playerType.hashCode()) * 31;
        result = (result + (this.isSubtitleHeadsUpOn ? 1 : 0)) * 31;
        result = (result + (this.isUserCloseSoundOnButton ? 1 : 0)) * 31;
        result = (result + (this.isOffFeatureSound ? 1 : 0)) * 31;
        // isSoundOff is added last with no multiply after it. Two snapshots that differ only there
        // have hashes 1 apart, and a difference only in isOffFeatureSound gives hashes 31 apart.
        return result + (this.isSoundOff ? 1 : 0);
    }

    /**
     * Same field as getContextValue.
     */
    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final CalreDexViewerRequestInfo getRequestInfo() {
        return this.viewerRequestInfo;
    }

    @NotNull
    public final Application getApplication() {
        return this.application;
    }

    @NotNull
    public final CalreDexViewerSdkConfigs getConfigs() {
        return this.configs;
    }

    @NotNull
    public final CalreDexViewerSdkUiConfigs getUiConfigs() {
        return this.uiConfigs;
    }

    @Nullable
    public final String getStatUniqueId() {
        return this.statUniqueId;
    }

    public final boolean getRebateTipShown() {
        return this.rebateTipShown;
    }

    public final boolean getVisibleAlarmToolTip() {
        return this.isVisibleAlarmToolTipAppLaunchOnce;
    }

    /**
     * Repeats the constructor's six null checks before building a new instance. Unchanged fields
     * of the new instance share the same object references as the arguments.
     */
    @NotNull
    public final OverlayPipBackInfo copy(@Nullable CalreDexPlayerInfo playbackInfo, @NotNull Context context, @NotNull CalreDexViewerRequestInfo viewerRequestInfo, @NotNull Application application, @NotNull CalreDexViewerSdkConfigs configs, @NotNull CalreDexViewerSdkUiConfigs uiConfigs, @Nullable String statUniqueId, boolean rebateTipShown, boolean isVisibleAlarmToolTipAppLaunchOnce, @Nullable String pipBgImage, boolean landscapeTipShown, @NotNull PlayerType playerType, boolean isSubtitleHeadsUpOn, boolean isUserCloseSoundOnButton, boolean isOffFeatureSound, boolean isSoundOff) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(uiConfigs, "uiConfigs");
        Intrinsics.checkNotNullParameter(playerType, "playerType");
        return new OverlayPipBackInfo(playbackInfo, context, viewerRequestInfo, application, configs, uiConfigs, statUniqueId, rebateTipShown, isVisibleAlarmToolTipAppLaunchOnce, pipBgImage, landscapeTipShown, playerType, isSubtitleHeadsUpOn, isUserCloseSoundOnButton, isOffFeatureSound, isSoundOff);
    }

    @NotNull
    public final Application getApplicationValue() {
        return this.application;
    }

    @NotNull
    public final CalreDexViewerSdkConfigs getConfigsValue() {
        return this.configs;
    }

    /**
     * The output includes the toString of the context and the application as well as the flags, in
     * declaration order.
     */
    @Override
    @NotNull
    public String toString() {
        CalreDexPlayerInfo playbackInfo = this.playbackInfo;
        Context context = this.context;
        CalreDexViewerRequestInfo viewerRequestInfo = this.viewerRequestInfo;
        Application application = this.application;
        CalreDexViewerSdkConfigs configs = this.configs;
        CalreDexViewerSdkUiConfigs uiConfigs = this.uiConfigs;
        String statUniqueId = this.statUniqueId;
        boolean rebateTipShown = this.rebateTipShown;
        boolean isVisibleAlarmToolTipAppLaunchOnce = this.isVisibleAlarmToolTipAppLaunchOnce;
        String pipBgImage = this.pipBgImage;
        boolean landscapeTipShown = this.landscapeTipShown;
        PlayerType playerType = this.playerType;
        boolean isSubtitleHeadsUpOn = this.isSubtitleHeadsUpOn;
        boolean isUserCloseSoundOnButton = this.isUserCloseSoundOnButton;
        boolean isOffFeatureSound = this.isOffFeatureSound;
        boolean isSoundOff = this.isSoundOff;
        // The label uses the class's simple name, followed by each field as name=value.
        return "OverlayPipBackInfo(playbackInfo=" + playbackInfo + ", context=" + context + ", viewerRequestInfo=" + viewerRequestInfo + ", application=" + application + ", configs=" + configs + ", uiConfigs=" + uiConfigs + ", statUniqueId=" + statUniqueId + ", rebateTipShown=" + rebateTipShown + ", isVisibleAlarmToolTipAppLaunchOnce=" + isVisibleAlarmToolTipAppLaunchOnce + ", pipBgImage=" + pipBgImage + ", landscapeTipShown=" + landscapeTipShown + ", playerType=" + playerType + ", isSubtitleHeadsUpOn=" + isSubtitleHeadsUpOn + ", isUserCloseSoundOnButton=" + isUserCloseSoundOnButton + ", isOffFeatureSound=" + isOffFeatureSound + ", isSoundOff=" + isSoundOff + ")";
    }

    @NotNull
    public final Context getContextValue() {
        return this.context;
    }

    /**
     * Same field as isLandscapeTipShown.
     */
    public final boolean getLandscapeTipShown() {
        return this.landscapeTipShown;
    }

    @Nullable
    public final String getPipBgImageValue() {
        return this.pipBgImage;
    }

    @NotNull
    public final PlayerType getPlayerTypeValue() {
        return this.playerType;
    }

    /**
     * Same field as getRebateTipShown. isVisibleAlarmToolTipAppLaunchOnce below also mirrors
     * getVisibleAlarmToolTip.
     */
    public final boolean isRebateTipShown() {
        return this.rebateTipShown;
    }

    public final boolean isVisibleAlarmToolTipAppLaunchOnce() {
        return this.isVisibleAlarmToolTipAppLaunchOnce;
    }

    @Nullable
    public final CalreDexPlayerInfo getPlaybackInfoValue() {
        return this.playbackInfo;
    }

}
