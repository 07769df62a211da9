package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.BannerController;
import ad.banner.InnerTextBannerAdView;
import adsdk.LinearAdsLoader;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import app.event.PlayerListener;
import app.event.ViewEvent;
import app.media.BasePlayerBinder;
import app.media.Media;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.player.PrismPlayerImpl;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.ui.component.advertise.AdLayout;
import com.navercorp.android.selective.livecommerceviewer.R;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller's player binder (the player's session) hands the player an ads loader, and its PrismPlayerView
 * holds the ad layout and a text banner: the play info's ad tag (a VAST answer on the server stand-in) gives a
 * pre-roll that plays before the content, and its text banner shows during the content, its click handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private VodServer server;
    private PrismPlayerView playerView;
    private InnerTextBannerAdView banner;
    private PrismPlayerImpl player;

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static int indexOf(List<String> requests, String part) {
        for (int i = 0; i < requests.size(); i++) if (requests.get(i).contains(part)) return i;
        return -1;
    }

    @Before
    public void play() {
        TestPlayerConf.install();
        BasePlayerBinder binder = new BasePlayerBinder() {
            @Override
            protected VideoQualityControl createPrimaryMetadata(Media media) {
                return new LinearAdsLoader(VideoQualityControl.FLAG_FIRST);
            }
        };
        server = new VodServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        playerView = new PrismPlayerView(activity);
        playerView.addView(new AdLayout(activity));
        banner = new InnerTextBannerAdView(activity);
        playerView.addView(banner);
        activity.setContentView(playerView);
        player = new PrismPlayerImpl();
        player.setSession(binder);
        playerView.attachPlayer(player);
        player.load(new PlayInfoSource(server.playInfo("\"advertise\":{\"url\":\"" + server.url("/media/ad.xml")
                + "\",\"info\":\"[{\\\"adSystem\\\":\\\"stand-in\\\"}]\"},")), new PlayInfoLoader());
        player.play();
    }

    @After
    public void stop() {
        player.release();
        server.close();
    }

    @Test
    public void thePreRollOfTheAdTagPlaysBeforeTheContent() throws Exception {
        await(() -> server.asked("/media/master.m3u8"));

        List<String> requests = server.requests();
        int tag = indexOf(requests, "GET /media/ad.xml");
        int ad = indexOf(requests, "GET /media/high/index.m3u8");
        int content = indexOf(requests, "GET /media/master.m3u8");
        assertTrue(requests.toString(), tag >= 0 && tag < ad && ad < content);
    }

    @Test
    public void aFoldedTextBannerFoldsAgainWithoutFailing() throws Exception {
        await(() -> banner.getVisibility() == View.VISIBLE);
        banner.fold(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        banner.fold(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, banner.findViewById(R.id.ad_click_layout).getVisibility());
    }

    @Test
    public void theTextBannerShowsDuringTheContentAndItsClickIsHandedOn() throws Exception {
        AtomicReference<ViewEvent> clicked = new AtomicReference<>();
        playerView.addPlayerListener(new PlayerListener() {
            @Override
            public void onViewEvent(ViewEvent event) {
                if (event.getKind() == ViewEvent.CODE_9) clicked.set(event);
            }
        });
        await(() -> banner.getVisibility() == View.VISIBLE);
        BannerController banners = playerView.getUiContext().getBannerController();
        assertEquals(banners.getLoaded().getCurrentValue() + " " + banners.getViewState().getCurrentValue() + " "
                + player.getState() + " " + player.getCurrentPosition() + " " + server.requests(), View.VISIBLE, banner.getVisibility());

        banner.findViewById(R.id.ad_text_body).performClick();
        await(() -> server.asked("GET /media/click.gif"));
        assertNotNull(clicked.get());
        assertEquals(server.url("/shop/look"), clicked.get().getPayload());
        assertTrue(server.asked("GET /media/click.gif"));
    }
}
