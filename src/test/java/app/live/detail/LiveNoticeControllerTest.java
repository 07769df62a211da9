package app.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.live.promotion.LiveNoticeViewModel;
import app.solrera.ui2.SolreRaViewModel;
import app.ui.binding.CalreDexViewerBinding;
import app.ui.util.DensityUtils;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel;
import datastore.LiveChatDataStore;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import rebate.RebateResult;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live page's notice layer: a notice of the live's socket slides in at 49% of the screen's height; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeControllerTest {

    @Test
    public void aRebateNoticeFillsTheLayerAndATapOnItClosesTheLayer() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_AppCompat);
        AppCompatActivity activity = host.setup().get();
        CalreDexViewerBinding binding = CalreDexViewerBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
        LiveNoticeViewModel notices = new LiveNoticeViewModel(store);
        new LiveNoticeController(binding, new Owner(notices, new CalreDexViewerLiveChatViewModel(new LiveChatDataStore(store))), activity);

        // The live's socket brings a rebate notice.
        notices.onNoticeReceived(new RebateResult("rebate", "viewer", "10% back"));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(1, binding.cardView.getChildCount());
        assertEquals(View.VISIBLE, binding.cardView.getVisibility());
        assertEquals((int) (DensityUtils.INSTANCE.getScreenHeight(activity) * 0.49f), binding.cardView.getLayoutParams().height);
        assertTrue(binding.cardView.isClickable());

        // A tap on the notice closes the layer: it collapses once its slide-up ends.
        binding.cardView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(0, binding.cardView.getLayoutParams().height);
        assertEquals(Boolean.FALSE, notices.getExpandedLive().getValue());
    }

    /** The page's view-model store as HostFragment's page factory fills it: here the notice and the chat view models. */
    private static final class Owner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        private final ViewModelStore store = new ViewModelStore();
        private final LiveNoticeViewModel notices;
        private final CalreDexViewerLiveChatViewModel chat;

        Owner(LiveNoticeViewModel notices, CalreDexViewerLiveChatViewModel chat) {
            this.notices = notices;
            this.chat = chat;
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return new ViewModelProvider.Factory() {
                @SuppressWarnings("unchecked")
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return (T) (modelClass == LiveNoticeViewModel.class ? notices : chat);
                }
            };
        }
    }
}
