/*
 * Reads and writes the viewer's persistent settings through the PreferenceStore singleton. These
 * cover plain flags, per-live reward values, agreement and external link track records stored as
 * Gson JSON, and a session id kept with its creation time. Keys come either from ViewerPrefKeys or
 * from fixed strings, some of them with the live id appended. Readers of JSON records treat an
 * empty string and malformed JSON alike as absent, answering null, true or 0 as fits the call.
 * Token info and the external product flag are read or written only when the configuration says
 * the viewer is external.
 */
package app.viewer.prefs;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.AppLogger;

import calredex.viewer.model.AgreementLocalInfo;
import calredex.viewer.model.AgreementResult;
import calredex.viewer.model.CalreDexViewerExternalLinkTrackResult;
import calredex.viewer.model.CalreDexViewerSlSessionIdInfo;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.LazyKt;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.ui.util.DateUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerPrefs {
    @NotNull
    public static final CalreDexViewerPrefs INSTANCE = new CalreDexViewerPrefs();
    /**
     * Computed by ViewerTagSupplier on the first getTag call and reused afterwards.
     */
    @NotNull
    private static final Lazy tag = LazyKt.lazy(ViewerTagSupplier.INSTANCE);

    private CalreDexViewerPrefs() {
    }

    /* Creates a new session id and stores it; returns null when storing fails. */
    private final CalreDexViewerSlSessionIdInfo createSlSessionId() {
        Object result;
        // A random UUID plus the current time; the time is stored with it for isRecentlyCreated to
        // judge in getSlSessionId.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        CalreDexViewerSlSessionIdInfo slSessionIdInfo = new CalreDexViewerSlSessionIdInfo(uuid, System.currentTimeMillis());
        String newJsonString = new com.google.gson.Gson().toJson(slSessionIdInfo);
        // Any Throwable from the store is caught and turned into a failure Result instead of
        // leaving this method.
        try {
            Result.Companion resultCompanion = Result.Companion;
            Intrinsics.checkNotNullExpressionValue(newJsonString, "newJsonString");
            result = PreferenceStore.INSTANCE.setString("slSessionId", newJsonString);
        } catch (Throwable th) {
            Result.Companion resultCompanion = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        // The Boolean from setString is read but not acted on, so a false return still hands back
        // the new info; only a thrown error leads to the log and null.
        if (!(result instanceof Result.Failure)) {
            ((Boolean) result).booleanValue();
            return slSessionIdInfo;
        }
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (error != null) {
            AppLogger logger = AppLogger.INSTANCE;
            CalreDexViewerPrefs prefs = INSTANCE;
            String tagValue = prefs.getTag();
            Intrinsics.checkNotNullExpressionValue(tagValue, "TAG");
            String prefix = prefs.getTag();
            logger.error(tagValue, prefix + " > setSlSessionId() error > newSlSessionIdInfo:" + slSessionIdInfo + " > message:" + error.getMessage(), error);
        }
        return null;
    }

    /**
     * Writes an empty string instead of removing the key. Every link track reader treats empty as
     * absent, so afterwards getExternalLinkTrack is null, the empty and expired checks are true,
     * and the expiry is 0.
     */
    public final void clearExternalLinkTrack() {
        PreferenceStore.INSTANCE.setString(ViewerPrefKeys.INSTANCE.statusDataKey(), "");
    }

    /**
     * Removes the flag key and sets a key built from time; isStatusShown must be given the same
     * time to find it.
     */
    public final void markStatusShown(long time) {
        PreferenceStore store = PreferenceStore.INSTANCE;
        ViewerPrefKeys keys = ViewerPrefKeys.INSTANCE;
        store.removeKey(keys.statusFlagKey());
        store.setBoolean(keys.statusTimeKey(time), true);
    }

    /**
     * Outside the external viewer this writes nothing, and isExternalProductItemClicked answers
     * false there.
     */
    public final void setExternalProductItemClicked(boolean clicked) {
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return;
        }
        PreferenceStore.INSTANCE.setBoolean("externalProductItemClicked", clicked);
    }

    @Nullable
    public final String getTokenInfo(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return null;
        }
        return PreferenceStore.INSTANCE.getString(key);
    }

    /**
     * Forces the lazy tag; the cast holds because ViewerTagSupplier returns a String.
     */
    private final String getTag() {
        return (String) tag.getValue();
    }

    public final void setViewerTutorialShow(boolean show) {
        // Stores false whenever the tutorial is disabled in the UI config, whatever show is; for
        // example, show true with tutorials disabled stores false.
        PreferenceStore.INSTANCE.setBoolean("viewerTutorialShow", show && CalreDexViewerSdkUiConfigsManager.INSTANCE.getEnableTutorial());
    }

    public final void saveAgreementLocalInfo(@NotNull AgreementLocalInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PreferenceStore store = PreferenceStore.INSTANCE;
        String productDataKey = ViewerPrefKeys.INSTANCE.productDataKey();
        // The whole record is serialized and replaces the previous JSON under the product data
        // key, which getAgreementLocalInfo reads back.
        String json = new com.google.gson.Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        store.setString(productDataKey, json);
    }

    public final void saveExternalLinkTrack(@NotNull CalreDexViewerExternalLinkTrackResult data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PreferenceStore store = PreferenceStore.INSTANCE;
        String statusDataKey = ViewerPrefKeys.INSTANCE.statusDataKey();
        // Replaces any earlier track; clearExternalLinkTrack empties the same key.
        String json = new com.google.gson.Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        store.setString(statusDataKey, json);
    }

    public final void setTokenInfo(@NotNull String key, @NotNull String jsonStringTokenInfo) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(jsonStringTokenInfo, "jsonStringTokenInfo");
        // Paired with getTokenInfo: both act only in the external viewer, and after storing, the
        // logger is flushed.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            PreferenceStore.INSTANCE.setString(key, jsonStringTokenInfo);
            AppLogger.flush$default(AppLogger.INSTANCE, null, 1, null);
        }
    }

    public final void setViewerTypeFlag(@NotNull String viewerType, boolean enabled) {
        Intrinsics.checkNotNullParameter(viewerType, "viewerType");
        PreferenceStore.INSTANCE.setBoolean(ViewerPrefKeys.INSTANCE.viewerTypeKey(viewerType), enabled);
    }

    public final void setShowSwipeGuide(boolean show) {
        PreferenceStore.INSTANCE.setBoolean("showSwipeGuide", show);
    }

    /* Marks the stored agreements whose type is in the given list as agreed. */
    public final void agreeTypes(@NotNull String[] types) {
        Intrinsics.checkNotNullParameter(types, "types");
        // Reads, edits and writes back the whole record; with nothing stored, or stored JSON that
        // fails to parse, nothing is saved.
        AgreementLocalInfo localInfo = getAgreementLocalInfo();
        ArrayList<AgreementResult> list = null;
        AgreementLocalInfo updated = null;
        if (localInfo != null) {
            List<AgreementResult> agreements = localInfo.getAgreementList();
            if (agreements != null) {
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(agreements, 10));
                for (AgreementResult agreement : agreements) {
                    // Agreements whose type is in types get a copy with their first property set
                    // to TRUE and the other two kept. For types {"A"} and agreements A and B, only
                    // A changes.
                    if (kotlin.collections.ArraysKt.contains(types, agreement.getType())) {
                        agreement = AgreementResult.copy$default(agreement, Boolean.TRUE, null, null, 6, null);
                    }
                    list.add(agreement);
                }
            }
            // The record's time is renewed even when no type matched, and a null agreement list is
            // saved as null.
            updated = localInfo.copy(list, System.currentTimeMillis());
        }
        if (updated != null) {
            INSTANCE.saveAgreementLocalInfo(updated);
        }
    }

    /* Marks every stored agreement as agreed. */
    public final void agreeAll() {
        AgreementLocalInfo localInfo = getAgreementLocalInfo();
        ArrayList<AgreementResult> list = null;
        AgreementLocalInfo updated = null;
        if (localInfo != null) {
            List<AgreementResult> agreements = localInfo.getAgreementList();
            if (agreements != null) {
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(agreements, 10));
                for (AgreementResult agreement : agreements) {
                    // Unlike agreeTypes there is no type check, so every entry is copied with its
                    // first property set to TRUE.
                    list.add(AgreementResult.copy$default(agreement, Boolean.TRUE, null, null, 6, null));
                }
            }
            updated = localInfo.copy(list, System.currentTimeMillis());
        }
        if (updated != null) {
            INSTANCE.saveAgreementLocalInfo(updated);
        }
    }

    public final void setRewardChecked(boolean checked) {
        PreferenceStore.INSTANCE.setBoolean(ViewerPrefKeys.INSTANCE.rewardCheckedKey(), checked);
    }

    public final void setRewardStarted(boolean started) {
        PreferenceStore store = PreferenceStore.INSTANCE;
        // The fixed "reward_start" key is removed before the ViewerPrefKeys key is written, so
        // only the latter holds the flag afterwards.
        store.removeKey("reward_start");
        store.setBoolean(ViewerPrefKeys.INSTANCE.rewardStartedKey(), started);
    }

    public final void markCurrentShown() {
        PreferenceStore store = PreferenceStore.INSTANCE;
        ViewerPrefKeys keys = ViewerPrefKeys.INSTANCE;
        // Removes the previous-shown key and sets the current one; isCurrentShown reads only the
        // current key.
        store.removeKey(keys.previousShownKey());
        store.setBoolean(keys.currentShownKey(), true);
    }

    /** The watched time of a live so far (ms), kept across the viewer and its overlay PIP for the watching reward. */
    public final long getWatchingTime(long liveId) {
        // Stored as a string per live id; parseLong maps a missing or unparsable value to 0, so a
        // live never written reads as 0 ms.
        return parseLong(PreferenceStore.INSTANCE.getString("watching_time_" + liveId, ""));
    }

    public final void putWatchingTime(long liveId, long watchingTimeMillis) {
        // Overwrites any earlier value; 1500 ms is stored as "1500" under "watching_time_" plus
        // the live id.
        PreferenceStore.INSTANCE.setString("watching_time_" + liveId, String.valueOf(watchingTimeMillis));
    }

    /** The viewer wrote a chat during this live (a condition of the watching reward). */
    public final boolean isWriteCommentOnce(long liveId) {
        // Defaults to false; setWriteCommentOnce sets it per live and nothing here clears it.
        return PreferenceStore.INSTANCE.getBoolean("write_comment_once_" + liveId, false);
    }

    /** Marks that the viewer wrote a chat during this live ({@link history.ChatSendHistory#onChatSent(long)}). */
    public final void setWriteCommentOnce(long liveId) {
        PreferenceStore.INSTANCE.setBoolean("write_comment_once_" + liveId, true);
    }

    /** The reward duration of this live that has already been rewarded (ms; 0 when none). */
    public final long getOutdatedRewardDuration(long liveId) {
        return parseLong(PreferenceStore.INSTANCE.getString("outdated_reward_duration_" + liveId, ""));
    }

    /** Records the reward duration of this live just rewarded ({@link #getOutdatedRewardDuration(long)} reads it). */
    public final void putRewardedDuration(long liveId, @Nullable Long rewardDuration) {
        // A null duration is stored as an empty string, which getOutdatedRewardDuration reads back
        // as 0.
        PreferenceStore.INSTANCE.setString("outdated_reward_duration_" + liveId, rewardDuration == null ? "" : String.valueOf(rewardDuration));
    }

    /**
     * Only a NumberFormatException is caught: "" and "12a" give 0, "1500" gives 1500, and a value
     * beyond the long range also gives 0.
     */
    private static long parseLong(@NotNull String value) {
        try {
            return value.isEmpty() ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public final boolean isRewardChecked() {
        // Unset keys read as false here and in the flag getters below, except viewerTutorialShow,
        // which defaults to true.
        return PreferenceStore.INSTANCE.getBoolean(ViewerPrefKeys.INSTANCE.rewardCheckedKey(), false);
    }

    public final boolean isStatusShown(long time) {
        return PreferenceStore.INSTANCE.getBoolean(ViewerPrefKeys.INSTANCE.statusTimeKey(time), false);
    }

    public final boolean isRewardStarted() {
        return PreferenceStore.INSTANCE.getBoolean(ViewerPrefKeys.INSTANCE.rewardStartedKey(), false);
    }

    public final boolean isCurrentShown() {
        return PreferenceStore.INSTANCE.getBoolean(ViewerPrefKeys.INSTANCE.currentShownKey(), false);
    }

    public final boolean isExternalProductItemClicked() {
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return false;
        }
        return PreferenceStore.INSTANCE.getBoolean("externalProductItemClicked", false);
    }

    public final boolean getViewerTypeFlag(@NotNull String viewerType) {
        // Flags are kept per viewer type, one key each from ViewerPrefKeys; a type never set reads
        // false.
        Intrinsics.checkNotNullParameter(viewerType, "viewerType");
        return PreferenceStore.INSTANCE.getBoolean(ViewerPrefKeys.INSTANCE.viewerTypeKey(viewerType), false);
    }

    public final boolean isShowSwipeGuide() {
        return PreferenceStore.INSTANCE.getBoolean("showSwipeGuide", false);
    }

    public final boolean isViewerTutorialShow() {
        // A disabled tutorial config overrides the stored value and answers false.
        if (!CalreDexViewerSdkUiConfigsManager.INSTANCE.getEnableTutorial()) {
            return false;
        }
        return PreferenceStore.INSTANCE.getBoolean("viewerTutorialShow", true);
    }

    @Nullable
    public final AgreementLocalInfo getAgreementLocalInfo() {
        // An empty string, the default when the key is missing, means no record.
        String string = PreferenceStore.INSTANCE.getString(ViewerPrefKeys.INSTANCE.productDataKey(), "");
        if (string.length() == 0) {
            return null;
        }
        try {
            return (AgreementLocalInfo) new com.google.gson.Gson().fromJson(string, AgreementLocalInfo.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            String simpleName = CalreDexViewerPrefs.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerPrefer…er::class.java.simpleName");
            AppLogger.INSTANCE.error(simpleName, "", e);
            return null;
        }
    }

    @Nullable
    public final CalreDexViewerExternalLinkTrackResult getExternalLinkTrack() {
        String string = PreferenceStore.INSTANCE.getString(ViewerPrefKeys.INSTANCE.statusDataKey(), "");
        if (string.length() == 0) {
            return null;
        }
        try {
            return (CalreDexViewerExternalLinkTrackResult) new com.google.gson.Gson().fromJson(string, CalreDexViewerExternalLinkTrackResult.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            String simpleName = CalreDexViewerPrefs.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerPrefer…er::class.java.simpleName");
            AppLogger.INSTANCE.error(simpleName, "", e);
            return null;
        }
    }

    /** The stored external link track (kept under the status-data key) under the name WebCookieHelper reads. */
    @Nullable
    public final CalreDexViewerExternalLinkTrackResult getStatusData() {
        return getExternalLinkTrack();
    }

    /** The stored link track's expiry ({@link #getExternalLinkTrackExpiredAt()}) under the name WebCookieHelper reads. */
    public final long getStatusTimeMillis() {
        return getExternalLinkTrackExpiredAt();
    }

    public final boolean isExternalLinkTrackEmpty() {
        String string = PreferenceStore.INSTANCE.getString(ViewerPrefKeys.INSTANCE.statusDataKey(), "");
        if (string.length() == 0) {
            return true;
        }
        try {
            // Answers the negation of isNotEmpty; an empty string or malformed JSON also counts as
            // empty.
            return !((CalreDexViewerExternalLinkTrackResult) new com.google.gson.Gson().fromJson(string, CalreDexViewerExternalLinkTrackResult.class)).isNotEmpty();
        } catch (com.google.gson.JsonSyntaxException e) {
            String simpleName = CalreDexViewerPrefs.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerPrefer…er::class.java.simpleName");
            AppLogger.INSTANCE.error(simpleName, "", e);
            return true;
        }
    }

    public final boolean isExternalLinkTrackExpired() {
        String string = PreferenceStore.INSTANCE.getString(ViewerPrefKeys.INSTANCE.statusDataKey(), "");
        if (string.length() == 0) {
            return true;
        }
        try {
            // An empty string or malformed JSON counts as expired, so callers see no usable track
            // either way.
            return ((CalreDexViewerExternalLinkTrackResult) new com.google.gson.Gson().fromJson(string, CalreDexViewerExternalLinkTrackResult.class)).isExpired();
        } catch (com.google.gson.JsonSyntaxException e) {
            String simpleName = CalreDexViewerPrefs.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerPrefer…er::class.java.simpleName");
            AppLogger.INSTANCE.error(simpleName, "", e);
            return true;
        }
    }

    public final long getExternalLinkTrackExpiredAt() {
        // An empty record gives 0, the same value getStatusTimeMillis then reports.
        String string = PreferenceStore.INSTANCE.getString(ViewerPrefKeys.INSTANCE.statusDataKey(), "");
        if (string.length() == 0) {
            return 0;
        }
        try {
            DateUtil dateUtil = DateUtil.INSTANCE;
            CalreDexViewerExternalLinkTrackResult linkTrack = (CalreDexViewerExternalLinkTrackResult) new com.google.gson.Gson().fromJson(string, CalreDexViewerExternalLinkTrackResult.class);
            String expiredAtRaw;
            // A null parse result or a missing expiredAt is handed to DateUtil.parseDate as an
            // empty string.
            if (linkTrack == null || (expiredAtRaw = linkTrack.getExpiredAt()) == null) {
                expiredAtRaw = "";
            }
            return DateUtil.parseDate(expiredAtRaw).getTime();
        } catch (com.google.gson.JsonSyntaxException e) {
            String simpleName = CalreDexViewerPrefs.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerPrefer…er::class.java.simpleName");
            AppLogger.INSTANCE.error(simpleName, "", e);
            return 0;
        }
    }

    /* Returns the stored session id, creating a new one when none is stored or the stored one is no longer recent. */
    @Nullable
    public final CalreDexViewerSlSessionIdInfo getSlSessionId() {
        Object result;
        CalreDexViewerSlSessionIdInfo slSessionIdInfo;
        String oldJsonString = PreferenceStore.INSTANCE.getString("slSessionId", "");
        // Nothing stored yet, so a new id is made and stored.
        if (oldJsonString.length() == 0) {
            return createSlSessionId();
        }
        try {
            Result.Companion resultCompanion = Result.Companion;
            result = (CalreDexViewerSlSessionIdInfo) new com.google.gson.Gson().fromJson(oldJsonString, CalreDexViewerSlSessionIdInfo.class);
        } catch (Throwable th) {
            Result.Companion resultCompanion = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Result.Failure)) {
            CalreDexViewerSlSessionIdInfo storedInfo = (CalreDexViewerSlSessionIdInfo) result;
            // A stored id that isRecentlyCreated rejects is replaced by a new one, which is null
            // if storing it throws.
            if (storedInfo.isRecentlyCreated()) {
                slSessionIdInfo = storedInfo;
            } else {
                slSessionIdInfo = INSTANCE.createSlSessionId();
            }
            return slSessionIdInfo;
        }
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (error == null) {
            return null;
        }
        AppLogger logger = AppLogger.INSTANCE;
        CalreDexViewerPrefs prefs = INSTANCE;
        logger.error(prefs.getTag(), prefs.getTag() + " > getSlSessionId() error > oldJsonString:" + oldJsonString + " > message:" + error.getMessage(), error);
        return null;
    }
}
