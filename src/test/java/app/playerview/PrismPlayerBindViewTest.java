package app.playerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import app.player.Player;
import app.ui.NextVideoFrameLayout;
import com.naver.prismplayer.ui.PrismPlayerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PrismPlayerBindView finds a player view beside it under the same player container and is bound while attached. */
@RunWith(RobolectricTestRunner.class)
public class PrismPlayerBindViewTest {

    private static List<Boolean> bindStates(Activity activity, FrameLayout root) {
        PrismPlayerView playerView = new PrismPlayerView(activity);
        playerView.getUiContext().setPlayer((Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class<?>[] {Player.class}, (proxy, method, args) -> method.getReturnType().isEnum()
                        ? method.getReturnType().getEnumConstants()[0] : null));
        FrameLayout branch = new FrameLayout(activity);
        PrismPlayerBindView bindView = new PrismPlayerBindView(activity);
        List<Boolean> states = new ArrayList<>();
        bindView.setBindStateChangeListener((uiContext, bound) -> states.add(bound));
        branch.addView(bindView);
        root.addView(playerView);
        root.addView(branch);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        ((FrameLayout) root.getParent()).removeView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return states;
    }

    @Test
    public void aPlayerViewUnderTheSamePlayerContainerBindsItWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(List.of(true, false), bindStates(activity, new NextVideoFrameLayout(activity)));
        // under a plain layout the player view beside it is not found
        assertEquals(List.of(), bindStates(activity, new FrameLayout(activity)));
    }
}
