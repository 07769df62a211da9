package app.braderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalreDexModalControllerTest {

    @Test
    public void aSubtitleShrinksTheTitleAndTheRightIconNeedsTheCartConfig() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        View root = LayoutInflater.from(context).inflate(R.layout.modal_viewer, null);
        CalreDexModalController controller = new CalreDexModalController(root);
        TextView title = root.findViewById(R.id.tv_title);
        TextView subTitle = root.findViewById(R.id.tv_sub_title);
        float density = context.getResources().getDisplayMetrics().density;

        controller.setSubTitle("Sale");
        assertEquals(View.VISIBLE, subTitle.getVisibility());
        assertEquals(15f * density, title.getTextSize(), 0.01f);

        controller.setSubTitle("");
        assertNotEquals(View.VISIBLE, subTitle.getVisibility());
        assertEquals(17f * density, title.getTextSize(), 0.01f);

        // without a custom config the cart is not shown, so no icon shows either
        controller.setRightIcon(R.drawable.modal_close);
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.iv_right_icon).getVisibility());
    }
}
