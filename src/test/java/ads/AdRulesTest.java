package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import kotlin.Unit;

public class AdRulesTest {

    @Test
    public void messageTypeKnowsTheTwoServerKeysAndFallsBackToUnknown() {
        assertEquals(MessageType.TEXT, MessageType.INSTANCE.fromKey("AMS.SMRText"));
        assertEquals(MessageType.REMIND, MessageType.INSTANCE.fromKey("AMS.SMRRemind"));
        assertEquals(MessageType.UNKNOWN, MessageType.INSTANCE.fromKey("AMS.SMRtext"));
        assertEquals(MessageType.UNKNOWN, MessageType.INSTANCE.fromKey(null));
    }

    @Test
    public void qualityObservableReplaysTheCurrentValueThenReportsEverySet() {
        QualityObservable observable = new QualityObservable();
        observable.setEnabled(true);
        List<Boolean> enabled = new ArrayList<>();
        List<Trigger[]> qualities = new ArrayList<>();

        observable.addListeners(value -> { enabled.add(value); return Unit.INSTANCE; },
                value -> { qualities.add(value); return Unit.INSTANCE; });
        observable.setEnabled(true);
        Trigger[] countdown = {Trigger.INSTANCE.getCountdownTrigger()};
        observable.setQualities(countdown);
        observable.clearListeners();
        observable.setEnabled(false);

        assertEquals(List.of(true, true), enabled);
        assertEquals(2, qualities.size());
        assertEquals(0, qualities.get(0).length);
        assertArrayEquals(countdown, qualities.get(1));
    }

    /** Records the container calls of an ads manager. */
    private static final class RecordingDisplay implements AdDisplay {
        final List<String> calls = new ArrayList<>();

        @Override public void init() { }
        @Override public void setContainer(AdContainer container) { calls.add("set"); }
        @Override public void clearContainer() { calls.add("clear"); }
        @Override public AdInfo2 getAdSurface() { return null; }
        @Override public void addErrorListener(AdException.AdErrorListener listener) { }
        @Override public void removeErrorListener(AdException.AdErrorListener listener) { }
        @Override public void addCallback(AdEvent.Listener listener) { }
        @Override public void removeCallback(AdEvent.Listener callback) { }
        @Override public void release() { }
    }

    @Test
    public void containerChangeDetachesFirstAndStaysDetachedWithoutANewContainer() {
        RecordingDisplay display = new RecordingDisplay();
        AdDisplayKt.updateContainer(display, new StreamDisplayContainer((ViewGroup) null));
        AdDisplayKt.updateContainer(display, null);
        assertEquals(List.of("clear", "set", "clear"), display.calls);
    }

    /** An ad loader of one ad system: keeps its listeners and counts the calls it gets. */
    private static final class FakeLoader implements VideoQualityControl {
        final int flags;
        final Set<QualityListener> loadListeners = new HashSet<>();
        final Set<AdException.AdErrorListener> errorListeners = new HashSet<>();
        int mutedCalls;
        boolean released;

        FakeLoader(int flags) {
            this.flags = flags;
        }

        void load(AdSlot slot) {
            for (QualityListener listener : loadListeners) {
                listener.onQualityChanged(slot);
            }
        }

        @Override public int getFlags() { return flags; }
        @Override public boolean hasFlag(int flags) { return VideoQualityControlDefaults.hasFlag(this, flags); }
        @Override public void setMuted(boolean isMuted) { mutedCalls++; }
        @Override public void release() { released = true; }
        @Override public void addQualityListener(QualityListener listener) { loadListeners.add(listener); }
        @Override public void removeQualityListener(QualityListener listener) { loadListeners.remove(listener); }
        @Override public void addErrorListener(AdException.AdErrorListener listener) { errorListeners.add(listener); }
        @Override public void removeErrorListener(AdException.AdErrorListener listener) { errorListeners.remove(listener); }
        @Override public void setPriorVideoQuality(PriorQuality priorQuality) { }
        @Override public boolean isEnabled() { return false; }
        @Override public void setExtras(Map<String, String> extras) { }
        @Override public Map<String, String> getExtras() { return null; }
        @Override public void setVideoFormat(StreamDisplayContainer videoFormat) { }
        @Override public void setAdRequest(AdRequest adRequest) { }
        @Override public void setPriorVideoResolution(int resolution) { }
    }

    private static final class Slot implements AdSlot {
        @Override public AdContainer getContainer() { return null; }
        @Override public Object getData() { return null; }
        @Override public AdEventSink getCallback() { return null; }
        @Override public PlaybackController getTracker() { return null; }
    }

    @Test
    public void dualLoaderForwardsBothLoadersAndDetachesOnRelease() {
        FakeLoader primary = new FakeLoader(VideoQualityControl.FLAG_FIRST);
        FakeLoader secondary = new FakeLoader(VideoQualityControl.FLAG_HIGH);
        DualAdsLoader loader = new DualAdsLoader(primary, secondary);
        List<AdSlot> loaded = new ArrayList<>();
        loader.addQualityListener(loaded::add);

        Slot first = new Slot();
        Slot second = new Slot();
        primary.load(first);
        secondary.load(second);
        loader.release();

        assertEquals(List.of(first, second), loaded);
        assertEquals(VideoQualityControl.FLAG_FIRST | VideoQualityControl.FLAG_HIGH, loader.getFlags());
        assertTrue(primary.released && secondary.released);
        assertTrue(primary.loadListeners.isEmpty() && secondary.loadListeners.isEmpty());
        assertTrue(primary.errorListeners.isEmpty() && secondary.errorListeners.isEmpty());
    }

    @Test
    public void dualLoaderCallsOneLoaderInBothSlotsOnce() {
        FakeLoader only = new FakeLoader(VideoQualityControl.FLAG_HIGH);
        DualAdsLoader loader = new DualAdsLoader(only, only);
        loader.setMuted(true);
        loader.release();
        assertEquals(1, only.mutedCalls);
        assertTrue(only.released);
    }
}
