package app.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.calredex.viewer.FlagHolder;
import app.extensions.ToolTipAnimationsKt;
import app.live.promotion.FooterBarBinding;
import app.ui.binding.CalreDexViewerBinding;
import calredex.viewer.model.TooltipType;
import calredex.viewer.model.ViewerToolTipInfo;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live overlay's alarm tip: an auto-hiding tip slides in and hides itself; a pinned one shows at once and stays. */
@RunWith(RobolectricTestRunner.class)
public class LiveToolTipViewControllerTest {

    private CalreDexViewerBinding binding;
    private FooterBarBinding tips;

    @Before
    public void setUp() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_AppCompat);
        AppCompatActivity activity = host.setup().get();
        binding = CalreDexViewerBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        ViewModelStore store = new ViewModelStore();
        ViewModelStoreOwner owner = () -> store;
        // The page's store as HostFragment's page factory fills it.
        tips = new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new FooterBarBinding(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
            }
        }).get(FooterBarBinding.class);
        new LiveToolTipViewController(binding, owner, activity);
    }

    private void post(boolean clickHide, boolean visible, boolean autoHide, String message) {
        ((MutableLiveData<ViewerToolTipInfo>) tips.tooltipInfo())
                .setValue(new ViewerToolTipInfo(clickHide, visible, autoHide, TooltipType.ALARM, message, true, false));
    }

    @Test
    public void anAutoHidingAlarmTipSlidesInPinnedAndHidesItselfAfterItsDisplayTime() {
        FlagHolder.INSTANCE.setEnabled(false);
        post(true, true, true, "Turn the alarm on");
        View tip = binding.pinTooltipView;
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tips.isAlarmTipPinned());
        assertTrue(FlagHolder.INSTANCE.getEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(300 + ToolTipAnimationsKt.TOOLTIP_DISPLAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(tips.isAlarmTipPinned());
    }

    @Test
    public void anAlarmTipWithoutAutoHideStaysPinnedThroughATapWithoutClickHideUntilInfoWithoutMessage() {
        post(false, true, false, "Turn the alarm on");
        View tip = binding.pinTooltipView;
        assertTrue(tips.isAlarmTipPinned());
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(300 + ToolTipAnimationsKt.TOOLTIP_DISPLAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Info without a message hides it, and the tip is no longer pinned.
        post(false, true, false, "");
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(tips.isAlarmTipPinned());
    }

    @Test
    public void theLandscapeTipInflatesOnceUnderTheRotationButtonAndABlankMessageKeepsItShown() {
        ((MutableLiveData<ViewerToolTipInfo>) tips.tooltipInfo())
                .setValue(new ViewerToolTipInfo(true, true, false, TooltipType.LANDSCAPE, "Turn the phone", true, true));
        View tip = binding.getRoot().findViewById(R.id.tooltip_landscape);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Without PiP the tip's container is centred under the header's anchor.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) ((View) tip.getParent()).getLayoutParams();
        assertEquals(R.id.landscape_tooltip_anchor, params.startToStart);
        assertEquals(R.id.landscape_tooltip_anchor, params.endToEnd);
        ((MutableLiveData<ViewerToolTipInfo>) tips.tooltipInfo())
                .setValue(new ViewerToolTipInfo(true, true, false, TooltipType.LANDSCAPE, " ", true, true));
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
