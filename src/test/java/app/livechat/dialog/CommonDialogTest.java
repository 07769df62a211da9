package app.livechat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    private static final String SMART = "smart notices";
    private static final String NIGHT = "night notices";

    private static List<CheckBox> checkBoxes(View view, List<CheckBox> found) {
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void subscribeOptionsDialogReportsTheCheckedOptionsAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> reported = new ArrayList<>();
        CalreDexCommonDialog dialog = new CalreDexCommonDialog.Builder()
                .setTitle("channel")
                .setText("subscribe", null)
                .setSelectType(CalreDexCommonDialog.Builder.SelectType.MULTI_SELECT)
                .addOptionChecked(SMART, true)
                .addOption(NIGHT)
                .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.DOUBLE)
                .setPrimaryButton("save", true, new SelectionResultListener((night, smart) -> {
                    reported.add(night);
                    reported.add(smart);
                    return Unit.INSTANCE;
                }, NIGHT, SMART))
                .build();

        dialog.showFromActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout content = dialog.requireView().findViewById(R.id.content);
        // title, text, select list and buttons, in the builder's order
        assertEquals(4, content.getChildCount());
        List<CheckBox> boxes = checkBoxes(content, new ArrayList<>());
        assertEquals(2, boxes.size());
        assertTrue(boxes.get(0).isChecked());
        assertFalse(boxes.get(1).isChecked());

        boxes.get(0).performClick();
        boxes.get(1).performClick();
        dialog.requireView().findViewById(R.id.dialog_primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true, false), reported);
        assertFalse(dialog.isAdded());
    }
}
