package app.playerview;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.media.TestPlayerConf;
import app.player.PrismPlayerImpl;
import app.ui.UiContext;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.live.LiveStatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateLayoutBindTest {

    @Test
    public void bindingFollowsTheLiveStatusOfItsUiContext() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        layout.setLiveStateValue(4 | 8); // STOPPED | ENDED
        UiContext uiContext = new UiContext();

        layout.removeListener(uiContext); // registers the observers; the current values arrive at once
        assertEquals(View.GONE, layout.getVisibility());

        uiContext.getLiveStatusModel().setValue(new LiveStatusModel("m1", LiveStatus.ENDED, null, 0L, null));
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void anUnboundLayoutNoLongerFollowsTheLiveStatus() {
        TestPlayerConf.install();
        PrismPlayerView playerView = new PrismPlayerView(RuntimeEnvironment.getApplication());
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        layout.setLiveStateValue(8); // ENDED
        playerView.addView(layout);
        PrismPlayerImpl player = new PrismPlayerImpl();
        playerView.attachPlayer(player);
        assertEquals(View.GONE, layout.getVisibility());

        playerView.detachPlayer();
        playerView.getUiContext().getLiveStatusModel().setValue(new LiveStatusModel("m1", LiveStatus.ENDED, null, 0L, null));
        assertEquals(View.GONE, layout.getVisibility());
        player.release();
    }

}
