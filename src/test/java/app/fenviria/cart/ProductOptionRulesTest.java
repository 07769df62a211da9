package app.fenviria.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import option.CompleteOptionInfo;
import options.OptionGroup;
import options.OptionSelection;

import org.junit.Test;

import shop.delivery.OptionGroupType;
import shop.delivery.OptionKind;
import shop.delivery.SupplementType;

/** Quantity limits, option grouping and the complete-selection rule of the option sheet. */
public class ProductOptionRulesTest {

    private static CalreDexProductDetailResult product(List<CalreDexProductDetailOptionResult> options, Boolean required,
            Boolean supplementUsable, PurchaseQuantityInfoResult limit) {
        return new CalreDexProductDetailResult(limit, options, null, required, null, supplementUsable);
    }

    private static CalreDexProductDetailOptionResult option(String group, String name) {
        return new CalreDexProductDetailOptionResult(OptionKind.SIMPLE, group, name, Boolean.TRUE, 1L, null);
    }

    @Test
    public void quantityIsClampedToTheLimitsOfSingleItemsOnly() {
        CalreDexProductDetailResult limited = product(null, true, false, new PurchaseQuantityInfoResult(2, 5));
        List<String> hits = new ArrayList<>();
        assertEquals(2, ProductOptionsKt.coerceQuantity(limited, SupplementType.SINGLE, 1, (bound, value) -> {
            hits.add(bound + "=" + value);
            return null;
        }));
        assertEquals(5, ProductOptionsKt.coerceQuantity(limited, SupplementType.SINGLE, 9, (bound, value) -> {
            hits.add(bound + "=" + value);
            return null;
        }));
        assertEquals(3, ProductOptionsKt.coerceQuantity(limited, SupplementType.SINGLE, 3, (bound, value) -> {
            hits.add(bound + "=" + value);
            return null;
        }));
        assertEquals(Arrays.asList("MIN=2", "MAX=5"), hits);
        // Other item types ignore the product's limits and use 1..10000.
        assertEquals(9, ProductOptionsKt.coerceQuantity(limited, SupplementType.OPTIONAL, 9, null));
        assertEquals(10000, ProductOptionsKt.coerceQuantity(limited, SupplementType.OPTIONAL, 12000, null));
    }

    @Test
    public void distinctGroupNamesCountOnlyWhenASelectionIsRequired() {
        List<CalreDexProductDetailOptionResult> options = Arrays.asList(option("Color", "Red"), option("Color", "Blue"),
                option("Size", "S"), option(null, "X"));
        assertEquals(2, ProductOptionsKt.singleOptionCount(product(options, true, false, null)));
        assertEquals(0, ProductOptionsKt.singleOptionCount(product(options, false, false, null)));
    }

    @Test
    public void simpleOptionsAreGroupedByNameInFirstSeenOrder() {
        List<CalreDexProductDetailOptionResult> options = Arrays.asList(option("Color", "Red"), option("Size", "S"),
                option("Color", "Blue"));
        OptionSelection selection = new OptionSelection(Arrays.asList("Blue", null), 1);
        List<OptionGroup> groups = ProductOptionsKt.buildOptions(product(options, true, false, null), selection);
        assertEquals(2, groups.size());
        OptionGroup color = groups.get(0);
        assertEquals("Color", color.getName());
        assertEquals("Blue", color.getSelectedValue());
        assertEquals(2, color.getItems().size());
        assertEquals("Red", color.getItems().get(0).getName());
        assertFalse(color.getItems().get(0).isSelected());
        assertTrue(color.getItems().get(1).isSelected());
        assertFalse(color.isExpanded());
        assertTrue(groups.get(1).isExpanded());
        assertEquals("S", groups.get(1).getItems().get(0).getName());
        // Any other option kind gives no groups.
        List<CalreDexProductDetailOptionResult> custom = Collections.singletonList(
                new CalreDexProductDetailOptionResult(OptionKind.CUSTOM, "Text", "Engraving", true, 1L, null));
        assertTrue(ProductOptionsKt.buildOptions(product(custom, true, false, null), selection).isEmpty());
    }

    @Test
    public void selectionIsCompleteOnlyWhenTheRulesAllow() {
        List<CompleteOptionInfo> chosen = Collections.singletonList(new CompleteOptionInfo(Arrays.asList(1L), "Red", 1, 1000, 0,
                null, 1L, false, null, null, OptionGroupType.OPTION, SupplementType.SINGLE, false));
        OptionSelection done = new OptionSelection(Arrays.asList("Red"), null);
        OptionSelection open = new OptionSelection(Arrays.asList("Red"), 0);
        assertFalse(ProductOptionsKt.isOptionSelected(null, done, null, chosen, true));
        assertTrue(ProductOptionsKt.isOptionSelected(product(null, true, false, null), open, null, null, true));
        assertFalse(ProductOptionsKt.isOptionSelected(product(null, true, false, null), done, null, Collections.emptyList(), null));
        assertTrue(ProductOptionsKt.isOptionSelected(product(null, true, false, null), done, 0, chosen, null));
        assertFalse(ProductOptionsKt.isOptionSelected(product(null, true, false, null), open, null, chosen, null));
        assertFalse(ProductOptionsKt.isOptionSelected(product(null, true, true, null), done, 0, chosen, null));
        assertFalse(ProductOptionsKt.isOptionSelected(product(null, null, false, null), done, null, chosen, null));
        assertTrue(ProductOptionsKt.isOptionSelected(product(null, false, true, null), open, null, null, null));
        assertFalse(ProductOptionsKt.isOptionSelected(product(null, false, true, null), open, 1, null, null));
    }
}
