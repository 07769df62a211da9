/*
 * Wraps another PlayerListener and relays each player analytics callback to it, but forwards a
 * stored, rewritten snippet in place of the one each callback receives. The stored snippet is
 * replaced by onUpdateSnapshot, by addInterceptors and removeInterceptors, and by setSnapshot from
 * a subclass. Except through setSnapshot, the stored value is the output of the interceptor chain
 * run in list order. Every callback then forwards that stored snippet only when one exists and the
 * optional filter accepts it; otherwise the call is dropped. The order of interceptors and the
 * timing of onUpdateSnapshot therefore decide what the wrapped listener sees.
 */
package analytics2;

import android.net.Uri;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdException;
import ads.AdEvent;
import ads2.Track;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;
import audio.mixing.AudioNormalizeParams;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * @hide
 */
@SuppressWarnings("rawtypes")
public class AnalyticsForwarder implements PlayerListener {
    /**
     * @hide
     */
    private final PlayerListener baseAnalytics;

    /**
     * @hide
     */
    private @Nullable EventSnippet snapshot;

    /**
     * @hide
     */
    private final @Nullable Function1<EventSnippet, Boolean> filter;

    /**
     * @hide
     */
    private final List<Function1<EventSnippet, EventSnippet>> interceptors;

    /**
     * @param baseAnalytics Receiver of intercepted events.
     * @hide
     */
    @JvmOverloads
    public AnalyticsForwarder(@NonNull PlayerListener baseAnalytics) {
        // Delegates with no filter, which accepts every stored snapshot, and an empty interceptor
        // list, which stores each snapshot unchanged.
        this(baseAnalytics, null, CollectionsKt.emptyList());
    }

    /**
     * @param baseAnalytics Receiver of intercepted events.
     * @param filter Used to skip certain events.
     * @hide
     */
    @JvmOverloads
    public AnalyticsForwarder(@NonNull PlayerListener baseAnalytics, @Nullable Function1<? super EventSnippet, Boolean> filter) {
        // Same as the three-argument form with no interceptors; a null filter here also means
        // every stored snapshot is forwarded.
        this(baseAnalytics, filter, CollectionsKt.emptyList());
    }

    /**
     * @param baseAnalytics Receiver of intercepted events.
     * @param filter Used to skip certain events.
     * @hide
     */
    @JvmOverloads
    public AnalyticsForwarder(@NonNull PlayerListener baseAnalytics, @Nullable Function1<? super EventSnippet, Boolean> filter, @NonNull List<? extends Function1<? super EventSnippet, EventSnippet>> interceptors) {
        // Both checks throw before any field is assigned. The filter is not checked because null
        // is allowed and means accept all.
        Intrinsics.checkNotNullParameter(baseAnalytics, "baseAnalytics");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");

        this.baseAnalytics = baseAnalytics;
        // The cast only narrows the declared input type: a function taking any supertype of
        // EventSnippet can be called with an EventSnippet, so the later invoke calls match what
        // the filter accepts.
        this.filter = (Function1<EventSnippet, Boolean>) filter;
        // The raw Collection cast lets the wildcard list feed the constructor. Copying into a
        // CopyOnWriteArrayList means later changes to the caller's list are not seen here, and a
        // pass in applyInterceptors iterates over a fixed array copy, so a concurrent add or
        // remove does not throw ConcurrentModificationException mid-pass.
        this.interceptors = new CopyOnWriteArrayList<>((Collection) interceptors);
    }

    /**
     * @hide
     */
    private EventSnippet interceptEvent(EventSnippet eventSnippet) {
        // Always uses the field list, so the chain in force at call time is the one applied.
        return applyInterceptors(interceptors, eventSnippet);
    }

