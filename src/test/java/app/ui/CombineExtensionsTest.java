package app.ui;

import static org.junit.Assert.assertEquals;

import app.util.Cancelable;
import app.util.ObservableValue2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;

/** combine hands a component both values of a UiContext pair, first at once, then on every change. */
public class CombineExtensionsTest {

    @Test
    public void blockSeesBothValuesOnEitherChangeUntilCancelled() {
        ObservableValue2<AdType> adType = new ObservableValue2<>(AdType.CONTENT, true);
        ObservableValue2<Boolean> visible = new ObservableValue2<>(false, true);
        List<Object> seen = new ArrayList<>();

        Cancelable cancelable = CombineExtensionsKt.combine(adType, visible, pair -> {
            seen.add(pair);
            return Unit.INSTANCE;
        });
        adType.setValue(AdType.AD);
        visible.setValue(true);
        cancelable.cancel();
        adType.setValue(AdType.CONTENT);

        List<Object> expected = new ArrayList<>();
        expected.add(new Pair<>(AdType.CONTENT, false));
        expected.add(new Pair<>(AdType.AD, false));
        expected.add(new Pair<>(AdType.AD, true));
        assertEquals(expected, seen);
    }
}
