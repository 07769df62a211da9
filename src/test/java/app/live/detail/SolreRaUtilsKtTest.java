package app.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ads2.TrackGroup;
import ads2.VideoTrack;
import app.media.HdrFormat;
import app.media.MediaText;
import app.media.StreamType;
import app.player.Player;
import app.solrera.ui.CalreDexViewerOptionItem;
import app.solrera.ui.OptionListAdapter;
import app.ui.util.ResourceUtil;
import go.AppResources;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quality and caption rows the option sheet's adapter gets from the player. */
@RunWith(RobolectricTestRunner.class)
public class SolreRaUtilsKtTest {

    private final List<CalreDexViewerOptionItem> clicked = new ArrayList<>();
    private final OptionListAdapter adapter = new OptionListAdapter(item -> {
        clicked.add(item);
        return Unit.INSTANCE;
    });

    @Before
    public void setUp() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
    }

    private static VideoTrack track(String id, boolean auto, HdrFormat hdr) {
        return new VideoTrack(id, 0, 1280, 720, 30f, 0, 0, auto, id, null, null, null, hdr);
    }

    private static Player player(Map<String, Object> answers) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    if (answers.containsKey(method.getName())) return answers.get(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null;
                });
    }

    private List<CalreDexViewerOptionItem> rows() {
        clicked.clear();
        for (int i = 1; i < adapter.getItemCount(); i++) OptionListAdapter.handleItemClick(adapter, i);
        return clicked;
    }

    @Test
    public void qualityRowsDropTheAutoTrackAndCheckThePlayedOne() {
        VideoTrack auto = track("auto", true, HdrFormat.NONE);
        VideoTrack p720 = track("720p", false, HdrFormat.NONE);
        VideoTrack p1080 = track("1080p", false, HdrFormat.DOLBY_VISION);
        TrackGroup<VideoTrack> group = new TrackGroup<>("v", Arrays.asList(auto, p720, p1080), false, false, StreamType.HLS);
        Player player = player(Map.of("getVideoTrackGroups", Collections.singletonList(group), "getVideoTrack", p720));

        assertTrue(SolreRaUtilsKt.populateTrackList(adapter, player, false));
        List<CalreDexViewerOptionItem> rows = rows();
        assertEquals(2, rows.size());
        assertSame(p720, rows.get(0).getData());
        assertTrue(rows.get(0).getSelected());
        assertEquals(AppResources.Drawables.checkIcon, rows.get(0).getImageResIdOrZero());
        assertFalse(rows.get(1).getSelected());
        assertEquals(0, rows.get(1).getImageResIdOrZero());

        // With the flag the auto track stays, under its localized title.
        SolreRaUtilsKt.populateTrackList(adapter, player, true);
        rows = rows();
        assertEquals(3, rows.size());
        assertEquals(ResourceUtil.getString(AppResources.Strings.untitledTrack), rows.get(0).getTitle());
    }

    @Test
    public void captionRowsMarkOffUntilTheCaptionIsChosenAndNeedACaption() {
        assertFalse(SolreRaUtilsKt.populateMenuItems(adapter, player(Map.of("getMediaTexts", Collections.emptyList()))));
        assertEquals(0, adapter.getItemCount());

        MediaText caption = new MediaText("ko", null, "ko", null, null, null, null, null, null, null, false, 2046, null);
        SolreRaUtilsKt.populateMenuItems(adapter, player(Map.of("getMediaTexts", Collections.singletonList(caption))));
        List<CalreDexViewerOptionItem> rows = rows();
        assertTrue(rows.get(0).getSelected());
        assertFalse(rows.get(1).getSelected());
        assertSame(caption, rows.get(1).getData());

        SolreRaUtilsKt.populateMenuItems(adapter, player(Map.of("getMediaTexts", Collections.singletonList(caption), "getTextTrack", caption)));
        rows = rows();
        assertFalse(rows.get(0).getSelected());
        assertTrue(rows.get(1).getSelected());
    }
}
