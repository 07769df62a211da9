package product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calredex.viewer.ViewerKind;
import app.ui.util.ResourceUtil;
import sessionio.ProductResult;
import shortform.ShortFormDisplayOptions;
import ui.product.ProductText;

/** A broadcast's product as the server and the socket send it: its price line, its marks, a socket update and the tr code of its link. */
@RunWith(RobolectricTestRunner.class)
public class LiveProductRulesTest {
    private final Gson gson = new Gson();

    private CalreDexProductResult product(String json) {
        return gson.fromJson(json, CalreDexProductResult.class);
    }

    @Before
    public void setUp() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aProductOnSaleShowsItsPriceAndRateAndAnyOtherStatusShowsItsText() {
        CalreDexProductResult onSale = product("{key:'7',name:'Bag',price:1234567,discountRate:15,rangePrice:true,"
                + "broadcastProductStatus:'SALE',productType:'SHOPPING'}");
        assertEquals("1,234,567 won ~", onSale.getBrand());
        assertEquals("15%", onSale.getName());
        assertTrue(onSale.isSelectable());
        assertFalse(onSale.isSoldOut());

        CalreDexProductResult soldOut = product("{key:'7',name:'Bag',price:1000,discountRate:15,rangePrice:true,"
                + "broadcastProductStatus:'OUTOFSTOCK',productType:'PLACE'}");
        assertEquals("Sold out", soldOut.getBrand());
        assertEquals("", soldOut.getName());
        assertFalse(soldOut.isSelectable());
        assertTrue(soldOut.isSoldOut());

        assertEquals("0 won", product("{broadcastProductStatus:'SALE',discountRate:15}").getBrand());
        assertEquals("", product("{broadcastProductStatus:'SALE',discountRate:15}").getName());
        assertEquals("Rental 9,900 won", product("{broadcastProductStatus:'SALE',price:9900,rental:true}").getBrand());
    }

    @Test
    public void theAlmostSoldOutMarkShowsOnlyOnAHighlightingLiveOrShortClipDisplay() {
        CalreDexProductResult product = product("{key:'7',almostSoldOut:true,lounge:true}");
        ShortFormDisplayOptions highlighting = new ShortFormDisplayOptions() {
            @Override public boolean isFeatured() { return true; }
            @Override public boolean isShowingPrice() { return true; }
            @Override public boolean isCompact() { return false; }
            @Override public boolean isHighlighted() { return true; }
        };
        assertEquals(ProductText.OUT_OF_STOCK_SOON, product.getPriceInfo(highlighting, ViewerKind.LIVE));
        assertEquals(ProductText.OUT_OF_STOCK_SOON, product.getPriceInfo(highlighting, ViewerKind.SHORT_CLIP));
        assertEquals(ProductText.NONE, product.getPriceInfo(highlighting, ViewerKind.REPLAY));
        assertEquals(ProductText.NONE, product.getPriceInfo(null, ViewerKind.LIVE));
        assertEquals(ProductText.LOUNGE, product.getPriceLabel(highlighting));
        assertEquals(ProductText.NONE, product.getPriceLabel(null));
    }

    @Test
    public void aSocketUpdateReplacesAllButTheBrandAndTheWishFlag() {
        CalreDexProductResult before = product("{key:'7',name:'Bag',brandName:'Maker',zzim:true,price:1000,"
                + "productBridgeUrl:'https://shop.example/p/7'}");
        ProductResult update = gson.fromJson("{key:'7',name:'New bag',price:2000}", ProductResult.class);

        CalreDexProductResult after = before.updateFrom(update);

        assertEquals("Maker", after.getBrandNameValue());
        assertEquals(Boolean.TRUE, after.getZzim());
        assertEquals("New bag", after.getNameValue());
        assertEquals(Integer.valueOf(2000), after.getPriceValue());
        assertEquals(null, after.toJsonObject().get("productBridgeUrl"));
    }

    @Test
    public void aTrCodeRewritesTheLinkAndAnEmptyOneKeepsIt() {
        CalreDexProductResult product = product("{key:'7',productBridgeUrl:'https://shop.example/p/7?tr=old&x=1'}");
        product.updateProductBridgeUrlTrCode2("");
        assertEquals("https://shop.example/p/7?tr=old&x=1", product.getOptionsText(null));
        product.updateProductBridgeUrlTrCode2("live");
        assertEquals("https://shop.example/p/7?tr=live&x=1", product.getOptionsText(null));
    }
}
