package calredex.jalvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.util.ResourceUtil;
import product.LiveProductStatus;
import shortform.ShortFormDisplayOptions;
import shortform.ShortFormProductResult;
import ui.product.ProductText;

/** A short clip's product: what its price line shows, when it counts as almost sold out, and which products the strip shows. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipProductRulesTest {

    private static JalvoVanProductResult product(String key, Integer price, Integer stock, LiveProductStatus status, Boolean range,
                                                 Boolean represent, Boolean todayDispatch, Boolean arrivalGuarantee, Boolean rental) {
        return new JalvoVanProductResult(key, "Bag", null, null, price, null, stock, status, range, null, represent, null, null,
                todayDispatch, null, null, arrivalGuarantee, rental, null);
    }

    private static ShortFormDisplayOptions options(boolean showingPrice, boolean compact) {
        return new ShortFormDisplayOptions() {
            @Override public boolean isFeatured() { return false; }
            @Override public boolean isShowingPrice() { return showingPrice; }
            @Override public boolean isCompact() { return compact; }
            @Override public boolean isHighlighted() { return false; }
        };
    }

    @Test
    public void priceLineTakesTheStatusTextThenTheZeroPriceThenTheRentalPriceWithItsRangeMark() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("Sold out", product("1", 12000, null, LiveProductStatus.OUTOFSTOCK, true, null, null, null, null).getDisplayPrice());
        assertEquals("0 won ~", product("1", null, null, LiveProductStatus.SALE, true, null, null, null, true).getDisplayPrice());
        assertEquals("Rental 12,000 won ~", product("1", 12000, null, LiveProductStatus.SALE, true, null, null, null, true).getDisplayPrice());
    }

    @Test
    public void almostSoldOutNeedsAProductOnSaleWithFiveOrFewerLeft() {
        assertTrue(product("1", 1, 5, LiveProductStatus.SALE, null, null, null, null, null).isPromoted());
        assertFalse(product("1", 1, 6, LiveProductStatus.SALE, null, null, null, null, null).isPromoted());
        assertFalse(product("1", 1, 1, LiveProductStatus.WAIT, null, null, null, null, null).isPromoted());
        assertFalse(product("1", 1, null, LiveProductStatus.SALE, null, null, null, null, null).isPromoted());
    }

    @Test
    public void arrivalGuaranteeOnACompactDisplayWinsOverTodayDispatch() {
        JalvoVanProductResult both = product("1", 1, null, LiveProductStatus.SALE, null, null, true, true, null);
        assertSame(ProductText.ARRIVAL_GUARANTEE, both.getSubPriceLabel(options(true, true)));
        assertSame(ProductText.TODAY_DISPATCH, both.getSubPriceLabel(options(true, false)));
        assertSame(ProductText.NONE, both.getSubPriceLabel(options(false, false)));
        assertSame(ProductText.NONE, both.getSubPriceLabel(null));
    }

    @Test
    public void theStripShowsTheRepresentativeProductsOrElseTheFirst() {
        JalvoVanProductResult first = product("1", 1, null, null, null, false, null, null, null);
        JalvoVanProductResult second = product("2", 1, null, null, null, null, null, null, null);
        JalvoVanProductResult represented = product("3", 1, null, null, null, true, null, null, null);
        assertEquals(Arrays.asList(represented), new ShortFormProductResult(null, null, Arrays.asList(first, second, represented)).getItems());
        assertEquals(Arrays.asList(first), new ShortFormProductResult(null, null, Arrays.asList(first, second)).getItems());
        assertTrue(new ShortFormProductResult(null, null, null).getItems().isEmpty());
    }
}
