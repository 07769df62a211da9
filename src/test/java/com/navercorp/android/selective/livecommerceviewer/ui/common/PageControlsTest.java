package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.player.Player;
import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * What a live, a replay and a short clip show can be tapped: each shown control of the viewer's window has a size, lies
 * inside the window, and a touch sent through the window at its centre reaches it (or a child of it).
 */
@RunWith(RobolectricTestRunner.class)
public class PageControlsTest {
    private ViewerStubServer server;

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    @Test
    public void eachShownControlOfALiveAReplayAndAShortClipHasASizeAPlaceAndTakesATapAtItsCentre() throws Exception {
        List<String> faults = new ArrayList<>();
        // Each page with the texts that show in the window once its answers have come in (its product strip's row, its like
        // count or channel), and some of the controls it shows.
        String[][] pages = {
            {"https://view.portal.example/lives/123", "Organic carrots 1kg", "340"},
            {"https://view.portal.example/replays/7", "Fuji apples 3kg"},
            {"https://view.portal.example/shortclips/501", "Cherry tomatoes 1kg", "Green Market"}};
        String[][] someControls = {
            {"play_control_button", "imageSecond", "imageThird", "content_layout", "lead_image", "icon_one", "backKeyEditTextText", "lottie_view"},
            {"play_control_button", "imageSecond", "imageThird", "imageSixth", "footer", "image_one"},
            {"play_control_button", "includedBinding", "liveBadgeLayoutThird"}};
        for (int p = 0; p < pages.length; p++) {
            String[] shown = pages[p];
            String url = shown[0];
            server = ViewerHost.startServer();
            HostFragment page = ViewerHost.open(url);
            ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING
                    && java.util.Arrays.stream(shown, 1, shown.length).allMatch(text -> {
                        android.widget.TextView found = ViewerHost.findText(page.requireView(), text);
                        View decor = page.requireActivity().getWindow().getDecorView();
                        return found != null && found.isShown()
                                && new Rect(0, 0, decor.getWidth(), decor.getHeight()).contains(bounds(found));
                    }), 15000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View window = page.requireActivity().getWindow().getDecorView();
            if (p == 0) {
                // The live's chat list slides in once its first chats are in: it lies in the window, its newest chat shown in
                // it (on this window the list keeps the few dp between the event banner and the notices).
                androidx.recyclerview.widget.RecyclerView chats = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
                java.util.function.BooleanSupplier chatsIn = () -> chats.isShown() && chats.getChildCount() > 0
                        && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(bounds(chats))
                        && chats.getChildAt(chats.getChildCount() - 1).isShown()
                        && Rect.intersects(bounds(chats), bounds(chats.getChildAt(chats.getChildCount() - 1)));
                if (!ViewerHost.runUntil(chatsIn, 15000)) faults.add(url + " chat list: not in the window with its chats " + bounds(chats));
            }
            if (p == 1) {
                // The replay's play/pause button looks different while the player plays and once a tap has paused it.
                android.graphics.drawable.Drawable.ConstantState playing = pauseByTouch(page);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                org.junit.Assert.assertNotNull(playing);
                assertNotSame(playing, page.getPlayerControls().playControlButton.getDrawable().getCurrent().getConstantState());
            }
            walk(url, window, page.requireView(), faults, someControls[p]);
            ViewerHost.stopServer(server);
            server = null;
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void aShortClipsProductSheetTakesTapsOnItsRowsAndItsCart() throws Exception {
        clipSheetByTouch(new ViewerHost.Configs() {
            @Override public String getExternalCartUrl() { return "https://host.example/cart"; }
        });
    }

    @Test
    public void aShortClipsProductSheetsCartForAHostWithNoCartPageLeavesTheSheetTakingTaps() throws Exception {
        clipSheetByTouch(new ViewerHost.Configs());
    }

    /** The clip's product sheet takes taps on its rows and its cart, which opens [host]'s cart page (a blank one, which leaves, if none). */
    private void clipSheetByTouch(ViewerHost.Configs host) throws Exception {
        List<String> faults = new ArrayList<>();
        HostFragment page = openAs(host, "https://view.portal.example/shortclips/501", false);
        String more = page.getString(R.string.product_view_more);
        ViewerHost.runUntil(() -> ViewerHost.findExact(page.requireView(), more) != null && ViewerHost.findExact(page.requireView(), more).isShown(), 15000);
        // The strip's "More" opens the product sheet, a bottom sheet with a window of its own: its rows, the tooltip over
        // one of them, the cart.
        ViewerHost.tap(ViewerHost.findExact(page.requireView(), more));
        View sheet = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(app.braderia.BradeRiaDialogFragment.Companion.getTag())).getDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView rows = sheet.findViewById(R.id.list_ob);
        ViewerHost.runUntil(() -> rows.getChildCount() == 2 && sheet.findViewById(R.id.tooltip).isShown(), 15000);
        walk("clip product sheet", sheet, sheet, faults, "overlay_image", "tooltip");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        List<String> opened = new ArrayList<>();
        new androidx.lifecycle.ViewModelProvider(page).get(app.jalvovan.headsup.JalvoVanProductViewModel.class).getPageInfo()
                .observeForever(info -> opened.add(info.getUrl()));
        ViewerHost.tap(rows.getChildAt(1));
        // The viewer closes the product page (a modal over the sheet), back on the sheet taps its cart.
        page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof app.braderia.BradeRiaDialogFragment)
                .reduce((first, last) -> last).ifPresent(f -> ((app.braderia.BradeRiaDialogFragment) f).dismiss());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(sheet.isAttachedToWindow());
        ViewerHost.tap(sheet.findViewById(R.id.overlay_image));
        org.junit.Assert.assertEquals(java.util.Arrays.asList("https://view.portal.example/products/1003?tr=host", host.getExternalCartUrl()), opened);
        if (host.getExternalCartUrl() != null) return;
        // No cart page: the blank page leaves at once, the sheet alone stays and its row opens the product again.
        assertTrue(sheet.isShown() && modals(page).size() == 1);
        ViewerHost.tap(rows.getChildAt(1));
        org.junit.Assert.assertEquals(3, opened.size());
    }

