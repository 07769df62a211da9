package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view bindings inflate their layouts from src/main/res and name the first view that is missing. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void frameContainerInflatesWithItsContainer() {
        FrameContainerBinding2 binding = FrameContainerBinding2.inflate(LayoutInflater.from(context));
        assertTrue(binding.getRoot() instanceof FrameLayout);
        assertSame(binding.getRoot(), binding.container.getParent());
        assertEquals(R.id.container, binding.container.getId());
    }

    @Test
    public void imageTextInflatesAndAttachesToParent() {
        FrameLayout parent = new FrameLayout(context);
        ImageTextBinding binding = ImageTextBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.image_text_text, binding.textView.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        LinearLayout root = new LinearLayout(context);
        root.addView(view(new TextView(context), R.id.image_text_text));
        try {
            ImageTextBinding.bind(root);
            fail("bind must fail without image_text_image");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: " + context.getPackageName() + ":id/image_text_image", e.getMessage());
        }
    }

    private static <V extends android.view.View> V view(V v, int id) {
        v.setId(id);
        return v;
    }
}
