package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.player.Player;
import app.player.PrismPlayerImpl;
import castdevice.LocalCastProvider;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            server.close();
        }
    }
}
