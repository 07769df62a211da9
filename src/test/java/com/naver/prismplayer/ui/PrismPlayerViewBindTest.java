package com.naver.prismplayer.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import com.naver.prismplayer.ui.component.DimmedView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrismPlayerViewBindTest {
    @Test
    public void boundComponentFollowsItsUiContextValue() {
        Context context = RuntimeEnvironment.getApplication();
        PrismPlayerView playerView = new PrismPlayerView(context);
        DimmedView dimmed = new DimmedView(context);
        playerView.addView(dimmed);
        // Without animations the view changes at once.
        playerView.getUiContext().setAnimate(false);

        // Bound, the view takes the current value at once: not dimmed, so it goes.
        playerView.bindView(dimmed);
        assertEquals(View.GONE, dimmed.getVisibility());

        playerView.getUiContext().dimmedVisibility().setValue(true);
        assertEquals(View.VISIBLE, dimmed.getVisibility());

        playerView.getUiContext().dimmedVisibility().setValue(false);
        assertEquals(View.GONE, dimmed.getVisibility());
    }
}
