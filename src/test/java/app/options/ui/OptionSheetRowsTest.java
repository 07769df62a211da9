package app.options.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.fenviria.cart.CalreDexProductDetailOptionResult;
import app.fenviria.cart.CalreDexProductDetailResult;
import app.fenviria.cart.ProductOptionsKt;
import app.fenviria.cart.PurchaseQuantityInfoResult;
import app.options.model.OptionInfo;
import app.ui.util.ResourceUtil;

import com.navercorp.android.selective.livecommerceviewer.R;

import option.CompleteOptionInfo;
import options.OptionGroup;
import options.OptionSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.delivery.OptionGroupType;
import shop.delivery.OptionKind;
import shop.delivery.SupplementType;

/** The option sheet's rows: option groups and their values, completed lines with quantities, the purchase limit. */
@RunWith(RobolectricTestRunner.class)
public class OptionSheetRowsTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtil.init(activity);
        parent = new FrameLayout(activity);
    }

    private static CalreDexProductDetailOptionResult option(String group, String name) {
        return new CalreDexProductDetailOptionResult(OptionKind.SIMPLE, group, name, Boolean.TRUE, 1L, null);
    }

    private <VH extends RecyclerView.ViewHolder> VH bound(RecyclerView.Adapter<VH> adapter, int position) {
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void tappingAValueOfTheOpenGroupHandsItOnAsChosen() {
        CalreDexProductDetailResult product = new CalreDexProductDetailResult(null,
                Arrays.asList(option("Color", "Red"), option("Color", "Blue"), option("Size", "S")), null, true, null, false);
        List<OptionGroup> groups = ProductOptionsKt.buildOptions(product, new OptionSelection(Arrays.asList(null, null), 0));
        List<OptionInfo> chosen = new ArrayList<>();
        List<Integer> opened = new ArrayList<>();
        OptionGroupAdapter adapter = new OptionGroupAdapter(value -> {
            chosen.add(value);
            return null;
        }, index -> {
            opened.add(index);
            return null;
        });
        adapter.submitList(new ArrayList<>(groups));

        RecyclerView.ViewHolder color = bound(adapter, 0);
        assertEquals("Color", ((TextView) color.itemView.findViewById(R.id.recyclerTitle)).getText().toString());
        assertTrue(color.itemView.isSelected());
        RecyclerView values = color.itemView.findViewById(R.id.recyclerView);
        OptionAdapter valueAdapter = (OptionAdapter) values.getAdapter();
        assertEquals(2, valueAdapter.getItemCount());
        RecyclerView.ViewHolder blue = bound(valueAdapter, 1);
        assertEquals("Blue", ((TextView) blue.itemView).getText().toString());
        blue.itemView.performClick();
        assertEquals(1, chosen.size());
        assertEquals("Blue", chosen.get(0).getName());
        assertTrue(chosen.get(0).isSelected());

        // The closed second group: no values listed, the required mark shows until a value is chosen.
        RecyclerView.ViewHolder size = bound(adapter, 1);
        assertFalse(size.itemView.isSelected());
        assertEquals(View.GONE, size.itemView.findViewById(R.id.groupFirst).getVisibility());
        assertEquals(View.VISIBLE, size.itemView.findViewById(R.id.groupSecond).getVisibility());
        size.itemView.performClick();
        assertEquals(Collections.singletonList(1), opened);
    }

    @Test
    public void soldOutValuesAndSupplementGroupsFollowTheirRules() {
        OptionGroup supplement = new OptionGroup("Gift wrap", "Ribbon",
                Arrays.asList(new options.OptionItem("Ribbon", "Ribbon (+1,000 won)", true, 0, false, null),
                        new options.OptionItem("Box", null, false, 0, true, null)), true, true, 0, true);
        OptionGroupAdapter adapter = new OptionGroupAdapter(null, null);
        adapter.submitList(Collections.singletonList(supplement));
        RecyclerView.ViewHolder group = bound(adapter, 0);
        // A supplement group is optional: no star, no required mark.
        assertEquals(View.GONE, group.itemView.findViewById(R.id.recyclerImageFirst).getVisibility());
        assertEquals(View.GONE, group.itemView.findViewById(R.id.groupSecond).getVisibility());
        OptionAdapter values = (OptionAdapter) ((RecyclerView) group.itemView.findViewById(R.id.recyclerView)).getAdapter();
        TextView ribbon = (TextView) bound(values, 0).itemView;
        TextView box = (TextView) bound(values, 1).itemView;
        assertEquals("Ribbon (+1,000 won)", ribbon.getText().toString());
        assertTrue(ribbon.isEnabled());
        // No display text: the name shows; sold out: the row can't be tapped.
        assertEquals("Box", box.getText().toString());
        assertFalse(box.isEnabled());
    }

    @Test
    public void completedLinesShowTheirRowAndReportQuantityChanges() {
        CompleteOptionInfo single = new CompleteOptionInfo(Collections.emptyList(), "Coffee beans", 2, 9000, 0, null, 0L,
                false, null, null, OptionGroupType.OPTION, SupplementType.SINGLE, false, 864, null);
        CompleteOptionInfo line = new CompleteOptionInfo(Arrays.asList(11L, 12L), "Blue / S", 2, 12500, 2500, null, 0L,
                false, null, null, OptionGroupType.COMBINATION, SupplementType.PRICING_OPTIONAL, false, 4288, null);
        List<String> events = new ArrayList<>();
        OptionItemAdapter adapter = new OptionItemAdapter(ids -> {
            events.add("remove " + ids);
            return null;
        }, (ids, quantity) -> {
            events.add(ids + " -> " + quantity);
            return null;
        });
        adapter.submitList(Arrays.asList(single, line));
        assertEquals(ItemViewType.SIMPLE.ordinal(), adapter.getItemViewType(0));
        assertEquals(ItemViewType.NORMAL.ordinal(), adapter.getItemViewType(1));

        RecyclerView.ViewHolder simple = bound(adapter, 0);
        assertTrue(simple instanceof ProductQuantityViewHolder);
        assertEquals("2", ((EditText) simple.itemView.findViewById(R.id.edit_text)).getText().toString());
        simple.itemView.findViewById(R.id.input_icon_2).performClick();

        RecyclerView.ViewHolder normal = bound(adapter, 1);
        assertEquals("Blue / S", ((TextView) normal.itemView.findViewById(R.id.label_text)).getText().toString());
        // Unit price times quantity.
        assertEquals("25,000 won", ((TextView) normal.itemView.findViewById(R.id.input_text)).getText().toString());
        assertEquals(View.VISIBLE, normal.itemView.findViewById(R.id.input_icon_1).getVisibility());
        normal.itemView.findViewById(R.id.input_icon_3).performClick();
        normal.itemView.findViewById(R.id.input_icon_1).performClick();
        assertEquals(Arrays.asList("[] -> 1", "[11, 12] -> 3", "remove [11, 12]"), events);
    }

    @Test
    public void purchaseLimitLineShowsOnlyARealLimit() {
        ProductDeliveryAdapter adapter = new ProductDeliveryAdapter(prepaid -> null);
        adapter.submitList(Arrays.asList(new ProductDeliveryInfo(new PurchaseQuantityInfoResult(2, 5), null),
                new ProductDeliveryInfo(new PurchaseQuantityInfoResult(1, null), null)));
        View limited = bound(adapter, 0).itemView;
        assertEquals(View.VISIBLE, limited.findViewById(R.id.product_info_group_third).getVisibility());
        assertEquals("2 to 5 items per order",
                ((TextView) limited.findViewById(R.id.product_info_label_ninth)).getText().toString());
        // A minimum of one and no maximum is no limit.
        View free = bound(adapter, 1).itemView;
        assertEquals(View.GONE, free.findViewById(R.id.product_info_group_third).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.product_info_label_first).getVisibility());
    }
}
