/*
 * Turns player callbacks, device broadcasts and UI setters into analytics events for a set of
 * PlayerListener objects, keeping one EventSnippet that describes the current playback. Each
 * change first swaps in an updated copy of that snapshot through updateSnapshot, then queues a
 * dispatch through notifyListeners. That dispatch runs on the player thread, refreshes positions,
 * durations and timings in buildSnapshot and hands the result to every listener. Device volume,
 * battery and power state come from a BroadcastReceiver and foreground or background changes from
 * a lifecycle stream; the constructor registers both and release tears them down, so release must
 * be the last call. reset clears per-playback data but keeps UI and device fields.
 */
package analytics2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.naver.prismplayer.live.LiveStatus;

import ads.AdEvent;
import ads.AdException;

import ads2.AudioTrack;
import ads2.Track;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.gl.DisplayMode;
import app.media2.Metadata2;
import app.scheduler.PlayerSchedulersKt;
import app.util.DeviceUtil;
import app.util.ElapsedClock;
import app.util.MimeTypes;
import app.util.Size;

import cast.CastProvider;

import lorbetor.DvaSupportKt;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import logging.Logger2;

import app.media.ActivityLifecycleTracker;
import app.media.Dimension;
import app.media.HdrFormat;
import app.media.Media;
import app.media.MediaText;
import app.media.MultiTrack;
import media.PlaybackSection;
import app.media.PlayerFeature;
import app.media.StreamSource;

import app.player.PlayerState;
import app.player.LatencyMode;
import app.player.PlaybackEngine;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Player callbacks arrive through PlayerEventListener once the constructor registers with the
 * player; the PlaybackProperties setters and getters expose UI state, with most getters reading
 * straight from the current snapshot.
 */
public final class AnalyticsCollector implements PlayerEventListener, PlaybackProperties {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AnalyticsCollector";
    /**
     * Invoked anew in each buildSnapshot; when it returns null, content position and live duration
     * come from player, and the stream source stays null.
     */
    private final Function0<PlaybackEngine> corePlayerProvider;
    /**
     * Tracks watched time: it is updated on each player state change and in restoreSnapshot,
     * cleared by reset, and read for each snapshot's elapsed time and for getLastWatchingTime.
     */
    private final PlaybackTimer wallTimer;
    private final Context context;
    private final Player player;
    /**
     * A set, so adding the same listener twice returns false and it is still notified once per
     * event; notifyListeners copies it to an array at queue time.
     */
    private final CopyOnWriteArraySet<PlayerListener> analyticsListeners;
    /**
     * Lifecycle subscription made in the constructor; release disposes it and sets it to null.
     */
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Elapsed-realtime millis recorded when the player enters LOADING; zero means no load since
     * the last reset, which suppresses ResetDispatch and makes the snapshot's elapsed value zero.
     */
    private long playStartTime;
    /**
     * Current state handed to listeners; every change goes through updateSnapshot, which first
     * saves the outgoing instance in videoSnapshot or audioSnapshot.
     */
    private EventSnippet snapshot;
    /**
     * Last replaced snapshot that was live; restoreSnapshot uses it when the player is not live.
     */
    private EventSnippet videoSnapshot;
    /**
     * Last replaced snapshot that was not live; restoreSnapshot uses it when the player is live.
     */
    private EventSnippet audioSnapshot;
    /**
     * Device volume percent from DeviceUtil, refreshed on volume broadcasts and carried into the
     * new snapshot by reset.
     */
    private int volumeLevel;
    /**
     * Changed only by the power connect and disconnect broadcasts, false until the first one
     * arrives, and carried over by reset.
     */
    private boolean powerConnected;
    /**
     * Battery percent clamped to 0..100 from BATTERY_CHANGED; starts at 100 until a broadcast
     * arrives and is carried over by reset.
     */
    private int batteryLevel;
    // TIME_UNSET marks "no override"
    private long overridePosition;
    /**
     * Last size passed to setViewportSize, stored even when outside the accepted range;
     * getViewportSize prefers it over the snapshot's width and height.
     */
    private Size viewportSize;
    /**
     * Null until setPortrait is called; it is not part of the snapshot.
     */
    private Boolean isPortrait;
    /**
     * True from engine PREPARING until the player next reaches PLAYING or PAUSED; while it is set,
     * an ERROR state is reported as a quality change error.
     */
    private boolean inQualityChange;
    /**
     * False while a seek or quality change is pending and true again after PLAYING or PAUSED;
     * buffering start, completion and error events pass it to listeners. Starts true and reset
     * restores true.
     */
    private boolean seekFinished;
    /**
     * Handles volume, battery and power broadcasts; registered at the end of the constructor and
     * unregistered in release.
     */
    private final BroadcastReceiver eventReceiver;

