package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.cast.CastDialog;
import app.cast.CoverImageView;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.player.Player;
import app.player.PrismPlayerImpl;
import app.player.options.PrismDialog;
import app.ui.UiContext;
import castdevice.LocalCastProvider;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.navercorp.android.selective.livecommerceviewer.R;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.ViewerHost;

/**
 * A caller registers a cast provider with CastOn and starts the scan: the device it lists is selected while a VOD
 * plays, and the player hands the playing media to the device through its cast bridge; the device plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class CastJobTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Unregisters a test's provider through CastOn's own removeProvider, so later tests see none of its devices. */
    private static void removeProvider(CastProvider provider) throws ReflectiveOperationException {
        java.lang.reflect.Method remove = CastOn.class.getDeclaredMethod("removeProvider", CastProvider.class);
        remove.setAccessible(true);
        remove.invoke(CastOn.INSTANCE, provider);
    }

    @Test
    public void theSelectedDevicePlaysTheMediaThePlayerHandsIt() throws Exception {
        TestPlayerConf.install();
        VodServer server = new VodServer();
        LocalCastProvider provider = new LocalCastProvider(RuntimeEnvironment.getApplication());
        CastOn.addProviders(provider);
        CastOn.start();
        try {
            PrismPlayerImpl player = new PrismPlayerImpl();
            player.load(new PlayInfoSource(server.playInfo()), new PlayInfoLoader());
            player.play();
            await(() -> player.getState() == Player.PlayerState.BUFFERING || player.getState() == Player.PlayerState.PLAYING);

            List<CastProvider.CastDevice> devices = CastOn.getDevices();
            assertEquals(1, devices.size());
            CastOn.selectDevice(devices.get(0));
            await(() -> provider.getPlayedUri() != null);

            assertSame(devices.get(0), player.getCastDevice());
            assertNotNull("the device was handed nothing (player state " + player.getState() + ")", provider.getPlayedUri());
            assertEquals(server.url("/media/master.m3u8"), provider.getPlayedUri().toString());
            assertTrue(devices.get(0).getPlayingState().getValue());
            player.release();
        } finally {
            CastOn.stop();
            removeProvider(provider);
            server.close();
        }
    }

    @Test
    public void theCoverStaysWhenTheDeviceIsSelectedAgainBeforeThePlayerPlaysOrPauses() throws Exception {
        TestPlayerConf.install();
        VodServer server = new VodServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PrismPlayerView playerView = new PrismPlayerView(activity);
            CoverImageView cover = new CoverImageView(activity);
            playerView.addView(cover);
            activity.setContentView(playerView);
            PrismPlayerImpl player = new PrismPlayerImpl();
            playerView.attachPlayer(player);
            CastProvider.CastDevice device = new CastProvider.CastDevice("device", LocalCastProvider.TYPE);
            // A provider's events reach the player view through CastOn, as its forwarder sends them.
            CastOn.dispatchEvent(CastOn.INSTANCE, new CastEvent.DeviceStateEvent(device));
            assertEquals(View.VISIBLE, cover.getVisibility());
            player.load(new PlayInfoSource(server.playInfo()), new PlayInfoLoader());
            player.play();
            await(() -> player.getState() == Player.PlayerState.PLAYING);

            // The session ends after the load: the cover waits for the player to play or pause.
            CastOn.dispatchEvent(CastOn.INSTANCE, new CastEvent.DeviceSessionEvent(device));
            assertEquals(View.VISIBLE, cover.getVisibility());
            // The device is selected again before that; then the player pauses while casting.
            CastOn.dispatchEvent(CastOn.INSTANCE, new CastEvent.DeviceStateEvent(device));
            player.pause();
            await(() -> player.getState() == Player.PlayerState.PAUSED);
            assertEquals(Player.PlayerState.PAUSED, player.getState());
            assertEquals(View.VISIBLE, cover.getVisibility());
            player.release();
        } finally {
            server.close();
        }
    }

    @Test
    public void theCastDialogListsTheFoundDeviceAndATouchOnItsRowSelectsIt() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        LocalCastProvider provider = new LocalCastProvider(RuntimeEnvironment.getApplication());
        CastOn.addProviders(provider);
        CastOn.start();
        try {
            CastDialog.show(activity.getSupportFragmentManager(), new UiContext());
            shadowOf(Looper.getMainLooper()).idle();
            PrismDialog dialog = (PrismDialog) activity.getSupportFragmentManager().findFragmentByTag("CastDialogDelegate");
            RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
            assertEquals(1, list.getChildCount());
            assertNotNull(ViewerHost.findText(list.getChildAt(0), "this machine"));

            ViewerHost.tap(list.getChildAt(0));
            assertSame(CastOn.getDevices().get(0), CastOn.getCurrentDevice());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("CastDialogDelegate"));
        } finally {
            CastOn.stop();
            removeProvider(provider);
            controller.destroy();
        }
    }
}
