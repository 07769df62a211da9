package com.navercorp.android.selective.livecommerceviewer.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The alert dialog runs its caller's view action, also when its arguments come back from a parcel. */
@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    /** A caller's action: it marks the dialog's view. */
    public static class MarkAction extends CustomAlertDialog.ViewCreateAction {
        @Override
        public void perform(View dialogView, DialogFragment dialog) {
            dialogView.setTag("marked");
        }
    }

    @Test
    public void aDialogWhoseArgumentsWereParcelledRunsItsCallersAction() {
        ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class);
        started.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        Bundle arguments = CustomAlertDialog.Companion.newInstance(R.layout.dialog_item_text, false, new MarkAction()).getArguments();
        // The arguments as a restore after the process ended gives them: written to a parcel and read back.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(arguments);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.setArguments(restored);

        dialog.showDialog(activity.getSupportFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("marked", dialog.getDialogView().getTag());
        started.pause().stop().destroy();
    }
}