    /**
     * Registers itself with player, subscribes to lifecycle changes and registers the broadcast
     * receiver, so each instance needs one release call to undo all three. A null argument makes
     * the Kotlin checks throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public AnalyticsCollector(Context context, Player player, Function0<? extends PlaybackEngine> corePlayerProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(corePlayerProvider, "corePlayerProvider");
        this.context = context;
        this.player = player;
        // The provider is only ever invoked and its result read as a PlaybackEngine, which is why
        // the unchecked cast to the exact type is used.
        this.corePlayerProvider = (Function0<PlaybackEngine>) corePlayerProvider;
        this.wallTimer = new PlaybackTimer();
        // No seek is pending at start, so buffering events before any seek carry true.
        this.seekFinished = true;
        this.volumeLevel = 100;
        this.batteryLevel = 100;
        // Starts with all defaults; only the volume is filled in a few steps later, after
        // DeviceUtil has been read.
        this.snapshot = EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -1, 127, null);
        this.overridePosition = PlaybackEngine.PlayerConstants.TIME_UNSET;
        this.analyticsListeners = new CopyOnWriteArraySet<>();
        // From here on, player callbacks such as onPlayerStateChanged and onPlayerEvent arrive on
        // this object.
        player.addPlayerListener(this);
        // Foreground and background changes become onForeground and onBackground dispatches; any
        // other lifecycle state is only logged.
        this.subscription = ActivityLifecycleTracker.INSTANCE.getLifecycleChanges().subscribe(new io.reactivex.functions.Consumer<app.media.PlayerState>() {
            @Override
            public final void accept(app.media.PlayerState state) {
                Logger2.e(TAG, "lifecycle changed : " + state, null, 4, null);
                if (state.isForeground()) {
                    notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                        @Override
                        public Unit invoke(PlayerListener p1, EventSnippet p2) {
                            Intrinsics.checkNotNullParameter(p1, "p1");
                            Intrinsics.checkNotNullParameter(p2, "p2");
                            p1.onForeground(p2);
                            return Unit.INSTANCE;
                        }
                    });
                } else if (state.isBackground()) {
                    notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                        @Override
                        public Unit invoke(PlayerListener p1, EventSnippet p2) {
                            Intrinsics.checkNotNullParameter(p1, "p1");
                            Intrinsics.checkNotNullParameter(p2, "p2");
                            p1.onBackground(p2);
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        });
        // Seeds the snapshot volume from the current device volume so early events carry it
        // without waiting for a volume broadcast.
        this.volumeLevel = DeviceUtil.getVolumePercent(context);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, this.volumeLevel, null, null, false,
                0, null, -1, 125, null));
        this.eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                // Intents without an action are ignored; actions outside the four handled ones
                // fall to the default branch and do nothing.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                switch (action) {
                    case "android.media.VOLUME_CHANGED_ACTION":
                        // Volume broadcasts can repeat the same level, so only a level that
                        // differs from the snapshot is stored and dispatched.
                        AnalyticsCollector.this.volumeLevel = DeviceUtil.getVolumePercent(AnalyticsCollector.this.context);
                        if (AnalyticsCollector.this.volumeLevel != AnalyticsCollector.this.snapshot.getVolumeLevel()) {
                            updateSnapshot(EventSnippet.copyWithDefaults(AnalyticsCollector.this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L,
                                    0L, 0L, 0L, null, null, null, null, null, null, null, false, null, null,
                                    false, null, null, null, null, null, null, 0, 0, AnalyticsCollector.this.volumeLevel, null,
                                    null, false, 0, null, -1, 125, null));
                            notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                                @Override
                                public Unit invoke(PlayerListener p1, EventSnippet p2) {
                                    Intrinsics.checkNotNullParameter(p1, "p1");
                                    Intrinsics.checkNotNullParameter(p2, "p2");
                                    p1.onVolumeChanged(p2);
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                        break;
                    // Disconnect always dispatches, even when power was already disconnected, and
                    // passes false for the snapshot's power flag.
                    case "android.intent.action.ACTION_POWER_DISCONNECTED":
                        AnalyticsCollector.this.powerConnected = false;
                        updateSnapshot(EventSnippet.copyWithDefaults(AnalyticsCollector.this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                0L, 0L, null, null, null, null, null, null, null, false, null, null, false,
                                null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -1,
                                111, null));
                        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                            @Override
                            public Unit invoke(PlayerListener p1, EventSnippet p2) {
                                Intrinsics.checkNotNullParameter(p1, "p1");
                                Intrinsics.checkNotNullParameter(p2, "p2");
                                p1.onPowerConnectivityChanged(p2);
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case "android.intent.action.BATTERY_CHANGED":
                        // The percent is level*100/scale clamped to 0..100; for example level 45
                        // with scale 50 gives 90, and a missing level extra gives 0. Only a
                        // percent that differs from the snapshot is stored and dispatched.
                        int intExtra = intent.getIntExtra("level", 0);
                        int intExtra2 = intent.getIntExtra("scale", 100);
                        AnalyticsCollector.this.batteryLevel = RangesKt.coerceIn(intExtra * 100 / intExtra2, 0, 100);
                        if (AnalyticsCollector.this.snapshot.getBatteryLevel() != AnalyticsCollector.this.batteryLevel) {
                            updateSnapshot(EventSnippet.copyWithDefaults(AnalyticsCollector.this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L,
                                    0L, 0L, 0L, null, null, null, null, null, null, null, false, null, null,
                                    false, null, null, null, null, null, null, 0, 0, 0, null, null, false,
                                    AnalyticsCollector.this.batteryLevel, null, -1, 95, null));
                            notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                                @Override
                                public Unit invoke(PlayerListener p1, EventSnippet p2) {
                                    Intrinsics.checkNotNullParameter(p1, "p1");
                                    Intrinsics.checkNotNullParameter(p2, "p2");
                                    p1.onBatteryChanged(p2);
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                        break;
                    // Connect passes true for the snapshot's power flag and always dispatches,
                    // even if power was already connected.
                    case "android.intent.action.ACTION_POWER_CONNECTED":
                        AnalyticsCollector.this.powerConnected = true;
                        updateSnapshot(EventSnippet.copyWithDefaults(AnalyticsCollector.this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                0L, 0L, null, null, null, null, null, null, null, false, null, null, false,
                                null, null, null, null, null, null, 0, 0, 0, null, null, true, 0, null, -1,
                                111, null));
                        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                            @Override
                            public Unit invoke(PlayerListener p1, EventSnippet p2) {
                                Intrinsics.checkNotNullParameter(p1, "p1");
                                Intrinsics.checkNotNullParameter(p2, "p2");
                                p1.onPowerConnectivityChanged(p2);
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        // The filter lists exactly the four actions the switch handles. BATTERY_CHANGED is a
        // sticky broadcast, so Android can deliver the latest battery intent right after
        // registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        Unit unit = Unit.INSTANCE;
        context.registerReceiver(this.eventReceiver, intentFilter);
    }

    /**
     * Queues a progress dispatch only while the player reports PLAYING; in any other state the
     * call does nothing.
     */
    public final void notifyPlaying() {
        if (this.player.getState() == Player.PlayerState.PLAYING) {
            notifyListeners(ProgressDispatch.INSTANCE);
        }
    }

