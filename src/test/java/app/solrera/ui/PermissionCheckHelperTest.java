package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.livechat.dialog.CalreDexCommonDialog;
import app.ui.util.ResourceUtil;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions: a granted permission runs the stored action; a denied one shows the settings dialog instead. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckHelperTest {

    @Test
    public void grantedRunsTheActionAndDeniedShowsTheSettingsDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResourceUtil.init(activity);
        Fragment fragment = new Fragment();
        PermissionCheckHelper helper = new PermissionCheckHelper(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        AtomicInteger runs = new AtomicInteger();

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        helper.requestPermission(Manifest.permission.CAMERA, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(CalreDexCommonDialog.TAG));

        helper.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(CalreDexCommonDialog.TAG));
    }
}
