/*
 * Drives a replay's highlight index: it turns the live detail's highlight list into portrait or
 * landscape row items, tracks which highlight is selected, and picks a start time to seek to. Five
 * LiveData sources feed one mediator that rebuilds the rows, but only while the index is open, and
 * observers read the rows through a distinct-until-changed wrapper. A second mediator waits for
 * both playback start and the live detail before it emits the start time of the highlight at the
 * viewer's index argument. Player and view callbacks change orientation, open state and selection.
 */
package app.replay;

import android.widget.SeekBar;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.DiffUtil;

import ads.AdEvent;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.extensions.StringExtensionKt;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;

import app.calredex.viewer.CalreDexEventTracker;
import app.calredex.viewer.TimeFormatter;

import app.ui.FinishBehavior;

import cast.CastEvent;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Deprecated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import solrera.SolreRaChatListener;
import solrera.SolreRaState;

import live.model.FlickingLogCode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import os.LandscapeHighlightItem;
import os.PortraitHighlightItem;

import playerui.MultiViewContainer;

import player.ui.Side;

import pp.HighlightInfo;
import pp.HighlightItem;
import detail.LiveDetail;
import pp.Orientation;

import shop.live.player.PlayerUtils;

import adapter.BaseItem;

public final class ReplayViewModel extends replay.ReplayViewModel implements
        PlayerListener,
        PlayerEventListener {
    @NotNull
    private final SolreRaChatListener dataStore;

    /**
     * Remembers whether the index should reopen. onActiveChanged(true) saves isIndexOpen() here
     * before closing the index, and onActiveChanged(false) reopens the index only if this flag is
     * true.
     */
    private boolean indexVisible;
    @NotNull
    private final MutableLiveData<Boolean> isLandscape = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<HighlightInfo> highlight = new MutableLiveData<>();
    @NotNull
    private final LiveData<List<BaseItem<?>>> highlightItems;
    @NotNull
    private final LiveData<Boolean> hasIndex;
    @NotNull
    private final LiveData<Long> index;
    @NotNull
    private final MutableLiveData<Unit> indexSource;
    @NotNull
    private final MediatorLiveData<List<BaseItem<?>>> highlights;
    @NotNull
    private final MediatorLiveData<Long> indexValue;

    public ReplayViewModel(@NotNull SolreRaChatListener dataStore) {
        super();
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.dataStore = dataStore;
        // Must exist before the distinctUntilChanged wrapper below wraps it.
        this.highlights = new MediatorLiveData<>();

        LiveData distinctUntilChanged = Transformations.distinctUntilChanged(this.highlights);
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "distinctUntilChanged(this)");
        this.highlightItems = distinctUntilChanged;

        LiveData switchMap = Transformations.map(getLiveDetailLive(), detail -> {
            List<HighlightItem> highlights = detail != null ? detail.getHighlights() : null;
            return highlights != null ? !highlights.isEmpty() : false;
        });
        Intrinsics.checkNotNullExpressionValue(switchMap, "crossinline transform: (\u2026p(this) { transform(it) }");
        this.hasIndex = switchMap;

        LiveData map = Transformations.map(this.highlight, info -> {
            HighlightItem item;
            String startTimeText;
            if (info != null && (item = info.getItem()) != null) {
                startTimeText = item.getStartTimeText();
            } else {
                startTimeText = null;
            }
            return startTimeText != null ? Long.valueOf(TimeFormatter.INSTANCE.parseDuration(startTimeText)) : null;
        });
        Intrinsics.checkNotNullExpressionValue(map, "crossinline transform: (\u2026p(this) { transform(it) }");
        this.index = map;
        this.indexSource = new MutableLiveData<>();
        this.indexValue = new MediatorLiveData<>();
        // The observe calls come last because they use the mediators and LiveData assigned above.
        observeState();
        observeSources();
        observeIndex();
    }

    @Override
    public SolreRaState getSolreRaState() {
        // Both getters resolve to the dataStore passed to the constructor.
        return getViewerState();
    }

    /**
     * Builds one row per highlight, in list order, using the row type for the current orientation.
     * A row is marked selected when its start time equals the selected highlight's start time.
     * With no selection that value is null, so only rows whose own start time is null compare
     * equal. The third HighlightInfo argument is true when the image URL is not blank. A null
     * detail or a null list gives an empty list.
     */
    private final List<BaseItem<?>> buildHighlightItems() {
        HighlightInfo value = this.highlight.getValue();
        HighlightItem selected;
        Long startTime;
        if (value != null && (selected = value.getItem()) != null) {
            startTime = selected.getStartTime();
        } else {
            startTime = null;
        }
        LiveDetail detail = this.getLiveDetail();
        if (detail != null) {
            List<HighlightItem> highlights = detail.getHighlights();
            if (highlights != null) {
                // Initial capacity is the list's size, so the loop does not need to grow the list.
                ArrayList<BaseItem<?>> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(highlights, 10));
                for (HighlightItem highlightItem : highlights) {
                    BaseItem<?> viewItem;
                    switch (currentOrientation()) {
                        case PORTRAIT:
                            viewItem = new PortraitHighlightItem(
                                    new HighlightInfo(
                                            highlightItem,
                                            Intrinsics.areEqual(startTime, highlightItem.getStartTime()),
                                            StringExtensionKt.isNotBlankText(highlightItem.getImageUrl())
                                    ),
                                    info -> {
                                        updateSelectedHighlight(info);
                                        return Unit.INSTANCE;
                                    }
                            );
                            break;
                        case LANDSCAPE:
                            viewItem = new LandscapeHighlightItem(
                                    new HighlightInfo(
                                            highlightItem,
                                            Intrinsics.areEqual(startTime, highlightItem.getStartTime()),
                                            StringExtensionKt.isNotBlankText(highlightItem.getImageUrl())
                                    ),
                                    info -> {
                                        updateSelectedHighlight(info);
                                        return Unit.INSTANCE;
                                    }
                            );
                            break;
                        // Cannot be reached, because currentOrientation returns only PORTRAIT or
                        // LANDSCAPE.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    items.add(viewItem);
                }
                return items;
            }
        }
        return new ArrayList<>();
    }

    private final Orientation currentOrientation() {
        Boolean value = this.isLandscape.getValue();
        // Landscape only when isLandscape is true; both false and null give portrait.
        return (value == null ? false : value) ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    /**
     * Every source takes the same path into refreshHighlights, whichever one changes.
     * MediatorLiveData only invokes its sources while it has active observers, here through
     * highlightItems.
     */
    private final void observeSources() {
        MediatorLiveData<List<BaseItem<?>>> mediator = this.highlights;
        ReplayViewModel viewModel = this;
        mediator.addSource(this.getLiveDetailLive(), detail -> onRequestChanged(viewModel, mediator, detail));
        mediator.addSource(this.isLandscape, landscape -> onLandscapeChanged(viewModel, mediator, landscape));
        mediator.addSource(this.highlight, info -> onHighlightChanged(viewModel, mediator, info));
        mediator.addSource(getVisibleLive(), visible -> onIndexVisibleChanged(viewModel, mediator, visible));
        // The index opening (the store's chat flag, which updateIndexVisibility sets) builds the rows too.
        mediator.addSource(getChatEnabledLiveData(), open -> onIndexVisibleChanged(viewModel, mediator, open));
    }

    private static void onRequestChanged(ReplayViewModel viewModel, MediatorLiveData<List<BaseItem<?>>> mediator, LiveDetail detail) {
        refreshHighlights(viewModel, mediator);
    }

    private static void onLandscapeChanged(ReplayViewModel viewModel, MediatorLiveData<List<BaseItem<?>>> mediator, Boolean landscape) {
        refreshHighlights(viewModel, mediator);
    }

    private static void onHighlightChanged(ReplayViewModel viewModel, MediatorLiveData<List<BaseItem<?>>> mediator, HighlightInfo info) {
        refreshHighlights(viewModel, mediator);
    }

    private static void onIndexVisibleChanged(ReplayViewModel viewModel, MediatorLiveData<List<BaseItem<?>>> mediator, Boolean visible) {
        refreshHighlights(viewModel, mediator);
    }

    // The highlight list is only rebuilt while the index is open.
    private static void refreshHighlights(ReplayViewModel viewModel, MediatorLiveData<List<BaseItem<?>>> mediator) {
        // While the index is closed the mediator keeps its last value, so the list may be stale
        // until the index opens again.
        if (!viewModel.isIndexOpen()) {
            return;
        }
        mediator.setValue(viewModel.buildHighlightItems());
    }

    /**
     * Without an index argument no sources are added and indexValue never emits. With one, the two
     * sources cover playback start and detail loading, which can happen in either order.
     */
    private final void observeIndex() {
        Integer indexArg = this.getViewerModel().getIndexArg();
        if (indexArg != null) {
            final int vodIndex = indexArg;
            MediatorLiveData<Long> mediator = this.indexValue;
            ReplayViewModel viewModel = this;
            mediator.addSource(this.indexSource, unit -> onIndexSourceChanged(viewModel, vodIndex, mediator, unit));
            mediator.addSource(this.getLiveDetailLive(), detail -> onRequestIndexChanged(viewModel, vodIndex, mediator, detail));
        }
    }

    private static void onIndexSourceChanged(ReplayViewModel viewModel, int index, MediatorLiveData<Long> mediator, Unit unit) {
        postIndexValue(viewModel, index, mediator);
    }

    private static void onRequestIndexChanged(ReplayViewModel viewModel, int index, MediatorLiveData<Long> mediator, LiveDetail detail) {
        postIndexValue(viewModel, index, mediator);
    }

    // Posts the start time of the requested highlight once playback has started.
    private static void postIndexValue(ReplayViewModel viewModel, int index, MediatorLiveData<Long> mediator) {
        LiveDetail detail = viewModel.getLiveDetail();
        if (detail != null) {
            List<HighlightItem> highlights = detail.getHighlights();
            if (highlights != null) {
                // Requires that playback has started and that the index lies in [0, size). For
                // example, with three highlights an index of 2 uses the third item and an index of
                // 3 does nothing. Each later change of either source sets the value again and logs
                // again.
                if (viewModel.indexSource.getValue() == null || index < 0 || index >= highlights.size()) {
                    return;
                }
                mediator.setValue(TimeFormatter.INSTANCE.parseDuration(highlights.get(index).getStartTimeText()));
                viewModel.getViewerModel().logEvent("index");
            }
        }
    }

    /**
     * Closing the index clears the selection first. The store's chat flag is written only when it
     * differs from the current open state, so a repeated request causes no extra emission.
     */
    private void updateIndexVisibility(boolean curVisible) {
        if (!curVisible) {
            this.updateSelectedHighlight(null);
        }

        if (this.isIndexOpen() != curVisible) {
            this.getViewerState().setChatEnabled(curVisible);
        }
    }

    @NotNull
    public final LiveData<List<BaseItem<?>>> getHighlightsLive() {
        return this.highlightItems;
    }

    @NotNull
    public final LiveData<Boolean> getHasIndexLive() {
        return this.hasIndex;
    }

    @NotNull
    public final LiveData<Long> getIndexLive() {
        return this.index;
    }

    /**
     * Returns indexValue, the mediator that emits start times, not the indexSource field.
     */
    @NotNull
    public final MediatorLiveData<Long> getIndexSource() {
        return this.indexValue;
    }

    /**
     * Reads the same orientation as buildHighlightItems, so the callback matches the row class
     * built for the current isLandscape value.
     */
    @NotNull
    public final DiffUtil.ItemCallback<BaseItem<?>> getHighlightItemDiff() {
        DiffUtil.ItemCallback callback;
        switch (currentOrientation()) {
            case PORTRAIT:
                callback = PortraitHighlightItem.Companion.getDiffCallback();
                break;
            case LANDSCAPE:
                callback = LandscapeHighlightItem.Companion.getDiffCallback();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return callback;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (!isVisibleToUser) {
            // Empties the list directly, without the open-index check in refreshHighlights, and
            // drops any pending reopen.
            highlights.setValue(new ArrayList<>());
            this.setIndexPending(false);
        }
    }

    @Override
    public void onActiveChanged(boolean specifiedActive) {
        // When active becomes true, the selection is cleared, the current open state is saved, and
        // the index is closed. When it becomes false and an index was saved, the index reopens and
        // the saved flag is reset.
        if (specifiedActive) {
            this.updateSelectedHighlight(null);
            this.setIndexPending(this.isIndexOpen());
            this.updateIndexVisibility(false);
        } else if (this.indexVisible) {
            this.updateIndexVisibility(true);
            this.setIndexPending(false);
        }

    }

    /**
     * Logs the tap and notifies the SDK host if one is registered, then flips the index between
     * open and closed.
     */
    public final void toggleIndex() {
        CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_INDEX_ON);
        CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null) host.onCLickReplayHighLightOnBtn();
        this.updateIndexVisibility(!this.isIndexOpen());
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean byUser) {
        // Of the player callbacks here, only onVideoSizeChanged, onPlayStarted and
        // onFullscreenChanged do work of their own; the others fall through to the interfaces'
        // default bodies.
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, byUser);
    }

    @Override
    @Deprecated(
            message = "Deprecated since 2.26.x",
            replaceWith = @ReplaceWith(
                    expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)",
                    imports = {}
            )
    )
    public void onSeekStarted(long position, boolean byUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, position, byUser);
    }

    @NotNull
    @Override
    protected SolreRaChatListener getViewerState() {
        return this.dataStore;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only width and height matter; rotation and the pixel aspect ratio are ignored.
        this.updateAspectRatio(width, height);
    }

    private final void updateAspectRatio(Integer width, Integer height) {
        // A ratio of exactly 1.0 counts as portrait, because the comparison is strictly greater
        // than 1.0.
        this.isLandscape.setValue(PlayerUtils.getAspectRatio(width, height) > 1.0F);
    }

    private final void setIndexPending(boolean pending) {
        // Only onVisibilityChanged and onActiveChanged call this.
        this.indexVisible = pending;
    }

    private final void updateSelectedHighlight(HighlightInfo info) {
        // A row's tap selects its highlight (the host hears it); null clears the selection.
        CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null && info != null) host.onClickReplayHighLight();
        // Setting the value also makes index re-map the start time and makes the highlights
        // mediator rebuild its rows if the index is open.
        this.highlight.setValue(info);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent adEvent) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, adEvent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack track) {
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, track);
    }

    @Override
    public void onCueText(@NotNull String cue) {
        PlayerEventListener.DefaultImpls.onCueText(this, cue);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NotNull PlayerException exception) {
        PlayerEventListener.DefaultImpls.onError(this, exception);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String text) {
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, text);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlayStarted() {
        // Runs on every play start, and each time makes postIndexValue re-emit and log when the
        // index is valid.
        this.indexSource.setValue(Unit.INSTANCE);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams currentParams, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, currentParams, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onPrivateEvent(@NotNull String event, @Nullable Object data) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, event, data);
    }

    @Override
    public void onProgress(long pos, long bufferedPos, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, pos, bufferedPos, duration);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onSeekFinished(long position, boolean byUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, byUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onTimelineChanged(boolean isTimelineChanged) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isTimelineChanged);
    }

    @Override
    @Deprecated(
            message = "use [onVideoTrackChanged]"
    )
    public void onVideoQualityChanged(@NotNull VideoQuality quality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, quality);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack track) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, track);
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType contentType) {
        PlayerListener.DefaultImpls.onContentTypeChanged(this, contentType);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.DefaultImpls.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side side, float point) {
        PlayerListener.DefaultImpls.onDoubleTapAction(this, side, point);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side side, float location, int count) {
        PlayerListener.DefaultImpls.onDoubleTapActionWithCount(this, side, location, count);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar seekBar, int progress, boolean fromUser) {
        PlayerListener.DefaultImpls.onDrawingSeekProgressChanged(this, seekBar, progress, fromUser);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        PlayerListener.DefaultImpls.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent event) {
        PlayerListener.DefaultImpls.onCastEvent(this, event);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // Any fullscreen change, entering or leaving, closes the index and clears the selection.
        this.updateIndexVisibility(false);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PlayerListener.DefaultImpls.onLoadingChanged(this, isLoading);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.DefaultImpls.onMutedChanged(this, muted);
    }

    @Override
    public void onNextButtonChanged(boolean isEnabled, @NotNull NextButtonType type) {
        PlayerListener.DefaultImpls.onNextButtonChanged(this, isEnabled, type);
    }

    @Override
    public void onPlaybackEnded() {
        // Ending playback leaves indexSource set, so a later detail change can still emit a start
        // time.
        PlayerListener.DefaultImpls.onPlaybackEnded(this);
    }

    @Override
    public void onPlaybackStarted() {
        PlayerListener.DefaultImpls.onPlaybackStarted(this);
    }

    @Override
    public void onPositionChanged(long pos, long bufferedPos) {
        PlayerListener.DefaultImpls.onPositionChanged(this, pos, bufferedPos);
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        PlayerListener.DefaultImpls.onRepeatModeChanged(this, mode);
    }

    @Override
    public void onReplyButtonChanged(boolean isEnabled, @NotNull ReplyButtonType type) {
        PlayerListener.DefaultImpls.onReplyButtonChanged(this, isEnabled, type);
    }

    @Override
    public void onReset() {
        PlayerListener.DefaultImpls.onReset(this);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser, boolean fromTouch) {
        PlayerListener.DefaultImpls.onSeekBarProgressChanged(this, seekBar, progress, fromUser, fromTouch);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        PlayerListener.DefaultImpls.onViewEvent(this, event);
    }
}
