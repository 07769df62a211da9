package coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.solrera.ui.HostFragment;
import app.ui.binding.ListBinding;
import app.ui.util.ResourceUtil;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.LiveExtras;
import request.RequestParams;

/** The coupon list under a live page: it shows the page's coupons and offers the download while one is not issued. */
@RunWith(RobolectricTestRunner.class)
public class CouponListFragmentTest {

    @Test
    public void theListShowsTheLivesCouponsAndTheDownloadWhileOneIsNotIssued() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        // The viewer's activity theme (an AppCompat one): the page's snack bars need it.
        org.robolectric.android.controller.ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class);
        started.get().setTheme(com.navercorp.android.selective.livecommerceviewer.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        HostFragment page = HostFragment.Companion.newInstance(new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.requireView().setId(View.generateViewId());
        CouponListFragment list = CouponListFragment.Companion.newInstance(null);
        page.getChildFragmentManager().beginTransaction().add(page.requireView().getId(), list).commitNow();

        // The live's extras (a DEFAULT answer) reach the page's coupon view model through the page's store.
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        liveViewModel.getViewModel().startPlayback(new Gson().fromJson("{\"couponConfig\":{\"channelId\":5,\"couponCount\":2},"
                + "\"coupons\":[{\"couponNo\":\"c1\",\"issueStatus\":\"ISSUED\"},{\"couponNo\":\"c2\",\"issueStatus\":\"NOT_ISSUE\"}]}",
                LiveExtras.class), new RequestParams(), false, null);
        shadowOf(Looper.getMainLooper()).idle();

        ListBinding binding = ListBinding.bind(list.requireView());
        RecyclerView rows = binding.rcvCouponList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView issued = (TextView) rows.findViewHolderForAdapterPosition(0).itemView;
        TextView open = (TextView) rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("c1", issued.getText().toString());
        assertFalse(issued.isEnabled());
        assertTrue(open.isEnabled());
        assertTrue(binding.layoutBtnDownloadCoupons.isEnabled());
        assertEquals(page.getString(R.string.coupon_message_download), binding.tvBtnDownloadCoupons.getText().toString());
    }
}
