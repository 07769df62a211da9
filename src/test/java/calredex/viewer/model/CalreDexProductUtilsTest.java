package calredex.viewer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A promotion product from the socket is merged into the shown list by its stream product number. */
public class CalreDexProductUtilsTest {

    private static List<String> numbers(PromotionsResult result) {
        List<String> numbers = new ArrayList<>();
        for (CalreDexProduct product : result.getProducts()) {
            numbers.add(product.getStreamProductNo());
        }
        return numbers;
    }

    @Test
    public void aProductReplacesItsNumberIsDroppedWhenDeletedAndAddedWhenNew() {
        CalreDexProduct first = new CalreDexProduct("1", CalreDexStatus.WAIT, null, null);
        PromotionsResult shown = new PromotionsResult(Arrays.asList(first, new CalreDexProduct("2", CalreDexStatus.WAIT, null, null)));

        CalreDexProduct started = new CalreDexProduct("2", CalreDexStatus.PROGRESS, null, null);
        PromotionsResult replaced = CalreDexProductUtils.upsertProduct(shown, started);
        assertEquals(Arrays.asList("1", "2"), numbers(replaced));
        assertSame(started, replaced.getProducts().get(1));

        PromotionsResult deleted = CalreDexProductUtils.upsertProduct(replaced, new CalreDexProduct("1", null, null, true));
        assertEquals(Arrays.asList("2"), numbers(deleted));

        PromotionsResult added = CalreDexProductUtils.upsertProduct(deleted, new CalreDexProduct("3", CalreDexStatus.WAIT, null, null));
        assertEquals(Arrays.asList("2", "3"), numbers(added));

        assertEquals(Arrays.asList("1"), numbers(CalreDexProductUtils.upsertProduct(null, first)));
    }
}
