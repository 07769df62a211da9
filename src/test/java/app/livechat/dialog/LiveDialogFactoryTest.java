package app.livechat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.ResourceUtil;

import calredex.viewer.model.CalreDexViewerErrorType;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDialogFactoryTest {

    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void errorDialogShowsTheErrorsTextsAndHandsTheChoiceBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResourceUtil.init(activity.getApplication());
        List<String> clicked = new ArrayList<>();

        LiveDialogFactory.INSTANCE.showErrorDialog(activity.getSupportFragmentManager(), CalreDexViewerErrorType.SERVICE_ERROR,
                () -> { clicked.add("negative"); return Unit.INSTANCE; },
                () -> { clicked.add("positive"); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("CalreDexCommonDialog");
        List<String> shown = texts(dialog.requireView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(ResourceUtil.getString(R.string.service_error_title)));
        assertTrue(shown.toString(), shown.contains(ResourceUtil.getString(R.string.service_error_body)));

        dialog.requireView().findViewById(R.id.dialog_primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("positive"), clicked);
        assertFalse(dialog.isAdded());
    }
}
