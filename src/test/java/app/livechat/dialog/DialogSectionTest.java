package app.livechat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.DisappearanceChangeListener;
import ads.NonLinearAdContainer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogSectionTest {

    /** A select-title like section showing one text. */
    private static final class TitleSection implements InsertSection {
        private final String text;

        TitleSection(String text) {
            this.text = text;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_item_title;
        }

        @Override
        public void bindView(View view, LayoutInflater inflater) {
            ((TextView) view.findViewById(R.id.dialog_item_text)).setText(text);
        }
    }

    @Test
    public void compositeSectionRendersItsChildrenInOrderAndDropsNulls() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout dialogContent = new FrameLayout(RuntimeEnvironment.getApplication());

        View view = new CompositeSection(new TitleSection("first"), null, new TitleSection("second"))
                .createView(inflater, dialogContent);

        assertSame(dialogContent, view.getParent());
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        assertEquals(2, llContent.getChildCount());
        assertEquals("first", ((TextView) llContent.getChildAt(0)).getText().toString());
        assertEquals("second", ((TextView) llContent.getChildAt(1)).getText().toString());
    }

    @Test
    public void nonLinearAdContainerReportsOnlyChangesOfDisappearance() {
        NonLinearAdContainer container = new NonLinearAdContainer(RuntimeEnvironment.getApplication());
        List<Boolean> reports = new ArrayList<>();
        container.setDisappearanceChangeListener((DisappearanceChangeListener) reports::add);

        container.setAlpha(0.5F);
        container.setAlpha(0F);
        container.setAlpha(-1F);
        container.setAlpha(1F);

        assertEquals(List.of(true, false), reports);
    }
}
