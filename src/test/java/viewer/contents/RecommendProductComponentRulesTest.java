package viewer.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adapter.BaseItem;
import app.calredex.recommend.RecommendProductItem;
import app.calredex.recommend.RecommendProductLabelItem;
import com.google.gson.Gson;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

/** The drawer's recommend-product component as the server's JSON gives it: label row or product rows. */
public class RecommendProductComponentRulesTest {
    private static final String JSON = "{\"label\":[{\"text\":\"Picks\",\"textColorCode\":\"#112233\",\"bold\":true}],"
            + "\"recommendProducts\":[{\"productNo\":\"p1\",\"productName\":\"Kettle\"},{\"productNo\":\"p2\",\"productName\":\"Mug\"}]}";

    private final Function1<BaseItem<?>, Unit> click = item -> Unit.INSTANCE;

    @Test
    public void productRowsKeepTheServerOrderAndShareTheClickHandler() {
        RecommendProductComponentResult result = new Gson().fromJson(JSON, RecommendProductComponentResult.class);

        List<BaseItem<?>> rows = result.createComponents(false, click);

        assertEquals(2, rows.size());
        assertEquals("p1", ((RecommendProductItem) rows.get(0)).getProductNo());
        assertEquals("p2", ((RecommendProductItem) rows.get(1)).getProductNo());
        assertSame(click, rows.get(1).getOnClick());
    }

    @Test
    public void theLabelRowStandsAloneAndAMissingSubLabelBecomesEmpty() {
        RecommendProductComponentResult result = new Gson().fromJson(JSON, RecommendProductComponentResult.class);

        List<BaseItem<?>> rows = result.createComponents(true, click);

        assertEquals(1, rows.size());
        RecommendProductLabelItem label = (RecommendProductLabelItem) rows.get(0);
        assertEquals("Picks", label.getLabel().get(0).getText());
        assertEquals("", label.getSubLabel());
    }

    @Test
    public void noProductListGivesNoRows() {
        RecommendProductComponentResult result = new Gson().fromJson("{\"subLabel\":\"more\"}", RecommendProductComponentResult.class);

        assertTrue(result.createComponents(false, click).isEmpty());
    }
}
