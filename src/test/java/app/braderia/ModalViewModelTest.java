package app.braderia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import calredex.viewer.model.CalreDexViewerModalDisplayInfo;
import calredex.viewer.model.ViewerModalDisplayInfoMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModalViewModelTest {

    private static CalreDexViewerModalDisplayInfo infoFor(HeaderType header) {
        return ViewerModalDisplayInfoMapper.toDisplayInfo(
                new ModalWebViewRequestInfo(ViewType.ExpandedViewType, header, "https://example.test/page", null));
    }

    private static ModalViewModel modelFor(HeaderType header) {
        CalreDexViewerModalDisplayInfo info = infoFor(header);
        ModalViewModel model = new ModalViewModelFactory(info).create(ModalViewModel.class);
        model.getTitleMerged().observeForever(value -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return model;
    }

    @Test
    public void defaultHeaderShowsThePageTitleAndFallsBackToItsOwnTitle() {
        ModalViewModel model = modelFor(HeaderType.Companion.create("Shop", null));

        model.setTitle("Live");
        assertEquals("Live", model.getTitleMerged().getValue());
        model.setTitle("");
        assertEquals("Shop", model.getTitleMerged().getValue());
    }

    @Test
    public void aPageTitleSetBeforeTheHeaderIsWatchedStaysShown() {
        ModalViewModel model = new ModalViewModelFactory(infoFor(HeaderType.Companion.create("Shop", null))).create(ModalViewModel.class);
        model.setTitle("Live");
        model.getTitleMerged().observeForever(value -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Live", model.getTitleMerged().getValue());
    }

    @Test
    public void otherHeadersKeepTheirOwnTitleOverThePageTitle() {
        ModalViewModel untitled = modelFor(new HeaderType.MinimalHeaderType());
        untitled.setTitle("Live");
        assertEquals("Live", untitled.getTitleMerged().getValue());

        ModalViewModel titled = modelFor(new HeaderType.TitleHeaderType("Shop", 0f, 0f, 0, 0, 0, false, 126, null));
        titled.setTitle("Live");
        assertEquals("Shop", titled.getTitleMerged().getValue());
    }

    @Test
    public void closeIconAndTransparentHeadersExpandAndAMinimalOneOnlyAtFullHeight() {
        assertEquals(true, infoFor(new HeaderType.CloseHeaderType()).usesExpandedLayout());
        assertEquals(true, infoFor(new HeaderType.IconHeaderType()).usesExpandedLayout());
        assertEquals(false, infoFor(new HeaderType.MinimalHeaderType()).usesExpandedLayout());
        CalreDexViewerModalDisplayInfo fullHeight = infoFor(new HeaderType.MinimalHeaderType(0.52f, 1.0f, 0, 0, 0, false));
        assertEquals(true, fullHeight.isFullHeight());
        assertEquals(true, fullHeight.usesExpandedLayout());
        assertEquals(false, infoFor(new HeaderType.TitleHeaderType()).usesExpandedLayout());
    }
}