    /**
     * @hide
     */
    private EventSnippet applyInterceptors(List<? extends Function1<? super EventSnippet, EventSnippet>> interceptors, EventSnippet result) {
        EventSnippet _result = result;
        // Each interceptor receives the previous one's output, in list order. With [a, b] and
        // input s the result is b(a(s)); with an empty list the input comes back unchanged. No
        // result is checked, so a null is handed to the next interceptor as is.
        for (Function1<? super EventSnippet, EventSnippet> interceptor : interceptors) {
            EventSnippet interceptorResult = interceptor.invoke(_result);
            _result = interceptorResult;
        }

        // A null final result is stored by storeSnapshot, after which dispatchIfAccepted forwards
        // nothing until a later update stores a non-null snippet.
        return _result;
    }

    /**
     * @hide
     */
    private boolean isAccepted(EventSnippet eventSnippet) {
        Function1<EventSnippet, Boolean> currentFilter = filter;
        // A null filter accepts everything. Otherwise the filter's Boolean is unboxed, so a filter
        // returning null throws NullPointerException instead of rejecting. The filter sees only
        // the snippet, never which callback fired, so it cannot accept one event kind and reject
        // another for the same snapshot.
        return currentFilter == null || currentFilter.invoke(eventSnippet);
    }

    /**
     * @hide
     */
    private void dispatchIfAccepted(Function1<? super EventSnippet, Unit> action) {
        // The null check and the filter use this local copy. With no stored snapshot, such as
        // before the first onUpdateSnapshot, the action never runs and the event is dropped.
        EventSnippet current = snapshot;
        if (current != null && isAccepted(current)) {
            // The action is handed the snapshot field, read again here; the lambdas forward it to
            // the wrapped listener in place of the snippet their callback received.
            action.invoke(snapshot);
        }
    }

    /**
     * @hide
     */
    private void storeSnapshot(EventSnippet eventSnippet) {
        // Every value stored here has passed through the whole current interceptor chain;
        // setSnapshot is the other place that assigns the field, and it skips the chain.
        EventSnippet modified = interceptEvent(eventSnippet);
        snapshot = modified;
    }

    /**
     * @hide
     */
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    protected final EventSnippet getSnapshot() {
        // Returns the post-interceptor snippet, or null when none has been stored yet or the chain
        // produced null.
        return snapshot;
    }

    /**
     * @hide
     */
    @SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
    protected final void setSnapshot(@Nullable EventSnippet eventSnippet) {
        // Stores the value as given, bypassing the interceptors; passing null makes every later
        // callback drop its event until onUpdateSnapshot stores a new one.
        snapshot = eventSnippet;
    }

