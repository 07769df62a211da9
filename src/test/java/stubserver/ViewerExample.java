package stubserver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host (README "Running the viewer"): a host app opens the viewer at -Dviewer.url (default: the on-air live
 * of stubs/server/data.json) against the API server's stand-in, lets it run a few seconds and prints what the page shows
 * and the requests the server received. It asserts nothing and is left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerExample {

    @Test
    public void openTheViewer() throws Exception {
        String url = System.getProperty("viewer.url", "https://view.portal.example/lives/123");
        ViewerStubServer server = ViewerHost.startServer();
        try {
            // The host's part: its configs (ViewerHost.Configs) and startWithActivity at the URL.
            HostFragment page = ViewerHost.open(url);
            // A live's page connects its socket and then reports it (auth/connected); other pages just run.
            boolean live = ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.contains("/auth/connected")),
                    url.contains("/lives/") ? 15000 : 4000);
            if (live) {
                // Meanwhile on the live: another viewer chats and others like it (the socket's events).
                long id = page.getRequestInfo().getContentId();
                server.chatByOtherViewer(id, "Jun", "Just ordered two bags!");
                server.likesByOtherViewers(id, 5);
            }
            ViewerHost.runUntil(() -> false, 1500);

            StringBuilder out = new StringBuilder("\n==== The viewer at " + url + "\n");
            out.append("page: ").append(page == null ? "none" : page.getClass().getSimpleName()).append('\n');
            if (page != null && page.getView() != null) {
                out.append("what the page shows (visible texts, top to bottom):\n");
                texts(page.requireActivity().getWindow().getDecorView(), null, out);
                CalreDexPrismPlayerManager player = page.getPlayerManager();
                out.append("player: ").append(player == null ? "none" : "state " + player.getPlayerState()
                        + ", playback " + (player.getPlayInfo() == null ? null : player.getPlayInfo().getPlayback())
                        + ", position " + player.getCurrentPosition() + " ms").append('\n');
            }
            if (live) out.append("meanwhile on the live's socket: a chat by Jun, 5 likes by other viewers\n");
            out.append("requests the server received:\n");
            for (ViewerStubServer.Request request : server.received()) {
                out.append("  ").append(request).append(" -> ").append(request.status).append('\n');
            }
            System.out.println(out);
        } finally {
            ViewerHost.stopServer(server);
        }
    }

    /** The visible texts under [view], each named by its id, or by its nearest named parent's ([parent]). */
    private static void texts(View view, String parent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name;
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            name = null;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String shown = name != null ? name : parent + "/" + view.getClass().getSimpleName();
                out.append("  [").append(shown).append("] ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), name != null ? name : parent, out);
        }
    }
}
