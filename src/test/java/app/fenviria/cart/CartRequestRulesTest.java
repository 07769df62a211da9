package app.fenviria.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Collections;

import cart.ProductDetailResult;

import okhttp3.RequestBody;
import okio.Buffer;

import option.CompleteOptionInfo;
import options.OptionSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.delivery.OptionGroupType;
import shop.delivery.PrepaymentType;
import shop.delivery.SupplementType;

/** The lookup result as the server sends it: which buttons the option sheet offers, and the cart request it builds. */
@RunWith(RobolectricTestRunner.class)
public class CartRequestRulesTest {

    private static ProductDetailResult lookup(String detailExtras, int stock) {
        return new Gson().fromJson("{\"productKey\":\"k1\",\"productNo\":501,\"channelNo\":77,\"merchantNo\":\"m9\",\"naSiteId\":\"site\","
                + "\"productName\":\"Tee\",\"salePrice\":12000,\"stockCount\":" + stock + ",\"selectionEnabled\":true,"
                + "\"detail\":{\"selectionRequired\":true,"
                + "\"options\":[{\"optionKind\":\"SIMPLE\",\"optionGroupName\":\"Color\",\"optionName\":\"Blue\",\"productNo\":11},"
                + "{\"optionKind\":\"SIMPLE\",\"optionGroupName\":\"Size\",\"optionName\":\"S\",\"productNo\":12}],"
                + "\"channelInfo\":{\"paySellerNo\":3,\"channelType\":\"STOREFARM\"},"
                + "\"deliveryInfo\":{\"deliveryMethodTypes\":[\"DELIVERY\",\"DIRECT\"],\"deliveryFeePayType\":\"COLLECT_OR_PREPAID\"}"
                + detailExtras + "}}", ProductDetailResult.class);
    }

    private static String body(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void buttonsNeedOneInStockAndTheirOwnFlags() {
        ProductDetailResult open = lookup(",\"payExposure\":true", 2);
        assertTrue(CalreDexCartKt.isPurchaseButtonShown(open));
        assertTrue(CalreDexCartKt.isGiftButtonShown(open));
        assertTrue(CalreDexCartKt.isCartButtonShown(open));
        // The last unit still sells; none in stock hides them all.
        ProductDetailResult last = lookup(",\"payExposure\":true", 1);
        assertTrue(CalreDexCartKt.isPurchaseButtonShown(last));
        assertTrue(CalreDexCartKt.isCartButtonShown(last));
        ProductDetailResult none = lookup(",\"payExposure\":true", 0);
        assertFalse(CalreDexCartKt.isPurchaseButtonShown(none));
        assertFalse(CalreDexCartKt.isCartButtonShown(none));
        // Each button's own flag: no pay exposure, no gifts, cart restricted by the coupon.
        ProductDetailResult restricted = lookup(",\"benefitsView\":{\"givePresent\":false},\"coupon\":{\"restrictCart\":true}", 5);
        assertFalse(CalreDexCartKt.isPurchaseButtonShown(restricted));
        assertFalse(CalreDexCartKt.isGiftButtonShown(restricted));
        assertFalse(CalreDexCartKt.isCartButtonShown(restricted));
        // "Collect or prepaid" is sent as prepaid.
        assertEquals(PrepaymentType.PREPAID, CalreDexCartKt.getDeliveryFeePayType(open));
    }

    @Test
    public void chosenValuesNameTheirOptionsAndTheCartBodyCarriesTheLines() throws Exception {
        ProductDetailResult result = lookup("", 5);
        // A direct-delivery method is not a standard one: the sheet does not open.
        assertFalse(CalreDexCartKt.isOptionSelectionRequired(result));
        OptionSelection chosen = new OptionSelection(Arrays.asList("Blue", "S"), 2);
        assertEquals(Arrays.asList(11L, 12L), CalreDexCartKt.getSelectedProductNos(result, chosen));

        CompleteOptionInfo line = new CompleteOptionInfo(Arrays.asList(11L, 12L), "Blue / S", 2, 12000, 0, null, 0L, false,
                null, null, OptionGroupType.OPTION, SupplementType.OPTIONAL, false, 4288, null);
        JsonObject json = JsonParser.parseString(body(CalreDexCartKt.buildCartRequestBody(result, Collections.singletonList(line),
                "tr1", PrepaymentType.PREPAID))).getAsJsonObject();
        assertEquals("STOREFARM", json.get("channelType").getAsString());
        assertEquals(77, json.get("channelNo").getAsLong());
        assertEquals("tr1", json.get("trCode").getAsString());
        JsonObject product = json.getAsJsonObject("product");
        assertEquals(501, product.get("productNo").getAsLong());
        assertEquals(12000, product.get("salePrice").getAsInt());
        // Only the first delivery method is sent.
        assertEquals("DELIVERY", product.get("deliveryMethodType").getAsString());
        JsonObject option = product.getAsJsonArray("options").get(0).getAsJsonObject();
        assertEquals("[11,12]", option.get("optionIds").toString());
        assertEquals(2, option.get("quantity").getAsInt());
    }
}
