package app.player.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.player.Player;
import app.ui.R2;
import app.ui.UiContext;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The player's option dialog: it shows the current speed, offers the speed row only for playback that is not
 * live, and a chosen speed goes to the player and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultDialogDelegateTest {
    private final List<Object> speedsSet = new ArrayList<>();

    private Player player(boolean live) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPlaybackSpeed": return 100;
                        case "isLive": return live;
                        case "isPlaying": return true;
                        case "getMediaTexts":
                        case "getVideoTrackGroups": return Collections.emptyList();
                        case "setPlaybackSpeed": speedsSet.add(args[0]); return null;
                        default:
                            if (method.isDefault()) {
                                return InvocationHandler.invokeDefault(proxy, method, args);
                            }
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            return type == long.class ? (Object) 0L : null;
                    }
                });
    }

    private static View show(FragmentActivity activity, Player player) {
        UiContext uiContext = new UiContext();
        uiContext.setPlayer(player);
        DefaultDialogDelegate.show(activity.getSupportFragmentManager(), uiContext);
        shadowOf(Looper.getMainLooper()).idle();
        PrismDialog dialog = (PrismDialog) activity.getSupportFragmentManager().findFragmentByTag("DefaultDialogDelegate");
        return dialog.getView();
    }

    @Test
    public void aChosenSpeedGoesToThePlayerAndALivePlayerHasNoSpeedRow() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();

        View view = show(activity, player(false));
        assertEquals("1.0x", ((TextView) view.findViewById(R2.id.speedOptionCheckedText)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R2.id.speedOption).getVisibility());
        view.findViewById(R2.id.speedOption).performClick();
        RecyclerView list = view.findViewById(R2.id.optionList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(6, list.getAdapter().getItemCount());
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        assertEquals("1.25x", ((TextView) row.itemView.findViewById(R2.id.optionText)).getText().toString());
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(125), speedsSet);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DefaultDialogDelegate"));

        View liveView = show(activity, player(true));
        assertEquals(View.GONE, liveView.findViewById(R2.id.speedOption).getVisibility());
    }

    private static OptionItem item(String text) {
        return new OptionItem(new OptionLabel(text, "", "", ""), false, text, true);
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A shorter item list replaces the one shown: the list then shows only its rows. */
    @Test
    public void aShorterItemListReplacesTheShownRows() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        UiContext uiContext = new UiContext();
        uiContext.setPlayer(player(false));
        DefaultDialogDelegate delegate = DefaultDialogDelegate.create(uiContext);
        PrismDialog.showDialog(activity.getSupportFragmentManager(), delegate);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = delegate.getDialog().getView().findViewById(R2.id.optionList);

        delegate.showOptions(Arrays.asList(item("a"), item("b"), item("c")), (v, option, index) -> Unit.INSTANCE);
        layOut(list);
        delegate.showOptions(Collections.singletonList(item("d")), (v, option, index) -> Unit.INSTANCE);
        layOut(list);

        assertEquals(1, list.getChildCount());
        assertEquals("d", ((TextView) list.getChildAt(0).findViewById(R2.id.optionText)).getText().toString());
    }
}