    /**
     * Ad errors arriving through onPlayerEvent are routed here too, so both paths produce the same
     * AdErrorDispatch.
     */
    public final void notifyError(AdException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        notifyListeners(new AdErrorDispatch(error));
    }

    /**
     * Passes media into two snapshot fields, then gives each listener both onInit overloads in
     * order, the second one also receiving player.
     */
    public final void setMedia(Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, media, media, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -49153, 127, null));
        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onInit(snapshot);
                listener.onInit(snapshot, player);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Picks a saved snapshot for a timeline change without making it current. When the player is
     * live it uses audioSnapshot, which updateSnapshot fills whenever a non-live snapshot is
     * replaced; otherwise videoSnapshot, filled when a live snapshot is replaced. A missing one is
     * replaced by a freshly built default. The chosen snapshot goes only into
     * TimelineChangedInvoker, while listeners still get the current snapshot through
     * onUpdateSnapshot.
     */
    public final void restoreSnapshot() {
        EventSnippet eventSnippet;
        boolean isLive = this.player.isLive();
        if (isLive) {
            EventSnippet eventSnippet2 = this.audioSnapshot;
            eventSnippet = eventSnippet2 == null ? EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null,
                    null, null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null,
                    null, false, 0, null, -1, 127, null) : eventSnippet2;
        } else {
            EventSnippet eventSnippet3 = this.videoSnapshot;
            eventSnippet = eventSnippet3 == null ? EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null,
                    null, null, null, true, null, null, false, null, null, null, null, null, null, 0, 0, 0, null,
                    null, false, 0, null, -2097153, 127, null) : eventSnippet3;
        }
        // The timer is updated with the current state and live flag before the dispatch is queued.
        this.wallTimer.updateTimer(this.player.getState(), isLive);
        notifyListeners(new TimelineChangedInvoker(eventSnippet));
    }

    /**
     * Scales the ratio to a percent and truncates, so 0.456 becomes 45 and 1.0 becomes 100. It
     * always dispatches, even when the value did not change.
     */
    public final void onVolumeRatioChanged(float rv) {
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, (int) (rv * 100.0F), 0,
                null, null, false, 0, null, -1, 126, null));
        notifyListeners(VolumeChangedRef.INSTANCE);
    }

    /**
     * Returns false when the listener is already registered. A listener added after a dispatch was
     * queued does not receive that dispatch.
     */
    public final boolean addAnalyticsListener(PlayerListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return this.analyticsListeners.add(analyticsListener);
    }

    /**
     * A listener removed after a dispatch was queued still receives that one, since the recipient
     * array was copied at queue time.
     */
    public final boolean removeAnalyticsListener(PlayerListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return this.analyticsListeners.remove(analyticsListener);
    }

    /**
     * Ends the analytics of one playback. ResetDispatch, carrying skip, is queued only if the
     * player reached LOADING since the last reset. Both saved live and non-live snapshots are
     * dropped before the new current snapshot is built.
     */
    public final void reset(boolean skip) {
        Logger2.e(TAG, "reset" + (skip ? ": skip" : ""), null, 4, null);
        if (this.playStartTime > 0L) {
            notifyListeners(new ResetDispatch(skip));
        }
        this.videoSnapshot = null;
        this.audioSnapshot = null;
        // A fresh default snapshot is combined with the values that outlive a playback: play,
        // screen and view modes, play action, viewport, scale bias, page, display mode, volume,
        // power and battery; everything else comes from the default.
        EventSnippet eventSnippet = EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -1, 127, null);
        ViewMode playMode = this.snapshot.getPlayMode();
        ScreenMode screenMode = this.snapshot.getScreenMode();
        ViewMode2 viewMode = this.snapshot.getViewMode();
        ActionTrigger playAction = this.snapshot.getPlayAction();
        Integer viewportWidth = this.snapshot.getViewportWidth();
        Integer viewportHeight = this.snapshot.getViewportHeight();
        Float scaleBias = this.snapshot.getScaleBias();
        String currentPage = this.snapshot.getCurrentPage();
        DisplayMode displayMode = this.snapshot.getDisplayMode();
        updateSnapshot(EventSnippet.copyWithDefaults(eventSnippet, playMode, screenMode, null, viewMode, playAction, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null,
                null, false, null, null, false, null, null, null, viewportWidth, viewportHeight, scaleBias, 0, 0, this.volumeLevel,
                currentPage, displayMode, this.powerConnected, this.batteryLevel, null, -1879048220, 65, null));
        // Cleared after the snapshot update so the next LOADING records a new start; the seek and
        // quality flags and the timer go back to their start values.
        this.playStartTime = 0L;
        this.inQualityChange = false;
        this.seekFinished = true;
        this.wallTimer.resetTimers();
    }

    /**
     * Order matters: reset queues its dispatch, the receiver and lifecycle stream are detached,
     * and ReleaseDispatch is queued before the listener set is cleared; because notifyListeners
     * copies the listeners when queuing, both dispatches still reach them. Call it once, since
     * Android's unregisterReceiver throws for a receiver that is no longer registered.
     */
    public final void release() {
        Logger2.e(TAG, "release", null, 4, null);
        reset(false);
        this.context.unregisterReceiver(this.eventReceiver);
        io.reactivex.disposables.Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.subscription = null;
        notifyListeners(ReleaseDispatch.INSTANCE);
        this.analyticsListeners.clear();
        this.player.removePlayerListener(this);
    }

    /**
     * Ignores a null track or one without a mime type. The mime type is resolved when the dispatch
     * runs, against the media of the snapshot built at that moment.
     */
    private final void handleDecoderFormat(final Track track) {
        if (track != null && track.getMimeType() != null) {
            notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                @Override
                public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                    listener.onDecoderInputFormatChanged(snapshot, resolveFormat(track, snapshot.getMedia()));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * onPlayerEvent passes true in z for a started section and false for an ended one.
     * buildSnapshot uses overridePosition as the snapshot position whenever it is not TIME_UNSET;
     * here it holds the section position around queuing the dispatch and is set back to TIME_UNSET
     * right after.
     */
    private final void dispatchPlaybackParams(boolean z, PlaybackSection playbackSection) {
        this.overridePosition = playbackSection.getPosition();
        notifyListeners(new ParamsEventDispatch(playbackSection, z));
        this.overridePosition = PlaybackEngine.PlayerConstants.TIME_UNSET;
    }

    // Falls back to the codec's base mime type when Dolby Vision cannot be played
    private final String resolveMimeType(String mimeType, String codecs, Media media) {
        String result = mimeType;
        // Any other mime type, including null, is returned unchanged.
        if (!Intrinsics.areEqual(mimeType, "video/dolby-vision")) {
            return mimeType;
        }
        boolean keepDolbyVision = true;
        // When the device supports Dolby Vision the type is kept. Otherwise it is kept only if the
        // media carries a non-empty String under the DVA meta extra and isDvaSupported accepts the
        // media features and dimension; a missing media or dimension is replaced by a default
        // Dimension.
        if (!HdrFormat.Companion.isSupported(HdrFormat.DOLBY_VISION)) {
            Set<PlayerFeature> hdrFormats = null;
            String lorbeTor;
            if (media != null) {
                Object value = media.getExtras().get("extra_dva_meta_key");
                lorbeTor = value instanceof String ? (String) value : null;
            } else {
                lorbeTor = null;
            }
            if (lorbeTor != null && lorbeTor.length() != 0) {
                if (media != null) {
                    hdrFormats = media.getFeatures();
                }
                Dimension dimension;
                if (media == null || (dimension = media.getMediaDimension()) == null) {
                    dimension = new Dimension(null, null, null, 0.0F, 0.0F, 0.0F, false, null, null, 511, null);
                }
                if (!DvaSupportKt.isDvaSupported(hdrFormats, dimension)) {
                    keepDolbyVision = false;
                }
            } else {
                keepDolbyVision = false;
            }
        }
        // The fallback is derived from the codecs string; when MimeTypes returns null for it, the
        // Dolby Vision type is returned after all.
        if (!keepDolbyVision) {
            String fallback = MimeTypes.INSTANCE.getMediaMimeType(codecs);
            if (fallback != null) {
                result = fallback;
            }
        }
        return result;
    }

    /**
     * Rebuilds the track through toBuilder with only the mime type swapped for the resolved one.
     */
    private final Track resolveFormat(Track track, Media media) {
        return track.toBuilder().setMimeType(resolveMimeType(track.getMimeType(), track.getCodecs(), media)).build();
    }

    /**
     * Refreshes the time-dependent fields of the current snapshot and makes the result current
     * through updateSnapshot, so each dispatch also shifts the saved live and non-live snapshots.
     * Once the player or the stored snapshot is FINISHED, most values come from the stored
     * snapshot so they stay frozen at the end of playback.
     */
    private final EventSnippet buildSnapshot() {
        PlaybackEngine playbackEngine = this.corePlayerProvider.invoke();
        boolean isFinished = this.player.getState() == Player.PlayerState.FINISHED || this.snapshot.getPlayerState() == Player.PlayerState.FINISHED;
        EventSnippet eventSnippet = this.snapshot;
        // Milliseconds since LOADING, or 0 when no load was recorded; for example LOADING at 10000
        // and now 13500 gives 3500.
        long elapsedRealtimeMillis = this.playStartTime > 0L ? ElapsedClock.INSTANCE.elapsedRealtimeMillis() - this.playStartTime : 0L;
        long elapsedTime = this.wallTimer.getElapsedTime();
        long duration;
        // Duration order: the frozen value when finished; for live, the engine duration or the
        // player's if there is no engine; the player duration if positive; else the media's
        // declared duration floored at 0. The result is floored at 0 again, so a negative live
        // duration becomes 0.
        if (isFinished) {
            duration = this.snapshot.getDuration();
        } else if (this.player.isLive()) {
            duration = playbackEngine != null ? playbackEngine.getDuration() : this.player.getDuration();
        } else if (this.player.getDuration() > 0L) {
            duration = this.player.getDuration();
        } else {
            Media media = this.player.getMedia();
            duration = media != null ? RangesKt.coerceAtLeast(media.getDurationInMsec(), 0L) : 0L;
        }
        long atLeast = RangesKt.coerceAtLeast(duration, 0L);
        // The engine's content position wins when an engine exists. When finished, a value of 0 or
        // less is dropped so the stored content position is kept.
        Long contentPosition = playbackEngine != null ? playbackEngine.getContentPosition() : this.player.getContentPosition();
        long contentPositionValue = contentPosition.longValue();
        StreamSource streamSource = null;
        if (isFinished && contentPositionValue <= 0L) {
            contentPosition = null;
        }
        long longValue = contentPosition != null ? contentPosition.longValue() : this.snapshot.getContentPosition();
        long jLongValue = isFinished ? this.snapshot.getCurrentPosition() : this.player.getCurrentPosition();
        // Position inside the content: the override if set, the stored value when finished, else
        // current minus content position; for example current 75000 and content 60000 give 15000.
        long currentPosition = this.overridePosition;
        if (currentPosition == PlaybackEngine.PlayerConstants.TIME_UNSET) {
            if (isFinished) {
                currentPosition = this.snapshot.getPosition();
            } else {
                currentPosition = this.player.getCurrentPosition() - this.player.getContentPosition();
            }
        }
        // Buffered position, stream source, live flag and cast device are likewise read from the
        // stored snapshot once finished.
        long bufferedPosition = isFinished ? this.snapshot.getBufferedPosition() : this.player.getBufferedPosition();
        if (isFinished) {
            streamSource = this.snapshot.getStreamSource();
        } else {
            // The provider is invoked a second time here; a null engine leaves the stream source
            // null.
            PlaybackEngine currentEngine = this.corePlayerProvider.invoke();
            if (currentEngine != null) {
                streamSource = currentEngine.getStreamSource();
            }
        }
        boolean isLive = isFinished ? this.snapshot.isLive() : this.player.isLive();
        CastProvider.CastDevice castDevice = isFinished ? this.snapshot.getCastDevice() : this.player.getCastDevice();
        // Viewport goes through getViewportSize, so the raw setViewportSize value wins over the
        // stored width and height; when neither exists the stored nulls are kept.
        Size viewport = getViewportSize();
        Integer viewportWidth = viewport != null ? Integer.valueOf(viewport.getWidth()) : this.snapshot.getViewportWidth();
        Size viewport2 = getViewportSize();
        updateSnapshot(EventSnippet.copyWithDefaults(eventSnippet, null, null, null, null, null, 0L, 0L, elapsedRealtimeMillis, elapsedTime, atLeast, longValue, jLongValue, currentPosition, bufferedPosition, null, null, streamSource, null, null,
                null, null, isLive, null, null, false, null, null, null, viewportWidth,
                viewport2 != null ? Integer.valueOf(viewport2.getHeight()) : this.snapshot.getViewportHeight(), null, 0, 0, 0, null, null, false, 0, castDevice, -807485313,
                63, null));
        // The same instance is handed to every listener of the current dispatch.
        return this.snapshot;
    }

    // Keeps the replaced snapshot so it can be restored when switching between live and non-live
    private final void updateSnapshot(EventSnippet eventSnippet) {
        // The outgoing snapshot is saved by its own live flag, a live one in videoSnapshot and a
        // non-live one in audioSnapshot; restoreSnapshot reads them by the player's live flag.
        if (this.snapshot.isLive()) {
            this.videoSnapshot = this.snapshot;
        } else {
            this.audioSnapshot = this.snapshot;
        }
        this.snapshot = eventSnippet;
    }

    /**
     * Routes each engine event type to its own dispatch; types not matched here are forwarded as
     * UndeliveredAnalyticsEventDispatch. Only playback params events without a section are
     * dropped.
     */
    public final void onPlayerEvent(PlayerEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof PlayerEvent.FormatChanged) {
            handleDecoderFormat(((PlayerEvent.FormatChanged) event).getFormat());
        } else if (event instanceof PlayerEvent.SourceLoaded) {
            notifyListeners(new DataLoadStartedDispatch(event));
        } else if (event instanceof PlayerEvent.PlaybackParamsStartedEvent) {
            PlaybackSection startedSection = ((PlayerEvent.PlaybackParamsStartedEvent) event).getSection();
            if (startedSection != null) {
                dispatchPlaybackParams(true, startedSection);
            }
        } else if (event instanceof PlayerEvent.PlaybackParamsEndedEvent) {
            PlaybackSection endedSection = ((PlayerEvent.PlaybackParamsEndedEvent) event).getSection();
            if (endedSection != null) {
                dispatchPlaybackParams(false, endedSection);
            }
        } else if (event instanceof PlayerEvent.DecoderInitialized) {
            notifyListeners(new DecoderInitializedDispatch(event));
        } else if (event instanceof PlayerEvent.DrmSessionAcquired) {
            notifyListeners(new DataLoadCompletedDispatch(((PlayerEvent.DrmSessionAcquired) event).getDrmSession(), false));
        } else if (event instanceof PlayerEvent.BandwidthEvent) {
            notifyListeners(new BandwidthEstimateDispatch(event));
        } else if (event instanceof PlayerEvent.DownstreamEvent) {
            // The snapshot position is set to the event's start time around queuing, the same way
            // dispatchPlaybackParams uses a section position.
            this.overridePosition = ((PlayerEvent.DownstreamEvent) event).getNsStartTime();
            notifyListeners(new DownstreamChangedInvoker(event));
            this.overridePosition = PlaybackEngine.PlayerConstants.TIME_UNSET;
        } else if (event instanceof PlayerEvent.AdErrorEvent) {
            notifyError(((PlayerEvent.AdErrorEvent) event).getAdErrorEvent());
        } else if (event instanceof PlayerEvent.NormalizerEvent) {
            notifyListeners(new NormalizerConfiguredInvoker(event));
        } else if (event instanceof PlayerEvent.PumpingEvent) {
            notifyListeners(new PumpingDetectedInvoker(event));
        } else if (event instanceof PlayerEvent.SampleRead) {
            notifyListeners(new DroppedVideoFramesDispatch(event));
        } else if (event instanceof PlayerEvent.DurationChanged) {
            notifyListeners(new ClippingLoadedDispatch(event));
        } else if (event instanceof PlayerEvent.ManifestEvent) {
            notifyListeners(new ManifestChangedDispatch(event));
        } else if (event instanceof PlayerEvent.PlaybackRange) {
            notifyListeners(new LiveTimeUpdatedDispatch(event));
        } else {
            notifyListeners(new UndeliveredAnalyticsEventDispatch(event));
        }
    }

    /**
     * Derives a screen mode from play mode, view mode, scale bias and viewport, and stores it when
     * it differs from the current default screen mode. Listeners hear of it only when no explicit
     * screen mode is set, because only then does getScreenMode return the derived default.
     */
    private final void refreshScreenMode() {
        ScreenMode screenModeResolveScreenMode = AnalyticsReporter.INSTANCE.resolveScreenMode(this.snapshot.getPlayMode(), this.snapshot.getViewMode(), this.snapshot.getScaleBias(), this.snapshot.getViewportWidth(), this.snapshot.getViewportHeight());
        if (screenModeResolveScreenMode != this.snapshot.getDefaultScreenMode()) {
            updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, screenModeResolveScreenMode, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                    null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null,
                    false, 0, null, -5, 127, null));
            if (this.snapshot.getScreenMode() == null) {
                notifyListeners(ScreenModeChangedDispatch.INSTANCE);
            }
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Logger2.e(TAG, "onAdEvent : adEvent - " + event.getAdMeta() + " type = " + event.getType(), null, 4,
                null);
        notifyListeners(new AdEventDispatch(event));
    }

    /**
     * Only RetryableError is handled: a retriable one is reported as recovered, a non-retriable
     * one as an intercepted error; other adapter states are ignored.
     */
    public final void onAdapterEvent(PlayerState event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof PlayerState.RetryableError) {
            if (((PlayerState.RetryableError) event).getRetriable()) {
                notifyListeners(new ErrorRecoveredDispatch(event));
            } else {
                notifyListeners(new InterceptErrorDispatch(event));
            }
        }
    }

    /**
     * Only engine PREPARING matters: it marks a quality change in progress and a pending seek,
     * which onPlayerStateChanged later closes on PLAYING or PAUSED or reports as a quality change
     * error on ERROR.
     */
    public final void onInternalPlayerStateChanged(PlaybackEngine.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Logger2.e(TAG, "onInternalPlayerStateChanged : " + state, null, 4, null);
        switch (WhenMappings.$EnumSwitchMapping$0[state.ordinal()]) {
            case 1:
                this.inQualityChange = true;
                this.seekFinished = false;
                notifyListeners(QualityChangeStartedRef.INSTANCE);
                break;
            default:
                break;
        }
    }

    /**
     * The new state is stored and dispatched with the player's error for every state; the switch
     * below then adds events that depend on the new state and, for errors, on the previous one.
     */
    public final void onPlayerStateChanged(Player.PlayerState previousState, final Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(previousState, "previousState");
        Intrinsics.checkNotNullParameter(state, "state");
        Logger2.e(TAG, "onPlayerStateChanged : previousState - " + previousState + " / state - " + state,
                null, 4, null);
        this.wallTimer.updateTimer(state, this.player.isLive());
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, state, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -4194305, 127, null));
        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPlayerStateChanged(snapshot, state, player.getError());
                return Unit.INSTANCE;
            }
        });
        switch (WhenMappings.$EnumSwitchMapping$1[state.ordinal()]) {
            // LOADING starts a new load: the player's start position and the wall-clock time go
            // into the snapshot, and playStartTime in elapsed realtime feeds the snapshot's
            // elapsed value and reset's check.
            case 1:
                {
                    EventSnippet eventSnippet = this.snapshot;
                    long currentTimeMillis = System.currentTimeMillis();
                    updateSnapshot(EventSnippet.copyWithDefaults(eventSnippet, null, null, null, null, null, this.player.getStartPosition(), currentTimeMillis, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            null, null, null, null, null, null, null, false, null, null, false, null, null, null, null,
                            null, null, 0, 0, 0, null, null, false, 0, null, -97, 127, null));
                    this.playStartTime = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
                    break;
                }
            case 2:
            case 3:
                // PLAYING or PAUSED right after BUFFERING ends a buffering period, reported with
                // the seek flag. After that no seek is pending, and a quality change begun on
                // PREPARING is reported as completed.
                if (previousState == Player.PlayerState.BUFFERING) {
                    notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                        @Override
                        public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                            Intrinsics.checkNotNullParameter(listener, "listener");
                            Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                            listener.onBufferingCompleted(snapshot, seekFinished);
                            return Unit.INSTANCE;
                        }
                    });
                }
                this.seekFinished = true;
                if (this.inQualityChange) {
                    this.inQualityChange = false;
                    notifyListeners(QualityChangeCompletedDispatch.INSTANCE);
                }
                break;
            // BUFFERING is reported as started with the seek flag, which is false while a seek or
            // quality change is pending.
            case 4:
                notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                    @Override
                    public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                        Intrinsics.checkNotNullParameter(listener, "listener");
                        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                        listener.onBufferingStarted(snapshot, seekFinished);
                        return Unit.INSTANCE;
                    }
                });
                break;
            // ERROR during a quality change is reported only as a quality change error, and the
            // previous state is not examined.
            case 5:
                if (this.inQualityChange) {
                    notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                        @Override
                        public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                            Intrinsics.checkNotNullParameter(listener, "listener");
                            Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                            listener.onQualityChangeError(snapshot, player.getError());
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                // Otherwise the previous state picks the error: LOADING or LOADED give a load
                // error, BUFFERING a buffering error with the seek flag, anything else a plain
                // player error.
                switch (WhenMappings.$EnumSwitchMapping$2[previousState.ordinal()]) {
                    case 1:
                    case 2:
                        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                            @Override
                            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                                Intrinsics.checkNotNullParameter(listener, "listener");
                                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                                listener.onLoadError(snapshot, player.getError());
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 3:
                        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                            @Override
                            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                                Intrinsics.checkNotNullParameter(listener, "listener");
                                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                                listener.onBufferingError(snapshot, seekFinished, player.getError());
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    default:
                        notifyListeners(new Function2<PlayerListener, EventSnippet, Unit>() {
                            @Override
                            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                                Intrinsics.checkNotNullParameter(listener, "listener");
                                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                                listener.onPlayerError(snapshot, player.getError());
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                }
            // Other states, FINISHED and LOADED among them, only get the generic state dispatch
            // above.
            default:
                break;
        }
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        Logger2.e(TAG, "onSeekFinished : position - " + position + " / isSeekByUser - " + isSeekByUser, null, 4, null);
        if (isSeekByUser) {
            updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                    null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null,
                    false, 0, null, -16777217, 127, null));
            notifyListeners(new SeekFinishedDispatch(position));
        }
    }

    @Override
    @kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, position, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        Logger2.e(TAG,
                "onSeekStarted : position - " + targetPosition + ", lastPosition - " + currentPosition + " / isSeekByUser - " + isSeekByUser, null, 4,
                null);
        this.seekFinished = false;
        if (isSeekByUser) {
            updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                    null, null, false, null, null, true, null, null, null, null, null, null, 0, 0, 0, null, null, false,
                    0, null, -16777217, 127, null));
            notifyListeners(new SeekStartedInvoker(targetPosition));
            notifyListeners(new SeekInvoker(targetPosition, currentPosition));
        }
    }

    @Override
    public void onProgress(long position, long adPosition, long adjustablePosition) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, adPosition, adjustablePosition);
    }

    @Override
    public void setCurrentPage(String currentPage) {
        if (Intrinsics.areEqual(this.snapshot.getCurrentPage(), currentPage)) {
            return;
        }
        Logger2.e(TAG, "currentPage = " + currentPage, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, currentPage, null, false, 0,
                null, -1, 123, null));
        notifyListeners(CurrentPageChangedDispatch.INSTANCE);
    }

    @Override
    public void setDisplayMode(DisplayMode displayMode) {
        if (this.snapshot.getDisplayMode() == displayMode) {
            return;
        }
        Logger2.e(TAG, "displayMode = " + displayMode, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, displayMode, false, 0,
                null, -1, 119, null));
        notifyListeners(DisplayModeChangedDispatch.INSTANCE);
    }

    @Override
    public void setPlayMode(ViewMode playMode) {
        if (this.snapshot.getPlayMode() == playMode) {
            return;
        }
        Logger2.e(TAG, "playMode = " + playMode, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, playMode, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -2, 127, null));
        notifyListeners(PlayModeChangedRef.INSTANCE);
    }

    @Override
    public void setViewMode(ViewMode2 viewMode) {
        if (this.snapshot.getViewMode() == viewMode) {
            return;
        }
        Logger2.e(TAG, "viewMode = " + viewMode, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, viewMode, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -9, 127, null));
        notifyListeners(ViewModeChangedDispatch.INSTANCE);
    }

    @Override
    public void setScreenMode(ScreenMode screenMode) {
        if (this.snapshot.getScreenMode() == screenMode) {
            return;
        }
        Logger2.e(TAG, "screenMode = " + screenMode, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, screenMode, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -3, 127, null));
        notifyListeners(ScreenModeChangedDispatch.INSTANCE);
    }

    @Override
    public void setPlayAction(ActionTrigger playAction) {
        if (this.snapshot.getPlayAction() == playAction) {
            return;
        }
        Logger2.e(TAG, "playAction = " + playAction, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, playAction, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -17, 127, null));
    }

    @Override
    public void setViewportSize(Size size) {
        Size sizeValueOf = null;
        if (Intrinsics.areEqual(this.viewportSize, size)) {
            return;
        }
        this.viewportSize = size;
        if (size != null) {
            int widthValue = size.getWidth();
            if (widthValue >= 0 && widthValue <= 30000) {
                int heightValue = size.getHeight();
                if (heightValue >= 0 && heightValue <= 30000) {
                    sizeValueOf = size;
                }
            }
            if (sizeValueOf != null) {
                Logger2.e(TAG, "viewportSize = " + sizeValueOf, null, 4, null);
                updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null,
                        null, null, null, false, null, null, false, null, null, null, Integer.valueOf(sizeValueOf.getWidth()), Integer.valueOf(sizeValueOf.getHeight()), null, 0, 0, 0,
                        null, null, false, 0, null, -805306369, 127, null));
                notifyListeners(ViewportSizeChangedDispatch.INSTANCE);
                refreshScreenMode();
            }
        }
    }

    @Override
    public Size getViewportSize() {
        Size size = this.viewportSize;
        if (size != null) {
            return size;
        }
        Integer viewportWidth = this.snapshot.getViewportWidth();
        if (viewportWidth != null) {
            int iIntValue = viewportWidth.intValue();
            Integer viewportHeight = this.snapshot.getViewportHeight();
            if (viewportHeight != null) {
                return new Size(iIntValue, viewportHeight.intValue());
            }
        }
        return null;
    }

    @Override
    public void setScaleBias(Float scaleBias) {
        if (Intrinsics.areEqual(this.snapshot.getScaleBias(), scaleBias)) {
            return;
        }
        Logger2.e(TAG, "scaleBias = " + scaleBias, null, 4, null);
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, scaleBias, 0, 0, 0, null, null, false, 0,
                null, -1073741825, 127, null));
        notifyListeners(ScaleBiasChangedDispatch.INSTANCE);
        refreshScreenMode();
    }

    @Override
    public void setPortrait(Boolean isPortrait) {
        this.isPortrait = isPortrait;
        Logger2.e(TAG, "isPortrait = " + isPortrait, null, 4, null);
        notifyListeners(OrientationChangedDispatch.INSTANCE);
    }

    @Override
    public void setCustomProperty(String name, Object obj) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (Intrinsics.areEqual(name, "prismplayer.ui.event")) {
            String value = obj instanceof String ? (String) obj : null;
            if (value != null) {
                notifyListeners(new UserInteractionDispatch(value));
            }
        }
    }

    @Override
    public void onVideoTrackChanged(VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                videoTrack, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null,
                false, 0, null, -524289, 127, null));
        notifyListeners(VideoTrackChangedRef.INSTANCE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, width, height, pixelWidthHeightRatio, null, null, null, 0, 0, 0, null, null, false, 0, null,
                -234881025, 127, null));
        notifyListeners(VideoSizeChangedRef.INSTANCE);
    }

    @Override
    public void onAudioTrackChanged(AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, audioTrack, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null,
                false, 0, null, -1048577, 127, null));
        notifyListeners(AudioTrackChangedRef.INSTANCE);
    }

    @Override
    public void onLiveStatusChanged(LiveStatus status, LiveStatus previousStatus) {
        Intrinsics.checkNotNullParameter(status, "status");
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, status, false, null, null, null, null, null, null, 0, 0, 0, null, null, false,
                0, null, -8388609, 127, null));
        notifyListeners(LiveStatusChangedDispatch.INSTANCE);
    }

    @Override
    public void onMultiTrackChanged(MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null,
                multiTrack, null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null,
                null, false, 0, null, -262145, 127, null));
        notifyListeners(MultiTrackChangedDispatch.INSTANCE);
    }

    @Override
    public void onMediaTextChanged(MediaText mediaText) {
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, mediaText, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -131073, 127, null));
        notifyListeners(MediaTextChangedDispatch.INSTANCE);
    }

    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        // An equal speed is ignored; a changed speed is stored and dispatched.
        if (this.snapshot.getPlaybackSpeed() == playbackSpeed) {
            return;
        }
        updateSnapshot(EventSnippet.copyWithDefaults(this.snapshot, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, playbackSpeed, 0, 0, null, null, false,
                0, null, Integer.MAX_VALUE, 127, null));
        notifyListeners(PlaybackSpeedChangedDispatch.INSTANCE);
    }

    @Override
    public void onDimensionChanged(Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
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
    public void onCueText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onError(PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onLiveLatencyChanged(LatencyMode liveLatencyMode, String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onMetadataChanged(List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(PlaybackParams params, PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onRenderedFirstFrame() {
        // Logs the watched time at the first frame and dispatches without changing the snapshot.
        Logger2.e(TAG, "onRenderedFirstFrame : wt - " + this.wallTimer.getElapsedTime(), null, 4, null);
        notifyListeners(RenderedFirstFrameDispatch.INSTANCE);
    }

    @Override
    public void onPrivateEvent(String action, Object data) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onLiveMetadataChanged(Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        notifyListeners(new LiveMetadataChangedDispatch(metadata));
    }

    @Override
    public void onTimelineChanged(boolean isLiveUpdated) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLiveUpdated);
    }

    @Override
    public void onStateChanged(Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    @kotlin.Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    // Builds the snapshot when the scheduled task runs, then hands it to every listener registered when it was queued
    private final void notifyListeners(final Function2<? super PlayerListener, ? super EventSnippet, Unit> action) {
        // The array copy fixes the recipients at queue time, which lets release clear the set
        // right after queuing ReleaseDispatch.
        final PlayerListener[] listeners = analyticsListeners.toArray(new PlayerListener[0]);
        PlayerSchedulersKt.postToPlayerThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EventSnippet eventSnippet = buildSnapshot();
                // Each listener first gets onUpdateSnapshot and then the event, both with the one
                // snapshot built for the whole task.
                for (PlayerListener listener : listeners) {
                    listener.onUpdateSnapshot(eventSnippet);
                    action.invoke(listener, eventSnippet);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Boolean isPortrait() {
        return this.isPortrait;
    }

    @Override
    public long getLastWatchingTime() {
        return this.wallTimer.getElapsedTime();
    }

    @Override
    public String getCurrentPage() {
        return this.snapshot.getCurrentPage();
    }

    @Override
    public ActionTrigger getPlayAction() {
        return this.snapshot.getPlayAction();
    }

    @Override
    public ViewMode getPlayMode() {
        return this.snapshot.getPlayMode();
    }

    @Override
    public Float getScaleBias() {
        return this.snapshot.getScaleBias();
    }

    @Override
    public ScreenMode getScreenMode() {
        ScreenMode screenMode = this.snapshot.getScreenMode();
        return screenMode == null ? this.snapshot.getDefaultScreenMode() : screenMode;
    }

    @Override
    public ViewMode2 getViewMode() {
        return this.snapshot.getViewMode();
    }

    @Override
    public DisplayMode getDisplayMode() {
        return this.snapshot.getDisplayMode();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The switch maps of onInternalPlayerStateChanged ($0: the engine state that starts a quality
     * change) and onPlayerStateChanged ($1: the new state, $2: the state before an error).
     */
    static final class WhenMappings {
        /**
         * Enum constants not assigned below stay 0, which sends them to each switch's default
         * branch.
         */
        static final int[] $EnumSwitchMapping$0 = new int[PlaybackEngine.PlayerState.values().length];
        static final int[] $EnumSwitchMapping$1 = new int[Player.PlayerState.values().length];
        static final int[] $EnumSwitchMapping$2 = new int[Player.PlayerState.values().length];

        static {
            $EnumSwitchMapping$0[PlaybackEngine.PlayerState.PREPARING.ordinal()] = 1;
            $EnumSwitchMapping$1[Player.PlayerState.LOADING.ordinal()] = 1;
            $EnumSwitchMapping$1[Player.PlayerState.PLAYING.ordinal()] = 2;
            $EnumSwitchMapping$1[Player.PlayerState.PAUSED.ordinal()] = 3;
            $EnumSwitchMapping$1[Player.PlayerState.BUFFERING.ordinal()] = 4;
            $EnumSwitchMapping$1[Player.PlayerState.ERROR.ordinal()] = 5;
            $EnumSwitchMapping$2[Player.PlayerState.LOADING.ordinal()] = 1;
            $EnumSwitchMapping$2[Player.PlayerState.LOADED.ordinal()] = 2;
            $EnumSwitchMapping$2[Player.PlayerState.BUFFERING.ordinal()] = 3;
        }
    }
}
