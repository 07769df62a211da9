/*
 * Presents two optional VideoQualityControl loaders as one. Setters and release go to the primary,
 * to the secondary, or to both, depending on the call. Calls meant for both skip the secondary
 * when it equals the primary. Quality and error events from either loader reach a single pair of
 * forwarder listeners, which fan each event out to the listeners registered on this object. The
 * forwarders are attached in the constructor and detached in release, so after release no further
 * loader events reach this object's listeners.
 */
package ads;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Deprecated;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DualAdsLoader implements VideoQualityControl {
    /**
     * Last map passed to setExtras, returned as-is by getExtras; null until set.
     */
    @Nullable
    private Map<String, String> adTagParameters;
    private final AdException.AdErrorListener errorForwarder;
    /**
     * Copy-on-write sets ignore duplicate listeners and iterate over a snapshot, so a listener may
     * add or remove listeners during dispatch without disturbing the loop.
     */
    private CopyOnWriteArraySet<AdException.AdErrorListener> errorListeners;
    /**
     * Holds the last flag given to setMuted, and isEnabled reports it.
     */
    private boolean enabled;
    private final VideoQualityControl.QualityListener loadedForwarder;
    private CopyOnWriteArraySet<VideoQualityControl.QualityListener> loadedListeners;
    private final VideoQualityControl primaryLoader;
    private final VideoQualityControl secondaryLoader;

    public DualAdsLoader() {
        // Mask 3 sets bits 1 and 2, so both loaders default to null; such an instance stores
        // extras and the muted flag but forwards nothing.
        this(null, null, 3, null);
    }

    @Override
    public int getFlags() {
        // ORs the two loaders' flags, with a missing loader counting as 0; for example, primary
        // 0b01 and secondary 0b10 give 0b11.
        int secondaryFlags;
        VideoQualityControl primary = this.primaryLoader;
        int primaryFlags = primary != null ? primary.getFlags() : 0;
        VideoQualityControl secondary = this.secondaryLoader;
        if (secondary != null) {
            secondaryFlags = secondary.getFlags();
        } else {
            secondaryFlags = 0;
        }
        return primaryFlags | secondaryFlags;
    }

    @Override
    @Deprecated(message = "Use setPriorVideoQuality")
    public void setPriorVideoResolution(int i) {
        // Defers to the interface's default helper, passing this object.
        VideoQualityControl.VideoQualityControlDefaults.setPriorVideoResolution(this, i);
    }

    @Override
    public boolean hasFlag(int i) {
        return VideoQualityControl.VideoQualityControlDefaults.hasFlag(this, i);
    }

    public DualAdsLoader(@Nullable VideoQualityControl videoQualityControl, @Nullable VideoQualityControl videoQualityControl2) {
        this.primaryLoader = videoQualityControl;
        this.secondaryLoader = videoQualityControl2;
        this.loadedListeners = new CopyOnWriteArraySet<>();
        this.errorListeners = new CopyOnWriteArraySet<>();
        // Both forwarders are built before registerForwarders runs, since registration hands these
        // exact objects to the loaders and unregistration must pass the same objects back.
        this.errorForwarder = new AdException.AdErrorListener() {
            @Override
            public void onAdError(@NotNull AdException it) {
                Intrinsics.checkNotNullParameter(it, "errorEvent");
                // Delivers the loader's error to every listener currently in errorListeners, in
                // the set's insertion order.
                Iterator<AdException.AdErrorListener> iterator = DualAdsLoader.this.errorListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onAdError(it);
                }
            }
        };
        this.loadedForwarder = new VideoQualityControl.QualityListener() {

            @Override
            public void onQualityChanged(@NotNull AdSlot it) {
                Intrinsics.checkNotNullParameter(it, "adsManagerLoadedEvent");
                Iterator<VideoQualityControl.QualityListener> iterator = DualAdsLoader.this.loadedListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onQualityChanged(it);
                }
            }
        };
        registerForwarders();
    }

    public DualAdsLoader(VideoQualityControl videoQualityControl, VideoQualityControl videoQualityControl2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls the primary loader and bit 2 the secondary.
        this((i & 1) != 0 ? null : videoQualityControl, (i & 2) != 0 ? null : videoQualityControl2);
    }

    @Override 
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    @Nullable
    public Map<String, String> getExtras() {
        return this.adTagParameters;
    }

    @Override
    public void removeErrorListener(@NotNull AdException.AdErrorListener adErrorListener) {
        Intrinsics.checkNotNullParameter(adErrorListener, "adErrorListener");
        // Removes the listener from the error fan-out. It is the counterpart of
        // addErrorListener, which adds one.
        this.errorListeners.remove(adErrorListener);
    }

    @Override
    public void setMuted(boolean muted) {
        this.enabled = muted;
        VideoQualityControl primary = this.primaryLoader;
        if (primary != null) {
            primary.setMuted(muted);
        }
        // Sends to the secondary only when it is not equal to the primary, so one shared loader is
        // muted once; a null secondary is then skipped by the check below.
        if ((!Intrinsics.areEqual(getPrimaryLoader(this), getSecondaryLoader(this)) ? this : null) != null) {
            VideoQualityControl secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.setMuted(muted);
            }
        }
    }

    /**
     * Only the secondary loader receives the stream display container; the primary is never told
     * about it.
     */
    @Override
    public void setVideoFormat(@NotNull StreamDisplayContainer streamDisplayContainer) {
        Intrinsics.checkNotNullParameter(streamDisplayContainer, "streamDisplayContainer");
        VideoQualityControl secondary = this.secondaryLoader;
        if (secondary != null) {
            secondary.setVideoFormat(streamDisplayContainer);
        }
    }

    /**
     * Ad requests, like setPriorVideoQuality below, go only to the primary; a null primary drops
     * the request silently.
     */
    @Override
    public void setAdRequest(@NotNull AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        VideoQualityControl primary = this.primaryLoader;
        if (primary != null) {
            primary.setAdRequest(adRequest);
        }
    }

    @Override
    public void removeQualityListener(@NotNull VideoQualityControl.QualityListener qualityListener) {
        Intrinsics.checkNotNullParameter(qualityListener, "adLoadedListener");
        this.loadedListeners.remove(qualityListener);
    }

    @Override
    public void release() {
        // Detaches the forwarders first, then releases the primary and, if it is a distinct
        // object, the secondary; the listener sets here are left populated.
        unregisterForwarders();
        VideoQualityControl primary = this.primaryLoader;
        if (primary != null) {
            primary.release();
        }
        if ((!Intrinsics.areEqual(getPrimaryLoader(this), getSecondaryLoader(this)) ? this : null) != null) {
            VideoQualityControl secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.release();
            }
        }
    }

    @Override
    public void setExtras(@Nullable Map<String, String> map) {
        // The map is stored before being passed down, so getExtras reflects it even with no
        // loaders; the same map object is given to both loaders.
        this.adTagParameters = map;
        VideoQualityControl primary = this.primaryLoader;
        if (primary != null) {
            primary.setExtras(map);
        }
        if ((!Intrinsics.areEqual(getPrimaryLoader(this), getSecondaryLoader(this)) ? this : null) != null) {
            VideoQualityControl secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.setExtras(map);
            }
        }
    }

    @Override
    public void setPriorVideoQuality(@NotNull VideoQualityControl.PriorQuality priorQuality) {
        Intrinsics.checkNotNullParameter(priorQuality, "priorQuality");
        VideoQualityControl primary = this.primaryLoader;
        if (primary != null) {
            primary.setPriorVideoQuality(priorQuality);
        }
    }

    @Override
    public void addQualityListener(@NotNull VideoQualityControl.QualityListener qualityListener) {
        Intrinsics.checkNotNullParameter(qualityListener, "adLoadedListener");
        this.loadedListeners.add(qualityListener);
    }

    @Override
    public void addErrorListener(@NotNull AdException.AdErrorListener adErrorListener) {
        Intrinsics.checkNotNullParameter(adErrorListener, "adErrorListener");
        this.errorListeners.add(adErrorListener);
    }

    /**
     * Takes the instance explicitly but is called only with this, so it just reads the field.
     */
    private final VideoQualityControl getPrimaryLoader(DualAdsLoader $this) {
        return $this.primaryLoader;
    }

    private final VideoQualityControl getSecondaryLoader(DualAdsLoader $this) {
        return $this.secondaryLoader;
    }

    // Runs the action only when the secondary loader is a different instance than the primary one.
    private final Unit runOnSecondaryLoader(Function0<Unit> function0) {
        // Equality here is Intrinsics.areEqual, a null-safe equals call rather than a reference
        // check; two null loaders count as equal, so the action is skipped and null returned.
        boolean notSame = !Intrinsics.areEqual(this.primaryLoader, this.secondaryLoader);
        DualAdsLoader dualAdsLoader = null;
        if (notSame) {
            dualAdsLoader = this;
        }
        if (dualAdsLoader == null) {
            return null;
        }
        function0.invoke();
        return Unit.INSTANCE;
    }

    private final void registerForwarders() {
        // Attaches both forwarders to the primary, then to the secondary unless it equals the
        // primary, so a shared loader is not given the forwarders twice.
        VideoQualityControl videoQualityControl = this.primaryLoader;
        if (videoQualityControl != null) {
            videoQualityControl.addQualityListener(this.loadedForwarder);
        }
        VideoQualityControl primaryLoader = this.primaryLoader;
        if (primaryLoader != null) {
            primaryLoader.addErrorListener(this.errorForwarder);
        }
        runOnSecondaryLoader(() -> {
            VideoQualityControl secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.addQualityListener(this.loadedForwarder);
            }
            secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.addErrorListener(this.errorForwarder);
            }
            return Unit.INSTANCE;
        });
    }

    private final void unregisterForwarders() {
        // Mirrors registerForwarders with the same forwarder objects and the same equality test on
        // the secondary, so each registration is undone.
        VideoQualityControl videoQualityControl = this.primaryLoader;
        if (videoQualityControl != null) {
            videoQualityControl.removeQualityListener(this.loadedForwarder);
        }
        VideoQualityControl primaryLoader = this.primaryLoader;
        if (primaryLoader != null) {
            // removeErrorListener removes the listener, so this undoes addErrorListener from
            // registerForwarders.
            primaryLoader.removeErrorListener(this.errorForwarder);
        }
        runOnSecondaryLoader(() -> {
            VideoQualityControl secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.removeQualityListener(this.loadedForwarder);
            }
            secondary = this.secondaryLoader;
            if (secondary != null) {
                secondary.removeErrorListener(this.errorForwarder);
            }
            return Unit.INSTANCE;
        });
    }
}