    @Test
    public void aShortClipsHeadsUpCardAndPointsPanelEachTakeTheirTaps() throws Exception {
        List<String> faults = new ArrayList<>();
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/shortclips/501");
        // The card's slide set runs on the Choreographer's frames as the clock reaches them (see ShortClipHeadsUpTest).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ViewGroup card = page.requireView().findViewById(R.id.cardView1);
        // The daily card may come first; the rewards' text card (labelText) follows it.
        ViewerHost.runUntil(() -> card.isShown() && card.findViewById(R.id.labelText) != null && card.getChildAt(0).getWidth() > 0 && !card.getRootView().isLayoutRequested() && page.requireView().findViewById(R.id.liveBadgeLayoutThird) != null, 30000);
        walk("clip heads-up", page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "cardView1", "liveBadgeLayoutThird");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        View panel = (View) page.requireView().findViewById(R.id.liveBadgeLayoutThird).getParent();
        assertTrue(bounds(card) + " " + bounds(panel), !Rect.intersects(bounds(card), bounds(panel)));
        // A tap on the middle of the rewards' text card slides it out at once (else it stays its 3.6 s).
        assertTrue(card.findViewById(R.id.labelText).isShown());
        ViewerHost.tap(card);
        assertTrue(ViewerHost.runUntil(() -> !card.isShown(), 1000));
    }

    @Test
    public void aReplaysHighlightIndexTakesTapsAndATappedRowSeeksThere() throws Exception {
        server = ViewerHost.startServer();
        highlightRowSeeks("");
    }

