package shop.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.fenviria.cart.ProductDetailDeliveryInfoResult;
import app.ui.util.ResourceUtil;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The delivery fee drop-box: both payment wordings, the chosen one highlighted, and the choice handed back. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryFeePopupTest {

    @Test
    public void dropboxShowsBothWordingsAndReportsTheChosenArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtil.init(activity);
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, 100, 40);
        activity.setContentView(root);

        ProductDetailDeliveryInfoResult fee = new ProductDetailDeliveryInfoResult(DeliveryFeeType.PAID, null, 3000,
                PrepaymentType.COLLECT_OR_PREPAID, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null);
        List<Object[]> clicks = new ArrayList<>();
        new DeliveryFeePopup.DeliveryFeeDropboxPopup(true, fee, (window, prepaid) -> {
            clicks.add(new Object[] {window, prepaid});
            return null;
        }).show(anchor);

        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        TextView prepaid = content.findViewById(R.id.tv_delivery_fee_prepaid);
        TextView collect = content.findViewById(R.id.tv_delivery_fee_collect);
        assertEquals("Delivery fee 3,000 won", prepaid.getText().toString());
        assertEquals("3,000 won", collect.getText().toString());
        assertEquals(activity.getColor(R.color.commerce_highlight_text), prepaid.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.commerce_default_text), collect.getCurrentTextColor());
        assertEquals(View.VISIBLE, content.findViewById(R.id.iv_delivery_fee_dropbox_prepaid).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.iv_delivery_fee_dropbox_collect).getVisibility());

        content.findViewById(R.id.cl_delivery_fee_collect_area).performClick();
        assertEquals(1, clicks.size());
        assertSame(popup, clicks.get(0)[0]);
        assertEquals(Boolean.FALSE, clicks.get(0)[1]);
    }
}
