package app.fenviria.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import app.ui.util.ResourceUtil;
import options.OptionGroup;
import options.OptionSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.delivery.AreaType;
import shop.delivery.DeliveryFeeType;
import shop.delivery.OptionKind;

/** The texts the option sheet and the delivery panel build from a product detail. */
@RunWith(RobolectricTestRunner.class)
public class CartTextRulesTest {

    @Before
    public void setUp() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
    }

    private static OptionCombinationResult combination(String first, String second, long stock, int price) {
        return new OptionCombinationResult(1L, first, second, null, null, null, stock, price, 1, Boolean.TRUE);
    }

    @Test
    public void lastLevelShowsPriceAndSoldOutAndEarlierLevelsFollowTheChosenValue() {
        OptionCombinationResult redLarge = combination("Red", "L", 0L, 1500);
        OptionCombinationResult redSmall = combination("Red", "S", 3L, 0);
        OptionCombinationResult blueLarge = combination("Blue", "L", 3L, -500);
        assertEquals("Red", ProductDetailTextKt.getDisplayText(redLarge, 0, 2));
        assertEquals("L (+1,500 won) (sold out)", ProductDetailTextKt.getDisplayText(redLarge, 1, 2));
        assertEquals("S", ProductDetailTextKt.getDisplayText(redSmall, 1, 2));
        assertEquals("L (-500 won)", ProductDetailTextKt.getDisplayText(blueLarge, 1, 2));

        List<CalreDexProductDetailOptionResult> options = Arrays.asList(
                new CalreDexProductDetailOptionResult(OptionKind.COMBINATION, "Color", null, true, 1L, null),
                new CalreDexProductDetailOptionResult(OptionKind.COMBINATION, "Size", null, true, 2L, null));
        CalreDexProductDetailResult product = new CalreDexProductDetailResult(null, options,
                Arrays.asList(redLarge, redSmall, blueLarge), true, null, false);
        List<OptionGroup> groups = ProductOptionsKt.buildOptions(product, new OptionSelection(Arrays.asList("Red", null), 1));
        assertEquals(2, groups.size());
        assertEquals(3, groups.get(0).getItems().size());
        // Only the combinations of the chosen colour reach the size step; a size out of stock is sold out.
        List<options.OptionItem> sizes = groups.get(1).getItems();
        assertEquals(2, sizes.size());
        assertEquals("L", sizes.get(0).getName());
        assertTrue(sizes.get(0).isSoldOut());
        assertFalse(sizes.get(1).isSoldOut());
    }

    @Test
    public void deliveryTextsReadTheTiersAndAreaFees() {
        ProductDetailDeliveryInfoResult tiers = new ProductDetailDeliveryInfoResult(DeliveryFeeType.RANGE_QUANTITY_PAID, null,
                3000, null, null, null, 2, 1000, 5, 2000, AreaType.AREA_3, 3000, 5000, null, null, null, null, null, null);
        assertEquals("2 to 4 items: 4,000 won, from 5 items: 5,000 won", LiveProductDetailKt.getSummaryText(tiers));
        assertEquals("Delivery fee 3,000 won", LiveProductDetailKt.getPointText(tiers, true));
        assertEquals("Area 2: +3,000 won, area 3: +5,000 won", LiveProductDetailKt.getQuantityText(tiers));
        assertTrue(LiveProductDetailKt.hasAreaPoints(tiers));

        ProductDetailDeliveryInfoResult twoTiers = new ProductDetailDeliveryInfoResult(DeliveryFeeType.RANGE_QUANTITY_PAID, null,
                3000, null, null, null, 2, 1000, null, null, AreaType.AREA_3, 3000, null, null, null, null, null, null, null);
        assertEquals("From 2 items: 4,000 won", LiveProductDetailKt.getSummaryText(twoTiers));
        assertFalse(LiveProductDetailKt.hasAreaPoints(twoTiers));
    }
}
