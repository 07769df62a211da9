/*
 * Extends ExoPlayer's adaptive track selection so that a delegate can override the choice on each
 * update. updateSelectedTrack asks the delegate for an override, runs the base adaptive logic, and
 * asks the delegate for a fallback when there is no override and canSelectFormat admitted no
 * format. While an override is set, getSelectedIndex, getSelectionData and getSelectionReason
 * return its values instead of the base class's, and canSelectFormat admits only the override's
 * format. The nested factory keeps its settings and the delegate, and its
 * createAdaptiveTrackSelection hook builds this subclass, so selections made through it get this
 * behaviour.
 */
package app.track;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Clock;

import ads2.VideoTrackMapper;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import com.google.common.collect.ImmutableList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

final class AdaptiveTrackSelection extends com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection {
    private final TrackSelectionDelegate delegate;
    @Nullable
    private TrackSelectionDelegate.SelectionOverride overrideSelection;
    @NotNull
    private final Set<Format> selectedFormats;
    /**
     * Records the position given to the most recent canSelectFormat call.
     */
    private long lastPositionUs;

    public AdaptiveTrackSelection(@NotNull TrackSelectionDelegate trackSelectionDelegate, @NotNull TrackGroup group, @NotNull int[] tracks, int type,
                                  @NotNull BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs,
                                  long maxDurationForQualityIncreaseMs, long minDurationToRetainAfterDiscardMs,
                                  int maxWidth, int maxHeight, float bandwidthFraction, float bufferedFraction, @NotNull List<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints,
                                  @NotNull Clock clock) {
        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs,
                maxDurationForQualityIncreaseMs, minDurationToRetainAfterDiscardMs, maxWidth,
                maxHeight, bandwidthFraction, bufferedFraction, adaptationCheckpoints, clock);
        this.delegate = trackSelectionDelegate;
        // Insertion-ordered, so admitted formats keep the order in which canSelectFormat saw them.
        this.selectedFormats = new java.util.LinkedHashSet();
    }

    // bit 0x2000 of mask selects the default clock
    public AdaptiveTrackSelection(TrackSelectionDelegate trackSelectionDelegate, TrackGroup group, int[] tracks, int type,
                                  BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs,
                                  long maxDurationForQualityIncreaseMs, long minDurationToRetainAfterDiscardMs,
                                  int maxWidth, int maxHeight, float bandwidthFraction, float bufferedFraction, List adaptationCheckpoints,
                                  Clock clock, int mask, DefaultConstructorMarker marker) {
        // Bit 0x2000 substitutes Clock.a for the clock; every other argument is taken as given.
        this(trackSelectionDelegate, group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs,
                maxDurationForQualityIncreaseMs, minDurationToRetainAfterDiscardMs, maxWidth, maxHeight,
                bandwidthFraction, bufferedFraction, adaptationCheckpoints, (mask & 0x2000) != 0 ? Clock.DEFAULT : clock);
    }

    /**
     * True when the last update left no override, meaning the base class's choice is the one
     * reported.
     */
    public final boolean hasNoOverride() {
        return this.overrideSelection == null;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, @NotNull List<? extends MediaChunk> queue, @NotNull MediaChunkIterator[] mediaChunkIterators) {
        // Read before the override is replaced, so it is the previous update's choice, override or
        // not; only the debug log uses it.
        int previousIndex = this.getSelectedIndex();
        this.selectedFormats.clear();

        // The override must be set before the base update runs, because the base logic calls
        // canSelectFormat, which limits admitted formats to the override's format.
        this.overrideSelection = delegate.selectOverride(
                this,
                playbackPositionUs,
                bufferedDurationUs,
                availableDurationUs,
                queue,
                mediaChunkIterators
        );

        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);

        // Fallback happens only with no override and no format admitted, for example when the
        // delegate's supportsFormat said false for every track. An override whose format never
        // matched also leaves the set empty, but no fallback is asked for.
        if (this.overrideSelection == null && this.selectedFormats.isEmpty()) {
            this.overrideSelection = delegate.fallbackSelection(this);
        }
        // The log text is built only when debug logging is on.
        if (Logger2.isDebugEnabled()) {
            int selectedIndex = getSelectedIndex();
            TrackSelectionDelegate.SelectionOverride currentSelection = this.overrideSelection;
            String reason;
            // The label becomes "default" when there is no override or the override has no label.
            if (currentSelection == null || (reason = currentSelection.getLabel()) == null) {
                reason = "default";
            }
            if (selectedIndex != previousIndex) {
                Format newFormat = getFormat(selectedIndex);
                Intrinsics.checkNotNullExpressionValue(newFormat, "getFormat(selectedIndex)");
                // Format uses -1 for an unknown width or height, so then the log describes the
                // bitrate instead of a resolution.
                Logger2.debug("TrackSelection", "selection changed: " + ((newFormat.width < 0 || newFormat.height < 0) ? "resolution=" + VideoTrackMapper.describeColor(newFormat.bitrate) : newFormat.width + "x" + newFormat.height) + " #" + selectedIndex + " <- #" + previousIndex + " by `" + reason + "` availableDuration=" + Util.usToMs(availableDurationUs) + " audio-only=" + delegate.isAudioOnly() + " viewport=" + delegate.getViewportWidth() + "x" + delegate.getViewportHeight(), null, 4, null);
            }
        }
    }

    @Override
    public int getSelectedIndex() {
        TrackSelectionDelegate.SelectionOverride selectionOverride = this.overrideSelection;
        // While an override exists its index wins; the base class still computes its own choice,
        // but it is hidden.
        return selectionOverride != null ? selectionOverride.getIndex() : super.getSelectedIndex();
    }

    @Override
    @Nullable
    public Object getSelectionData() {
        TrackSelectionDelegate.SelectionOverride selectionOverride = this.overrideSelection;
        // Same precedence as getSelectedIndex; getSelectionReason below follows it too.
        return selectionOverride != null ? selectionOverride.getData() : super.getSelectionData();
    }

    @Override
    public int getSelectionReason() {
        TrackSelectionDelegate.SelectionOverride selectionOverride = this.overrideSelection;
        return selectionOverride != null ? selectionOverride.getReason() : super.getSelectionReason();
    }

    @Override
    protected boolean canSelectFormat(@NotNull Format format, int bitrate, long positionUs) {
        this.lastPositionUs = positionUs;
        TrackSelectionDelegate.SelectionOverride selectionOverride = this.overrideSelection;
        Format selectedFormat = selectionOverride != null ? selectionOverride.getFormat() : null;

        // With an override format, only an equal format is admitted and the delegate's
        // supportsFormat is not asked.
        if (selectedFormat != null) {
            boolean supported = Intrinsics.areEqual(selectedFormat, format);
            if (supported) {
                this.selectedFormats.add(format);
            }
            return supported;
        }

        // A null answer means the delegate has no opinion, so the base class's bitrate check
        // decides; true or false overrides that check.
        Boolean result = this.delegate.supportsFormat(this, format, bitrate);
        boolean supported = result != null ? result : super.canSelectFormat(format, bitrate, positionUs);

        if (supported) {
            this.selectedFormats.add(format);
        }
        return supported;
    }

    /**
     * Keeps its own copy of every setting so that createAdaptiveTrackSelection can pass them, with
     * the delegate, to each new selection.
     */
    public static final class AdaptiveTrackSelectionFactory extends com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory {
        private final TrackSelectionDelegate delegate;
        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityIncreaseMs;
        private final int minDurationToRetainAfterDiscardMs;
        private final int maxWidth;
        private final int maxHeight;
        private final float bandwidthFraction;
        private final float bufferedFraction;
        @NotNull
        private final Clock clock;

        // bits in mask select which arguments take their default values
        public AdaptiveTrackSelectionFactory(TrackSelectionDelegate delegate, int minDurationForQualityIncreaseMs, int maxDurationForQualityIncreaseMs, int minDurationToRetainAfterDiscardMs,
                                             int maxWidth, int maxHeight, float bandwidthFraction, float bufferedFraction, Clock clock,
                                             int mask, DefaultConstructorMarker marker) {
            // Defaults are 10000, 25000 and 25000 ms, 1279 by 719, fractions 0.7 and 0.75, and
            // clock Clock.a. The delegate has no default.
            this(delegate,
                    (mask & 2) != 0 ? 10000 : minDurationForQualityIncreaseMs,
                    (mask & 4) != 0 ? 25000 : maxDurationForQualityIncreaseMs,
                    (mask & 8) != 0 ? 25000 : minDurationToRetainAfterDiscardMs,
                    (mask & 0x10) != 0 ? 1279 : maxWidth,
                    (mask & 0x20) != 0 ? 719 : maxHeight,
                    (mask & 0x40) != 0 ? 0.7F : bandwidthFraction,
                    (mask & 0x80) != 0 ? 0.75F : bufferedFraction,
                    (mask & 0x100) != 0 ? Clock.DEFAULT : clock);
        }

        @Override
        @NotNull
        protected com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection createAdaptiveTrackSelection(@NotNull TrackGroup group, @NotNull int[] tracks, int type, @NotNull BandwidthMeter bandwidthMeter, @NotNull ImmutableList<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints) {
            // Only the group, tracks, type, bandwidth meter and checkpoints vary per call; every
            // selection gets the same stored settings, which widen from int to long where needed.
            return new AdaptiveTrackSelection(this.delegate, group, tracks, type, bandwidthMeter, this.minDurationForQualityIncreaseMs, this.maxDurationForQualityIncreaseMs, this.minDurationToRetainAfterDiscardMs, this.maxWidth, this.maxHeight, this.bandwidthFraction, this.bufferedFraction, adaptationCheckpoints, this.clock);
        }

        public AdaptiveTrackSelectionFactory(@NotNull TrackSelectionDelegate delegate, int minDurationForQualityIncreaseMs, int maxDurationForQualityIncreaseMs, int minDurationToRetainAfterDiscardMs,
                                             int maxWidth, int maxHeight, float bandwidthFraction, float bufferedFraction, @NotNull Clock clock) {
            // The settings are also given to the base factory.
            super(minDurationForQualityIncreaseMs, maxDurationForQualityIncreaseMs, minDurationToRetainAfterDiscardMs,
                    maxWidth, maxHeight, bandwidthFraction, bufferedFraction, clock);
            this.delegate = delegate;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityIncreaseMs = maxDurationForQualityIncreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFraction = bufferedFraction;
            this.clock = clock;
        }
    }
}