    /**
     * @hide
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public final void addInterceptors(@NonNull Function1<? super EventSnippet, EventSnippet>... interceptor) {
        // Throws on a null varargs array; the individual elements are not checked.
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // New interceptors are appended, so they run after those already present. An instance
        // already in the list is added again and then runs twice per pass.
        CollectionsKt.addAll((Collection) interceptors, interceptor);

        // The currently stored snippet is run through the updated chain and the result replaces
        // it, so the next forwarded event reflects the change; nothing is dispatched from here.
        EventSnippet current = snapshot;
        // With no stored snippet there is nothing to rerun; the new chain first applies at the
        // next onUpdateSnapshot.
        if (current != null) {
            storeSnapshot(current);
        }
    }

    /**
     * @hide
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public final void removeInterceptors(@NonNull Function1<? super EventSnippet, EventSnippet>... interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Elements are matched by equals, so the same function instances that were added must be
        // passed. Every matching entry is removed, duplicates included, and a value not in the
        // list is ignored.
        CollectionsKt.removeAll((Collection) interceptors, interceptor);

        // As in addInterceptors, the stored snippet is rerun through the remaining chain and
        // replaced; no callback is forwarded here.
        EventSnippet current = snapshot;
        if (current != null) {
            storeSnapshot(current);
        }
    }

    /**
     * @hide
     */
    @Override
    public void onAdError(@NonNull final EventSnippet eventSnippet, @NonNull final AdException adError) {
        // The received snippet is only null-checked; what is forwarded comes from the stored
        // snapshot.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adError, "adError");

        // Each callback wraps its forwarding call in a lambda so the snapshot and filter decision
        // is made in dispatchIfAccepted alone; the payload arguments are captured unchanged.
        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onAdError(it, adError);
            // Unit.INSTANCE satisfies the Function1 return type; dispatchIfAccepted discards the
            // value.
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onAdEvent(@NonNull final EventSnippet eventSnippet, @NonNull final AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Argument checks run before the filter, so a null adEvent throws even when the event
        // would have been dropped.
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onAdEvent(it, adEvent);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onAudioTrackChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The filter still runs on the stored snapshot, not on the received snippet. Nothing is
        // forwarded while no snapshot is stored.
        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Forwards the stored snapshot rather than the received snippet.
            baseAnalytics.onAudioTrackChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBackground(@NonNull final EventSnippet eventSnippet) {
        // Callbacks with no payload like this one hand the wrapped listener nothing but the stored
        // snapshot.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onBackground(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBandwidthEstimate(@NonNull final EventSnippet eventSnippet, final long bandwidthBps) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // bandwidthBps is a primitive captured by value when the callback runs.
            baseAnalytics.onBandwidthEstimate(it, bandwidthBps);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBandwidthThresholdChanged(@NonNull final EventSnippet eventSnippet, final long rangeLeftBps, final long measuredBps, final long rangeRightBps) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The three values are passed in the order received; nothing here checks how they
            // relate to each other.
            baseAnalytics.onBandwidthThresholdChanged(it, rangeLeftBps, measuredBps, rangeRightBps);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBatteryChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onBatteryChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBufferingCompleted(@NonNull final EventSnippet eventSnippet, final boolean isSeek) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onBufferingCompleted(it, isSeek);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBufferingError(@NonNull final EventSnippet eventSnippet, final boolean isSeek, @Nullable final PlayerException error) {
        // error is nullable and not checked, so a null error is forwarded as is; only the snippet
        // is required.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onBufferingError(it, isSeek, error);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onBufferingStarted(@NonNull final EventSnippet eventSnippet, final boolean isSeek) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onBufferingStarted(it, isSeek);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onClippingLoaded(@NonNull final EventSnippet eventSnippet, final long newTotalDuration) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // newTotalDuration goes through unchanged; the stored snapshot is not updated from it
            // and still holds whatever was last stored.
            baseAnalytics.onClippingLoaded(it, newTotalDuration);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onCurrentPageChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onCurrentPageChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDataLoadCompleted(@NonNull final EventSnippet eventSnippet, @NonNull final Uri uri, final boolean wasFromCache, final long loadStartTimeMs, final long loadFinishedTimeMs, final long bytesLoaded) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // uri is required, so a null uri throws before the filter is consulted.
        Intrinsics.checkNotNullParameter(uri, "uri");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // All five load values are forwarded unchanged and in the same order, behind the
            // stored snapshot as first argument.
            baseAnalytics.onDataLoadCompleted(it, uri, wasFromCache, loadStartTimeMs, loadFinishedTimeMs, bytesLoaded);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDataLoadStarted(@NonNull final EventSnippet eventSnippet, @NonNull final Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onDataLoadStarted(it, uri);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDecoderInitialized(@NonNull final EventSnippet eventSnippet, final int trackType, @NonNull final String decoderName, final long initializationTimestampMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // decoderName must be non-null; trackType and the timestamp are primitives and need no
        // check.
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onDecoderInitialized(it, trackType, decoderName, initializationTimestampMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDecoderInputFormatChanged(@NonNull final EventSnippet eventSnippet, @NonNull final Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // track is forwarded by reference; nothing here copies or alters it.
            baseAnalytics.onDecoderInputFormatChanged(it, track);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDisplayModeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onDisplayModeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDownstreamChanged(@NonNull final EventSnippet eventSnippet, @NonNull final Track track, final long startPositionMs, final long endPositionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onDownstreamChanged(it, track, startPositionMs, endPositionMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onDroppedVideoFrames(@NonNull final EventSnippet eventSnippet, final int count, final long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // count and elapsedMs pass through unchanged; no totals are kept in this class.
            baseAnalytics.onDroppedVideoFrames(it, count, elapsedMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onErrorRecovered(@NonNull final EventSnippet eventSnippet, @NonNull final Throwable error, final int retriesCount, final long reinitializationTimeMs, @NonNull final ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        // This interceptor is the ErrorHandler parameter, unrelated to the list of snippet
        // functions held in the interceptors field.
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Same argument order as onInterceptError; only the target callback differs.
            baseAnalytics.onErrorRecovered(it, error, retriesCount, reinitializationTimeMs, interceptor);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onForeground(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onForeground(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onInit(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The one-argument onInit maps to the wrapped listener's one-argument overload, and
            // the player overload to its own, so neither form is merged into the other.
            baseAnalytics.onInit(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onInit(@NonNull final EventSnippet eventSnippet, @NonNull final Player player) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // player is forwarded by reference. As with every callback, nothing is forwarded while
            // no snapshot is stored, so an init that arrives before onUpdateSnapshot is dropped.
            baseAnalytics.onInit(it, player);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onInterceptError(@NonNull final EventSnippet eventSnippet, @NonNull final Throwable error, final int retriesCount, final long reinitializationTimeMs, @NonNull final ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onInterceptError(it, error, retriesCount, reinitializationTimeMs, interceptor);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onLiveMetadataChanged(@NonNull final EventSnippet eventSnippet, @NonNull final Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // metadata is an untyped Object passed on unchanged; only its non-null status is checked.
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onLiveMetadataChanged(it, metadata);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onLiveStatusChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onLiveStatusChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onLiveTimeUpdated(@NonNull final EventSnippet eventSnippet, final long offsetMs, final long latencyMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onLiveTimeUpdated(it, offsetMs, latencyMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onLoadError(@NonNull final EventSnippet eventSnippet, @Nullable final PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onLoadError(it, error);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onLoudnessMeasured(@NonNull final EventSnippet eventSnippet, final float integratedDb, final float truePeakDbfs, final float samplePeakDbfs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The three loudness levels are primitive floats forwarded in the order received.
            baseAnalytics.onLoudnessMeasured(it, integratedDb, truePeakDbfs, samplePeakDbfs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onManifestChanged(@NonNull final EventSnippet eventSnippet, @NonNull final Uri uri, @NonNull final Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // uri and manifest are both required; the manifest is passed on as an untyped Object.
        Intrinsics.checkNotNullParameter(manifest, "manifest");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onManifestChanged(it, uri, manifest);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onMediaTextChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onMediaTextChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onMultiTrackChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onMultiTrackChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onNormalizerConfigured(@NonNull final EventSnippet eventSnippet, @NonNull final AudioNormalizeParams.NormalizeMode mode, final float targetDb) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // mode is required, while targetDb, a primitive float, is passed on as received.
        Intrinsics.checkNotNullParameter(mode, "mode");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onNormalizerConfigured(it, mode, targetDb);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onOrientationChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onOrientationChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPlayModeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onPlayModeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPlaybackSpeedChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onPlaybackSpeedChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPlayerError(@NonNull final EventSnippet eventSnippet, @Nullable final PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onPlayerError(it, error);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPlayerStateChanged(@NonNull final EventSnippet eventSnippet, @NonNull final Player.PlayerState state, @Nullable final PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(state, "state");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // state is required but error may be null and is forwarded as is.
            baseAnalytics.onPlayerStateChanged(it, state, error);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPowerConnectivityChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onPowerConnectivityChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onProgress(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Progress goes through the same snapshot and filter as every other callback, so a
            // filter that rejects the stored snapshot silences progress too.
            baseAnalytics.onProgress(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onPumpingDetected(@NonNull final EventSnippet eventSnippet, final long durationSeconds, final float amplitudeDb) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onPumpingDetected(it, durationSeconds, amplitudeDb);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onQualityChangeCompleted(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onQualityChangeCompleted(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onQualityChangeError(@NonNull final EventSnippet eventSnippet, @Nullable final PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onQualityChangeError(it, error);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onQualityChangeStarted(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The start, completion and error callbacks for quality changes are forwarded
            // independently; this class keeps no state linking them.
            baseAnalytics.onQualityChangeStarted(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onRelease(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Forwarding a release does not clear the stored snapshot, so callbacks after it still
            // forward that snapshot.
            baseAnalytics.onRelease(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onRenderedFirstFrame(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onRenderedFirstFrame(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onReset(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // A reset also leaves the stored snapshot in place; it changes only once a new one is
            // stored.
            baseAnalytics.onReset(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onReset(@NonNull final EventSnippet eventSnippet, final boolean clearPlaylist) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The clearPlaylist overload maps to the matching overload on the wrapped listener.
            baseAnalytics.onReset(it, clearPlaylist);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onScaleBiasChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onScaleBiasChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onScreenModeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onScreenModeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onSeekFinished(@NonNull final EventSnippet eventSnippet, final long fromTimeMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onSeekFinished(it, fromTimeMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onSeekStarted(@NonNull final EventSnippet eventSnippet, final long targetTimeMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onSeekStarted(it, targetTimeMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onSeekStarted(@NonNull final EventSnippet eventSnippet, final long targetTimeMs, final long currentTimeMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Each seek overload is forwarded to its counterpart with the same parameters.
            baseAnalytics.onSeekStarted(it, targetTimeMs, currentTimeMs);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onTimelineChanged(@NonNull final EventSnippet oldEventSnippet, @NonNull final EventSnippet newEventSnippet) {
        Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        // Both snippets are required, but only oldEventSnippet is passed on as received.
        Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Unlike every other callback here, the first argument is the received old snippet;
            // the stored snapshot takes the place of newEventSnippet, which is otherwise unused.
            baseAnalytics.onTimelineChanged(oldEventSnippet, it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onUndeliveredAnalyticsEvent(@NonNull final EventSnippet eventSnippet, @NonNull final PlayerEvent event) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(event, "event");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // event is forwarded unchanged, and this forwarding is itself subject to the filter,
            // so a rejected snapshot drops it too.
            baseAnalytics.onUndeliveredAnalyticsEvent(it, event);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onUpdateSnapshot(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Storing must come first: dispatchIfAccepted reads the field, so this order makes the
        // filter judge, and the wrapped listener receive, the newly intercepted snippet instead of
        // the previous one.
        storeSnapshot(eventSnippet);
        // If the filter rejects the new snippet it stays stored anyway, so later callbacks are
        // dropped as well until an accepted snippet is stored.
        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onUpdateSnapshot(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onUserInteraction(@NonNull final EventSnippet eventSnippet, @NonNull final String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // action here is the interaction string, not the function passed to dispatchIfAccepted.
        Intrinsics.checkNotNullParameter(action, "action");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onUserInteraction(it, action);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onVideoSizeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onVideoSizeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onVideoTrackChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Only the stored snapshot is passed, so any track details the wrapped listener uses
            // come from it.
            baseAnalytics.onVideoTrackChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onViewModeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            baseAnalytics.onViewModeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onViewportSizeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // A size change in the received snippet is not stored; the wrapped listener sees the
            // size in the stored snapshot.
            baseAnalytics.onViewportSizeChanged(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * @hide
     */
    @Override
    public void onVolumeChanged(@NonNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        dispatchIfAccepted(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The received snippet, even if newer, is neither forwarded nor stored; only
            // onUpdateSnapshot replaces what every callback forwards.
            baseAnalytics.onVolumeChanged(it);
            return Unit.INSTANCE;
        });
    }
}
