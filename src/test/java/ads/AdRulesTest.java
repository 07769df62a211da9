package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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
}