    /** Opens replay 7 (turned [land]scape when asked), opens its highlight index by touch: its rows take taps, the second seeks. */
    private static void highlightRowSeeks(String land) throws Exception {
        List<String> faults = new ArrayList<>();
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        View button = page.requireView().findViewById(R.id.highlightIndexButton);
        androidx.recyclerview.widget.RecyclerView rows = page.requireView().findViewById(R.id.highlightIndexList);
        ViewerHost.runUntil(() -> button.isShown() && page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        turn(page, land);
        List<Long> seeks = new java.util.concurrent.CopyOnWriteArrayList<>();
        page.getPlayerManager().getPlayer().addPlayerListener(new app.player.PlayerEventListener() {
            @Override public void onSeekStarted(long target, long current, boolean byUser) { seeks.add(target); }
        });
        ViewerHost.tap(button);
        // The rows (landscape ones in landscape) are walked once their images are in.
        int image = land.isEmpty() ? R.id.row_image : R.id.image_and_text_image;
        ViewerHost.runUntil(() -> rows.getChildCount() > 0 && java.util.stream.IntStream.range(0, rows.getChildCount()).allMatch(i ->
                rows.getChildAt(i).findViewById(image) instanceof android.widget.ImageView
                && ((android.widget.ImageView) rows.getChildAt(i).findViewById(image)).getDrawable() != null), 15000);
        walk("replay highlight index" + land, page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "highlightIndexButton");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        // The second highlight starts at 1 s; in landscape the list shows a row and a part of it: a drag up brings it in.
        if (!land.isEmpty()) ViewerHost.drag(rows, -40);
        ViewerHost.tap(rows.getChildAt(1));
        assertTrue(seeks.toString(), ViewerHost.runUntil(() -> seeks.contains(1000L), 15000));
    }

    @Test
    public void aLiveAndAReplayTurnedLandscapeByTouchTurnBackByTheLandscapeHeadersRotationButton() throws Exception {
        List<String> faults = new ArrayList<>();
        for (String url : new String[] {"https://view.portal.example/lives/123", "https://view.portal.example/replays/8"}) {
            server = ViewerHost.startServer();
            // The live's video is landscape, as replay 8's is: each portrait header has the rotation button.
            server.broadcast(123).getAsJsonObject("info").addProperty("isLandscapeVideo", true);
            HostFragment page = ViewerHost.open(url);
            ViewGroup header = page.requireView().findViewById(url.contains("lives") ? R.id.chat : R.id.productInfo);
            View portrait = header.findViewById(R.id.content);
            ViewerHost.runUntil(() -> portrait.findViewById(R.id.imageSixth).isShown() && portrait.findViewById(R.id.imageFourth).isShown(), 15000);
            turn(page, " landscape");
            walk(url + " landscape", page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "imageFourth", "imageSixth");
            ViewerHost.tap(header.getChildAt(1).findViewById(R.id.imageSixth));
            if (ViewerHost.viewer.get().getRequestedOrientation() != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || !portrait.isShown()) {
                faults.add(url + " landscape rotation: not back to portrait");
            }
            ViewerHost.stopServer(server);
            server = null;
            org.robolectric.RuntimeEnvironment.setQualifiers("+port");
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Unless [land] is empty, turns [page] landscape by a tap on its portrait header's rotation button (shown for a landscape
     * video); the activity asks for landscape and the device turns: the window takes the landscape configuration.
     */
    private static void turn(HostFragment page, String land) throws InterruptedException {
        if (land.isEmpty()) return;
        View live = page.requireView().findViewById(R.id.chat);
        View rotation = (live != null ? live : page.requireView().findViewById(R.id.productInfo)).findViewById(R.id.content).findViewById(R.id.imageSixth);
        assertTrue(land + " rotation", ViewerHost.runUntil(rotation::isShown, 15000));
        ViewerHost.tap(rotation);
        assertTrue(ViewerHost.viewer.get().getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        ViewerHost.viewer.configurationChange(org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aLiveOnStandbyEndedOrInErrorAndAReplaysHighlightIndexTurnedLandscapeTakeTouchesAndDoTheirJobs() throws Exception {
        for (int id : new int[] {124, 125, 126, 7}) {
            server = ViewerHost.startServer();
            // Each one's video is landscape: its portrait header has the rotation button.
            server.broadcast(id).getAsJsonObject("info").addProperty("isLandscapeVideo", true);
            if (id == 124) standbyChartRowOpensTheGroupsPage(" landscape");
            if (id == 125) seeOtherLivesOpensTheHomePage(125, " landscape");
            if (id == 126) reloadsByATouchOnRetry("https://view.portal.example/lives/126", " landscape");
            if (id == 7) highlightRowSeeks(" landscape");
            ViewerHost.stopServer(server);
            server = null;
            org.robolectric.RuntimeEnvironment.setQualifiers("+port");
        }
    }

    @Test
    public void aStandbyGroupLiveShowsItsCountdownUnderTheHeaderAndItsChartRowOpensTheGroupsPageByTouch() throws Exception {
        server = ViewerHost.startServer();
        standbyChartRowOpensTheGroupsPage("");
    }

    /** Opens standby live 124 (turned [land]scape when asked): its countdown under the header; in portrait its chart row's tap. */
    private static void standbyChartRowOpensTheGroupsPage(String land) throws Exception {
        List<String> faults = new ArrayList<>();
        // Live 124 is of group 9, whose chart row a host's viewer shows.
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/124");
        View countdown = page.requireView().findViewById(R.id.reaction).findViewById(R.id.stats_panel_txt_discount);
        View chart = page.requireView().findViewById(R.id.info);
        ViewerHost.runUntil(() -> countdown.isShown() && countdown.getWidth() > 0 && chart.isShown(), 15000);
        turn(page, land);
        walk("standby" + land, page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, land.isEmpty() ? "info" : "imageSixth");
        if (bounds(countdown).isEmpty() || Rect.intersects(bounds(countdown), bounds(page.requireView().findViewById(R.id.chat)))) {
            faults.add("standby countdown: no place of its own " + bounds(countdown));
        }
        // The chart row shows in portrait only (the group live view model's rule).
        if (land.isEmpty()) ViewerHost.tap(chart);
        app.braderia.ModalWebViewRequestInfo opened = new androidx.lifecycle.ViewModelProvider(page)
                .get(app.live.promotion.CalreDexViewerGroupLiveViewModel.class).getPageInfo().getValue();
        if (land.isEmpty() && (opened == null || !"https://view.portal.example/lives/124".equals(opened.getUrl()))) faults.add("standby chart row: opens " + opened);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void anEndedLivesSeeOtherLivesOpensTheHomePageByTouch() throws Exception {
        server = ViewerHost.startServer();
        seeOtherLivesOpensTheHomePage(125, "");
    }

    @Test
    public void aStandbyLivesSeeOtherLivesOpensTheHomePageByTouchAlsoOnAShorterWindow() throws Exception {
        for (String window : new String[] {"", " w320dp-h470dp"}) {
            server = ViewerHost.startServer();
            seeOtherLivesOpensTheHomePage(124, window);
            ViewerHost.stopServer(server);
            server = null;
        }
    }

    /**
     * Opens live [id] (turned [land]scape, or given a window of [land]'s size, when asked): its "See other lives" takes a tap
     * and opens the home page.
     */
    private static void seeOtherLivesOpensTheHomePage(int id, String land) throws Exception {
        List<String> faults = new ArrayList<>();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/" + id);
        View others = page.requireView().findViewById(R.id.reaction).findViewById(R.id.stats_panel_txt_review);
        ViewerHost.runUntil(others::isShown, 15000);
        if (land.contains("dp")) resize(land.trim());
        else turn(page, land);
        walk("live " + id + land, page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "stats_panel_txt_review");
        ViewerHost.tap(others);
        app.braderia.ModalWebViewRequestInfo opened = new androidx.lifecycle.ViewModelProvider(page)
                .get(com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel.class).getPageInfo().getValue();
        if (opened == null || !urls.UrlUtils.INSTANCE.getHomeUrl().equals(opened.getUrl())) faults.add("live " + id + " See other lives: opens " + opened);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void anEndedLivesWatchTheReplayOpensItsReplayByTouchAlsoOnAShorterWindow() throws Exception {
        for (String window : new String[] {"", "w320dp-h470dp"}) {
            server = ViewerHost.startServer();
            HostFragment page = ViewerHost.open("https://view.portal.example/lives/125");
            View replay = page.requireView().findViewById(R.id.reaction).findViewById(R.id.stats_panel_txt_sales);
            assertTrue(ViewerHost.runUntil(replay::isShown, 15000));
            if (!window.isEmpty()) resize(window);
            ViewerHost.tap(replay);
            // The viewer shows the live's replay in its place.
            app.pager.CalreDexViewerPagerFragment pager = (app.pager.CalreDexViewerPagerFragment)
                    ViewerHost.viewer.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(window, ViewerHost.runUntil(() -> pager.getCurrentPageFragment() != null && pager.getCurrentPageFragment().getRequestInfo().isReplay()
                    && pager.getCurrentPageFragment().getRequestInfo().getContentId() == 125, 15000));
            ViewerHost.stopServer(server);
            server = null;
        }
    }

    /** The device gives the viewer's window the size [qualifiers] names ("w320dp-h470dp": a shorter phone's). */
    private static void resize(String qualifiers) {
        org.robolectric.RuntimeEnvironment.setQualifiers(qualifiers);
        ViewerHost.viewer.configurationChange(org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void whileTheLayerNoticeShowsTheHeadersLogoAndButtonsTakeTaps() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        View layer = page.requireView().findViewById(R.id.card_view);
        assertTrue(ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.layerNotice(123, 9, "Stream pauses for 2 minutes");
        assertTrue(ViewerHost.runUntil(() -> layer.isShown() && layer.getHeight() > 0 && ViewerHost.findText(layer, "Stream pauses") != null, 15000));
        List<View> header = new ArrayList<>();
        collect(page.requireView().findViewById(R.id.chat), page.requireView(), header);
        List<String> faults = new ArrayList<>();
        for (View control : header) {
            String fault = fault(page.requireActivity().getWindow().getDecorView(), control);
            if (fault != null) faults.add(name(control) + ": " + fault);
        }
        assertTrue(header.size() + " header controls " + faults, header.size() > 3 && faults.isEmpty());
    }

    /**
     * Walks the shown controls of [window] (of the pager's pages only [page]) with touches at their centres: a fault for
     * each that a touch does not reach, and for each of [ids] that is not among them, each named after [state].
     */
    static void walk(String state, View window, View page, List<String> faults, String... ids) {
        List<View> controls = new ArrayList<>();
        collect(window, page, controls);
        for (View control : controls) {
            String fault = fault(window, control);
            if (fault != null) faults.add(state + " " + name(control) + ": " + fault);
        }
        for (String id : ids) {
            if (controls.stream().noneMatch(control -> name(control).contains("/" + id + "("))) faults.add(state + " " + id + ": not shown");
        }
    }

    /**
     * The shown views under [view] that take taps, of the pager's pages only those of [page] (the one shown). A view that
     * the code has moved out of its parent (the drawer's background image) is hidden.
     */
    private static void collect(View view, View page, List<View> controls) {
        if (!view.isShown()) return;
        if ((view.getTranslationX() != 0 || view.getTranslationY() != 0) && view.getParent() instanceof View) {
            Rect moved = new Rect();
            view.getHitRect(moved);
            View parent = (View) view.getParent();
            if (!moved.intersect(0, 0, parent.getWidth(), parent.getHeight())) return;
        }
        if (view instanceof androidx.viewpager2.widget.ViewPager2) view = page;
        if (view.isClickable() || view.isLongClickable()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), page, controls);
        }
    }

    /** What keeps [control] from being seen and tapped in [window], null when nothing does. */
    private static String fault(View window, View control) {
        Rect box = bounds(control);
        // A list's row shows only within its list.
        if (control.getParent() instanceof androidx.recyclerview.widget.RecyclerView && !box.intersect(bounds((View) control.getParent()))) return null;
        if (box.isEmpty()) return "no size " + box;
        if (!new Rect(0, 0, window.getWidth(), window.getHeight()).contains(box)) return "outside the window " + box;
        View hit = ViewerHost.touch(window, box.centerX(), box.centerY(), android.view.MotionEvent.ACTION_CANCEL);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return null;
        }
        return "a touch reaches " + name(hit) + (hit == null ? "" : " " + bounds(hit));
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** [view]'s id, after those of its named parents. */
    private static String name(View view) {
        if (view == null) return "nothing";
        StringBuilder path = new StringBuilder("(" + view.getClass().getSimpleName() + ")");
        for (View v = view; v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && v != view);
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) path.insert(0, "/" + v.getResources().getResourceEntryName(v.getId()));
        }
        return path.toString();
    }

    @Test
    public void aLiveOnAirPausesAndPlaysByTouchAndATouchWhereNoControlIsReachesItsTapAndFlickLayer() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        // Paused and played by touch at once (the stand-in's stream is short), then walked.
        pauseByTouch(page);
        ViewerHost.tap(page.getPlayerControls().playControlButton);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000));
        View window = page.requireActivity().getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        walk("live", window, page.requireView(), faults, "play_control_button");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        // Halfway between the window's top and the seek bar no control lies: a tap there reaches the live's tap and flick
        // layer, and a flick to the right there opens the live's content layer.
        float x = window.getWidth() / 2f, y = bounds(page.getPlayerControls().seekBar).top / 2f;
        assertSame(page.getContentBinding().controlsBinding.getRoot(), ViewerHost.touch(window, x, y, android.view.MotionEvent.ACTION_UP));
        ViewerHost.drag(window, x - 80, y, x + 80, y, 5);
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("CalreDexEventTracker").stream()
                .anyMatch(l -> l.msg.endsWith(live.model.FlickingLogCode.LIVE_LIVE_LAYER_OPEN.getDescription())));
    }

    @Test
    public void aLiveInErrorReloadsByATouchOnRetry() throws Exception {
        server = ViewerHost.startServer();
        reloadsByATouchOnRetry("https://view.portal.example/lives/126", "");
    }

    @Test
    public void aReplayInErrorReloadsByATouchOnRetry() throws Exception {
        // The test's own server answers the replay with a stream it doesn't have (404).
        okhttp3.mockwebserver.MockWebServer own = ViewerHost.startServer(new okhttp3.mockwebserver.MockWebServer());
        own.setDispatcher(ViewerHost.answering("/v1/broadcast/7", "{\"id\":7,\"sessionStatus\":\"END\",\"vid\":\"v7\",\"vodReady\":true}",
                "/v2/video/hls-url", "{\"value\":\"" + own.url("/gone.m3u8") + "\"}"));
        reloadsByATouchOnRetry("https://view.portal.example/replays/7", "");
        ViewerHost.stopServer(own);
    }

    /**
     * Opens [url], whose stream fails, until its error shows (then turns it [land]scape when asked): Retry takes a touch, and
     * a tap on it loads the stream again.
     */
    private static void reloadsByATouchOnRetry(String url, String land) throws Exception {
        // The manifest loader asks again 5 s apart before the player fails: its clock runs here.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = ViewerHost.open(url);
        View retry = page.requireView().findViewById(R.id.retryButton);
        ViewerHost.runUntil(() -> {
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            return retry.isShown();
        }, 15000);
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        turn(page, land);
        List<String> faults = new ArrayList<>();
        walk(url + " in error" + land, page.requireActivity().getWindow().getDecorView(), page.requireView(), faults, "retryButton");
        assertTrue(String.join("\n", faults), faults.isEmpty());
        ViewerHost.tap(retry);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() != Player.PlayerState.ERROR, 5000));
    }

    @Test
    public void aDragOnAReplaysSeekBarSeeksItsPlayerAndThePlayersTextsAndImagesLieOverNoControl() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        // Paused at once, walked, then a drag along the seek bar from its start to three quarters of it (a quarter once
        // the player is past its middle) moves the player there, and opens no link.
        pauseByTouch(page);
        View window = page.requireActivity().getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        walk("replay", window, page.requireView(), faults, "play_control_button");
        List<View> controls = new ArrayList<>();
        collect(window, page.requireView(), controls);
        ViewGroup player = page.getPlayerControls().getRoot();
        for (int i = 0; i < player.getChildCount(); i++) {
            for (View control : controls) {
                View view = player.getChildAt(i);
                if (view != control && Rect.intersects(bounds(view), bounds(control))) faults.add(name(view) + " lies over " + name(control));
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
        android.widget.SeekBar bar = page.getPlayerControls().seekBar;
        long duration = bar.getMax();
        float part = PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getCurrentPosition()) < duration / 2 ? 0.75f : 0.25f;
        Rect track = bounds(bar);
        track.inset(bar.getPaddingLeft(), 0);
        ViewerHost.drag(window, track.left, track.centerY(), track.left + part * track.width(), track.centerY(), 5);
        long[] position = {0};
        ViewerHost.runUntil(() -> {
            try {
                position[0] = PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getCurrentPosition());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return Math.abs(position[0] - part * duration) < duration / 10;
        }, 5000);
        assertTrue(position[0] + " of " + duration + ", " + page.getPlayerManager().getPlayerState(), Math.abs(position[0] - part * duration) < duration / 10);
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
    }

    /**
     * Taps the page's play/pause button until its player stays paused (the stand-in's stream is 2 s long and may end
     * while a slow machine waits: a tap on the ended stream plays it again from its start); the button's
     * look while the player played, before the tap that paused it.
     */
    private static android.graphics.drawable.Drawable.ConstantState pauseByTouch(HostFragment page) throws InterruptedException {
        assertTrue(ViewerHost.withNeighbours(page));
        android.widget.ImageView button = page.getPlayerControls().playControlButton;
        android.graphics.drawable.Drawable.ConstantState playing = null;
        for (int i = 0; i < 8 && ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() != Player.PlayerState.PAUSED, 500); i++) {
            Player.PlayerState before = page.getPlayerManager().getPlayerState();
            if (before == Player.PlayerState.PLAYING) playing = button.getDrawable().getCurrent().getConstantState();
            ViewerHost.tap(button);
            ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() != before, 5000);
        }
        org.junit.Assert.assertEquals(Player.PlayerState.PAUSED, page.getPlayerManager().getPlayerState());
        return playing;
    }

    /** A host of the service's own app (its products open their option sheets) whose viewer is logged in. */
    static class ServiceAppHost extends ViewerHost.Configs {
        @Override public String getServiceAppName() { return "calredex"; }
        @Override public String getUserId() { return "viewer-1"; }
        @Override public boolean isNaverLoggedIn() { return true; }
    }

    /** An external host whose viewer is logged in (its cookies), with its cart page. */
    static class LoggedInHost extends ViewerHost.Configs {
        @Override public String getUserId() { return "viewer-1"; }
        @Override public boolean isNaverLoggedIn() { return true; }
        @Override public String getNaverLoginCookie() { return "NID_AUT=a; NID_SES=b"; }
        @Override public String getExternalCartUrl() { return "https://host.example/cart"; }
    }

    /**
     * Opens [url] for [host] (the SDK keeps its first start's configs, so they are set here and set back after the test),
     * [landscape]: live 123's video landscape, turned landscape by touch.
     */
    private HostFragment openAs(ViewerHost.Configs host, String url, boolean landscape) throws InterruptedException {
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.init(org.robolectric.RuntimeEnvironment.getApplication(), host);
        server = ViewerHost.startServer();
        server.broadcast(123).getAsJsonObject("info").addProperty("isLandscapeVideo", landscape);
        HostFragment page = ViewerHost.open(url, host);
        turn(page, landscape ? " landscape" : "");
        return page;
    }

    @After
    public void defaultHost() {
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.init(org.robolectric.RuntimeEnvironment.getApplication(), new ViewerHost.Configs());
        org.robolectric.RuntimeEnvironment.setQualifiers("+port");
    }

    /** The page's modal sheets, oldest first. */
    private static List<app.braderia.BradeRiaDialogFragment> modals(HostFragment page) {
        List<app.braderia.BradeRiaDialogFragment> found = new ArrayList<>();
        page.getChildFragmentManager().getFragments().forEach(f -> { if (f instanceof app.braderia.BradeRiaDialogFragment) found.add((app.braderia.BradeRiaDialogFragment) f); });
        return found;
    }

    /** The tab that the modal's pager under [window] shows. */
    private static View shownTab(View window) {
        androidx.viewpager2.widget.ViewPager2 pager = window.findViewById(R.id.tab_pager_pager);
        return ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /**
     * Walks the option sheet's [window] as [walk] does, the sheet (in [sheet]) lying over the modal's pager: a touch on a
     * control of the pager under it reaches the sheet.
     */
    private static void walkOver(View sheet, View window, List<String> faults, String... ids) {
        List<String> found = new ArrayList<>();
        walk("option sheet", window, shownTab(window), found, ids);
        List<View> under = new ArrayList<>();
        collect(window.findViewById(R.id.child_container), shownTab(window), under);
        for (View control : under) {
            Rect box = bounds(control);
            View hit = ViewerHost.touch(window, box.centerX(), box.centerY(), android.view.MotionEvent.ACTION_CANCEL);
            while (hit != null && hit != sheet) hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
            if (hit == sheet) found.remove("option sheet " + name(control) + ": " + fault(window, control));
        }
        faults.addAll(found);
    }

    /** The first web view under [view], else null. */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (webView(((ViewGroup) view).getChildAt(i)) != null) return webView(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** Taps, once it shows, the first text under [root] that holds [text]. */
    private static void tapText(java.util.function.Supplier<View> root, String text) throws InterruptedException {
        assertTrue(text, ViewerHost.runUntil(() -> root.get() != null && ViewerHost.findText(root.get(), text) != null
                && ViewerHost.findText(root.get(), text).isShown(), 15000));
        ViewerHost.tap(ViewerHost.findText(root.get(), text));
    }

    /** A finger drags the modal up by [view]'s top to the window's top. */
    private static void dragUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        ViewerHost.drag(view.getRootView(), at[0] + 100, at[1] + 30, at[0] + 100, 30, Math.max(1, at[1] / 2));
    }

    /**
     * Opens by touches the option sheet of the live's "Baby spinach" (the strip's "More", its row in the modal, the modal
     * dragged up first when [dragUp]), its group "Size" open; the option sheet's container in the last modal while that
     * shows the sheet, else null.
     */
    private static java.util.function.Supplier<View> openSheet(HostFragment page, boolean dragUp) throws InterruptedException {
        tapText(page::requireView, page.getString(R.string.product_view_more));
        java.util.function.Supplier<View> modal = () -> modals(page).isEmpty() ? null : modals(page).get(modals(page).size() - 1).getView();
        if (dragUp) {
            assertTrue(ViewerHost.runUntil(() -> modal.get() != null && ViewerHost.findText(modal.get(), "Baby spinach") != null, 15000));
            dragUp(modal.get().findViewById(R.id.tab_pager_pager));
        }
        tapText(modal, "Baby spinach");
        java.util.function.Supplier<View> sheet = () -> modal.get() == null || modal.get().findViewById(R.id.detail_info) == null ? null
                : modal.get().findViewById(R.id.product_detail_container);
        // The group opens by a touch on its title unless its options show already (its open state may change as the
        // product's answers come in: touched again while they don't show).
        assertTrue(ViewerHost.runUntil(() -> sheet.get() != null && ViewerHost.findText(sheet.get(), "Size") != null, 15000));
        for (int i = 0; i < 3 && !ViewerHost.runUntil(() -> ViewerHost.inView(sheet.get(), "500g"), 1000); i++) tapText(sheet, "Size");
        return sheet;
    }

    @Test
    public void theOptionSheetsControlsTakeTapsAndItsCartGiftAndPurchaseByTouchSendTheChosenOption() throws Exception {
        optionSheetByTouch(false);
    }

    /**
     * The option sheet's controls take taps, its cart, gift and purchase send the chosen option; [landscape]: the viewer
     * turned landscape, where the modal opens less high and a finger drags it up.
     */
    private void optionSheetByTouch(boolean landscape) throws Exception {
        List<String> faults = new ArrayList<>();
        HostFragment page = openAs(new ServiceAppHost(), "https://view.portal.example/lives/123", landscape);
        // The modal's product bought in the viewer opens its option sheet over the modal's pager.
        java.util.function.Supplier<View> sheet = openSheet(page, landscape);
        View window = sheet.get().getRootView();
        // Walked with its options open, then with "1kg" chosen (its quantity row and the purchase bar).
        walkOver(sheet.get(), window, faults, "recyclerView");
        tapText(sheet, "1kg");
        walkOver(sheet.get(), window, faults, "input_icon_3", "detail_label_four", "detail_label_five", "detail_label_six");
        // The cart's answer shows its snack bar; the gift's and the purchase's open their pages in a modal in the sheet's
        // place, so the sheet opens again for the purchase, "500g" chosen there.
        String[][] buttons = {{"cart", "detail_label_five", "1103"}, {"gift", "detail_label_six", "1103"}, {"purchase", "detail_label_four", "1102"}};
        for (String[] button : buttons) {
            if (sheet.get() == null) tapText(openSheet(page, landscape), "500g");
            View press = sheet.get().findViewById(window.getResources().getIdentifier(button[1], "id", window.getContext().getPackageName()));
            // The cart's snack bar lies over the bar's end until it goes (a touch on it holds it).
            ViewerHost.runUntil(() -> press.getRootView().findViewById(com.google.android.material.R.id.snackbar_text) == null, 15000);
            int shown = modals(page).size();
            ViewerHost.tap(press);
            if (!ViewerHost.runUntil(() -> server.received().stream().anyMatch(r -> r.path.endsWith("/products/p-1002/" + button[0])
                    && r.body.contains(button[2])) && (button[0].equals("cart") || sheet.get() == null && modals(page).size() == shown), 15000)) {
                faults.add("option sheet " + button[0] + ": no request with the chosen option or no page");
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void theProductAndCouponModalsControlsTakeTapsItsCartOpensTheCartPageAndDownloadAllIssuesTheCoupons() throws Exception {
        modalByTouch(false, new LoggedInHost());
    }

    @Test
    public void theProductModalsCartForAHostWithNoCartPageLeavesTheModalTakingTaps() throws Exception {
        modalByTouch(false, new LoggedInHost() {
            @Override public String getExternalCartUrl() { return null; }
        });
    }

    /**
     * The modal's tabs' controls take taps, its cart opens the host's cart page and its download-all issues the coupons;
     * [landscape]: the viewer turned landscape, where the modal opens less high and a finger drags it up; [host]: a
     * logged-in host, with its cart page or none.
     */
    private void modalByTouch(boolean landscape, ViewerHost.Configs host) throws Exception {
        List<String> faults = new ArrayList<>();
        HostFragment page = openAs(host, "https://view.portal.example/lives/123", landscape);
        // The coupon entry (in landscape that of the user-action row inflated after the column) opens the modal on its
        // coupon tab: its coupons and the download-all button.
        View coupon = ((ViewGroup) page.requireView().findViewById(R.id.coupon)).getChildAt(landscape ? 1 : 0).findViewById(R.id.icon_one);
        assertTrue(ViewerHost.runUntil(coupon::isShown, 15000));
        ViewerHost.tap(coupon);
        java.util.function.Supplier<View> modal = () -> modals(page).isEmpty() ? null : modals(page).get(0).getView();
        assertTrue(ViewerHost.runUntil(() -> modal.get() != null && modal.get().findViewById(R.id.list_frame) != null
                && modal.get().findViewById(R.id.list_frame).isEnabled(), 15000));
        if (landscape) dragUp(modal.get().findViewById(R.id.tab_pager_pager));
        View window = modals(page).get(0).requireDialog().getWindow().getDecorView();
        walk("coupon tab", window, shownTab(window), faults, "list_frame", "tab_pager_tab_layout", "tab_pager_logo");
        ViewerHost.tap(window.findViewById(R.id.list_frame));
        if (!ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /v2/members/5/coupons")), 15000)) faults.add("download-all: no coupons issued");
        // The product tab by touch: its products and the modal's cart, which opens the host's cart page in a second sheet.
        tapText(() -> window, page.getString(R.string.modal_pager_tab_product));
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(window, "Organic carrots") != null, 15000));
        walk("product tab", window, shownTab(window), faults, "rcv_product_list", "tab_pager_logo");
        ViewerHost.tap(window.findViewById(R.id.tab_pager_logo));
        if (host.getExternalCartUrl() == null) {
            // No cart page: the blank page leaves at once, the modal alone stays and its coupon tab takes a tap.
            assertTrue(window.isShown() && modals(page).size() == 1);
            tapText(() -> window, page.getString(R.string.modal_pager_tab_coupon));
            assertTrue(ViewerHost.runUntil(() -> shownTab(window).findViewById(R.id.list_frame) != null, 15000));
            return;
        }
        java.util.function.Supplier<android.webkit.WebView> cart = () -> modals(page).size() < 2 ? null : webView(modals(page).get(1).getView());
        if (!ViewerHost.runUntil(() -> cart.get() != null
                && "https://host.example/cart".equals(shadowOf(cart.get()).getLastLoadedUrl()), 15000)) faults.add("the modal's cart: no cart page");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void inLandscapeTheModalDraggedUpShowsTheOptionSheetWhoseControlsTakeTapsAndWhoseCartGiftAndPurchaseSendTheChosenOption() throws Exception {
        optionSheetByTouch(true);
    }

    @Test
    public void inLandscapeTheModalOpenedByTheCouponEntryAndDraggedUpTakesTapsItsCartOpensTheCartPageAndDownloadAllIssuesTheCoupons() throws Exception {
        modalByTouch(true, new LoggedInHost());
    }
}
