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

    private static ModalViewModel modelFor(HeaderType header) {
        CalreDexViewerModalDisplayInfo info = ViewerModalDisplayInfoMapper.toDisplayInfo(
                new ModalWebViewRequestInfo(ViewType.ExpandedViewType, header, "https://example.test/page", null));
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
    public void otherHeadersKeepTheirOwnTitleOverThePageTitle() {
        ModalViewModel untitled = modelFor(new HeaderType.MinimalHeaderType());
        untitled.setTitle("Live");
        assertEquals("Live", untitled.getTitleMerged().getValue());

        ModalViewModel titled = modelFor(new HeaderType.TitleHeaderType("Shop", 0f, 0f, 0, 0, 0, false, 126, null));
        titled.setTitle("Live");
        assertEquals("Shop", titled.getTitleMerged().getValue());
    }
}
