package app.valdemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.player.Player;
import calredex.viewer.model.CalreDexSessionStatus;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformInfo;

/** The in-app PIP: its frame enters from the page's player to a corner, and leaves the same way. */
@RunWith(RobolectricTestRunner.class)
public class ValdeMexPresenterTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ValdeMexPresenter presenter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new ValdeMexPresenter(activity, new CalreDexViewerRequestInfo("https://view.portal.example/lives/5"),
                new ValdeMexPresenter.ValdeMexListener() {
                    @Override public void onPipClosed() { events.add("closed"); }
                    @Override public void onReturnRequested() { events.add("return"); }
                    @Override public void onExpandRequested() { events.add("expand"); }
                    @Override public void onPipOpened() { events.add("opened"); }
                    @Override public void onPipModeChanged(boolean pipMode, boolean animate) { events.add("mode:" + pipMode); }
                    @Override public void onPlaybackStarted() { events.add("started"); }
                    @Override public void onPipDismissed() { events.add("dismissed"); }
                });
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private View frame() {
        return content().getChildAt(content().getChildCount() - 1);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theFrameEntersFromThePlayerToTheBottomEndCornerAtItsMinimumSize() {
        presenter.showPip(new Rect(0, 0, 300, 500));
        idle();

        View frame = frame();
        int areaWidth = content().getWidth() > 0 ? content().getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int areaHeight = content().getHeight() > 0 ? content().getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        int width = (int) (Math.min(areaWidth, areaHeight) * 0.35);
        int height = (int) (width / 0.5625f);
        assertEquals(width, frame.getLayoutParams().width);
        assertEquals(height, frame.getLayoutParams().height);
        assertEquals(areaWidth - width, (int) frame.getX());
        assertEquals(areaHeight - height, (int) frame.getY());
        assertEquals(List.of("mode:true"), events);
    }

    @Test
    public void returnLeavesPipModeFirstThenTheFrameGoesBackAndAway() {
        presenter.showPip(new Rect(0, 0, 300, 500));
        idle();
        View frame = frame();

        frame.findViewById(R.id.iv_pip_return).performClick();
        idle();

        assertEquals(List.of("mode:true", "mode:false", "return", "dismissed"), events);
        assertNull(frame.getParent());
    }

    @Test
    public void withoutAPlayerTheLastLiveStatusFillsTheStandbyLayerUntilPlaybackStarts() {
        presenter.onLiveStatusReceived(CalreDexSessionStatus.TEMPORARY);
        presenter.showPip(new Rect(0, 0, 300, 500));

        View standby = frame().findViewById(R.id.layout_pip_standby);
        assertEquals(View.VISIBLE, standby.getVisibility());
        assertEquals(View.VISIBLE, standby.findViewById(R.id.iv_pip_expand).getVisibility());
        assertEquals(PlatformInfo.Messages.temporary(), ((TextView) standby.findViewById(R.id.tv_pip_message)).getText().toString());

        presenter.onPlayStarted();
        assertEquals(View.GONE, standby.getVisibility());
    }

    /** A player that only keeps the listeners added to it. */
    private static Player player(Set<Object> listeners) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "addPlayerListener": return listeners.add(args[0]);
                        case "removePlayerListener": return listeners.remove(args[0]);
                        default:
                            if (method.isDefault()) {
                                return InvocationHandler.invokeDefault(proxy, method, args);
                            }
                            Class<?> type = method.getReturnType();
                            if (type.isEnum()) return type.getEnumConstants()[0];
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            if (type == float.class) return 0f;
                            return type == long.class ? (Object) 0L : null;
                    }
                });
    }

    @Test
    public void aPlayerReplacedInPipNoLongerReachesThePresenter() {
        presenter.showPip(new Rect(0, 0, 300, 500));
        idle();
        Set<Object> first = new HashSet<>();
        presenter.setPlayer(player(first));
        presenter.setPlayer(player(new HashSet<>()));
        assertFalse(first.contains(presenter));

        presenter.setPlayer(player(first));
        presenter.setPlayer(null);
        assertFalse(first.contains(presenter));
    }
}
