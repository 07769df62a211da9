package ui.overlay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.live.LiveStatusModel;
import com.naver.prismplayer.ui.PrismPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveStatusTextViewTest {
    /** A bound view shows the ended text when the live status model says ENDED, and a new player state hides it again. */
    @Test
    public void endedLiveShowsTheEndedText() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        LiveStatusTextView text = new LiveStatusTextView(context);
        playerView.addView(text);
        playerView.bindView(text);

        playerView.getUiContext().getLiveStatusModel().setValue(new LiveStatusModel("m1", LiveStatus.ENDED, null, 0L, null));
        assertEquals(View.VISIBLE, text.getVisibility());

        playerView.getUiContext().getPlayerState().setValue(app.player.Player.PlayerState.PLAYING);
        assertEquals(View.GONE, text.getVisibility());
    }
}
