package app.playerview;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.ui.UiContext;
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
}
