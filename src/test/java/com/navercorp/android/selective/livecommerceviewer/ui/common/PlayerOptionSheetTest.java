package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.Player;
import app.scheduler.PlayerSchedulersKt;
import app.solrera.ui.HostFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * The page's option sheet over the stand-in's stream (stubs/server/media/master.m3u8: variants 160x90 and 96x54, two
 * subtitle renditions), opened from the replay's more menu as the page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerOptionSheetTest {

    private ViewerStubServer server;
    private HostFragment page;

    @Before
    public void openReplay() throws InterruptedException {
        server = ViewerHost.startServer();
        page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
    }

    @After
    public void stop() {
        shadowOf(PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    /** The option sheet the more menu opens, laid out. */
    private ViewGroup openSheet() {
        new androidx.lifecycle.ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        return rows(sheet);
    }

    /** The rows' column of the sheet (the view that scrolls it holds it). */
    private static ViewGroup rows(View sheet) {
        return (ViewGroup) ((ViewGroup) sheet).getChildAt(0);
    }

    /** The texts of the rows of the sheet's [index]th list (its first row is the list's header). */
    private static List<String> rows(ViewGroup sheet, int index) {
        List<String> texts = new ArrayList<>();
        int lists = 0;
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (!(sheet.getChildAt(i) instanceof RecyclerView) || lists++ != index) continue;
            RecyclerView list = (RecyclerView) sheet.getChildAt(i);
            for (int row = 1; row < list.getChildCount(); row++) texts.add(text(list.getChildAt(row)));
        }
        return texts;
    }

    /** The first text shown under [view], "" when none. */
    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return "";
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String found = text(group.getChildAt(i));
            if (!found.isEmpty()) return found;
        }
        return "";
    }

    @Test
    public void theQualityRowsAreTheStreamsVariantsTitledByTheirHeight() {
        assertEquals(java.util.Arrays.asList("90p", "54p"), rows(openSheet(), 0));
    }

    @Test
    public void theMenusRowsReadShareAndReport() {
        ViewGroup sheet = openSheet();
        assertEquals(page.getString(com.navercorp.android.selective.livecommerceviewer.R.string.slv_live_etc_menu_share), text(sheet.getChildAt(0)));
        assertEquals(page.getString(com.navercorp.android.selective.livecommerceviewer.R.string.slv_live_etc_menu_report), text(sheet.getChildAt(1)));
    }

    @Test
    public void aCaptionRowsTapSelectsTheEnginesTextTrack() throws Exception {
        ViewGroup sheet = openSheet();
        RecyclerView captions = (RecyclerView) sheet.getChildAt(3);
        captions.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Player player = page.getPlayerManager().getPlayer();
        ViewerHost.runUntil(() -> engineTextTrack(player) != null, 15000);
        assertNotNull(player.getTextTrack());
        assertEquals(player.getTextTrack().getId(), engineTextTrack(player));
    }

    @Test
    public void onA470dpHighScreenTheSheetScrollsToItsLastRow() {
        org.robolectric.RuntimeEnvironment.setQualifiers("+w320dp-h470dp");
        new androidx.lifecycle.ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG);
        View window = dialog.requireDialog().getWindow().getDecorView();
        assertEquals(470, window.getHeight());
        // The user drags the sheet up to its full height, then scrolls it to its end.
        ((com.google.android.material.bottomsheet.BottomSheetDialog) dialog.requireDialog()).getBehavior()
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.core.widget.NestedScrollView sheet = (androidx.core.widget.NestedScrollView) dialog.requireView();
        ViewGroup rows = rows(sheet);
        sheet.scrollTo(0, rows.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView speeds = (RecyclerView) rows.getChildAt(rows.getChildCount() - 1);
        View lastRow = speeds.getChildAt(speeds.getAdapter().getItemCount() - 1);
        int[] at = new int[2];
        lastRow.getLocationInWindow(at);
        assertTrue(rows.getHeight() > window.getHeight());
        assertTrue(at[1] + " " + lastRow.getHeight(), at[1] >= 0 && at[1] + lastRow.getHeight() <= window.getHeight());
    }

    /** The text track id that the player's engine (its PlaybackEngine) has selected. */
    private static String engineTextTrack(Player player) {
        try {
            return PagePlayerTest.onPlayerThread(() -> {
                Object engine = player;
                while (!(engine instanceof app.player.PlaybackEngine)) {
                    java.lang.reflect.Field inner = field(engine.getClass());
                    inner.setAccessible(true);
                    engine = inner.get(engine);
                    if (engine == null) return null;
                }
                return ((app.player.PlaybackEngine) engine).getSelectedTracks().get(2);
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> type) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (String name : new String[] {"innerPlayer", "player"}) {
                try {
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        throw new NoSuchFieldException(type + ".innerPlayer");
    }
}
