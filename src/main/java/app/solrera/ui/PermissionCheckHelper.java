/*
 * Requests runtime permissions from a fragment and runs a caller's action only when every
 * requested permission is granted. The constructor registers a RequestMultiplePermissions
 * launcher, which the Activity Result API requires to happen before the fragment moves past its
 * created state, so the helper must be built early. requestPermissions stores the action and
 * launches the request; onCheckPermissions either runs the action or, on a denial, shows a dialog
 * that can open the app's settings. Only one action is held at a time, so a new request replaces
 * an earlier pending one.
 */
package app.solrera.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.livechat.dialog.CalreDexCommonDialog;

import logging.AppLogger;

import go.AppResources;

import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionCheckHelper {

    private final Fragment fragment;

    /**
     * Set when a request is launched and cleared when any permission is denied.
     */
    private Function0<Unit> grantAction;
    private ActivityResultLauncher<String[]> permissionLauncher;

    public PermissionCheckHelper(Fragment fragment) {
        this.fragment = fragment;
        permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onCheckPermissions
        );
    }

    /**
     * Storage and camera get their own messages; any other value, including an empty string, gets
     * the default message.
     */
    @StringRes
    private int getPermissionMessageRes(String permission) {
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return AppResources.string.permission_storage_message;
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return AppResources.string.permission_camera_message;
        } else {
            return AppResources.string.permission_default_message;
        }
    }

    /**
     * Wraps the single permission in a one-element array.
     */
    public void requestPermission(String permission, Function0<Unit> grantAction) {
        requestPermissions(new String[]{permission}, grantAction);
    }

    public void requestPermissions(String[] permissions, Function0<Unit> grantAction) {
        // An empty array is logged and ignored, leaving any earlier stored action in place.
        if (permissions.length == 0) {
            AppLogger.i(AppLogger.INSTANCE, TAG, "checkPermission error. permission is empty", null, 4, null);
            return;
        }

        // Stored before launching so the result callback can find it.
        this.grantAction = grantAction;

        try {
            permissionLauncher.launch(permissions);
        } catch (Throwable throwable) {
            AppLogger.INSTANCE.w(TAG, "checkPermission error. permission: " + Arrays.toString(permissions), throwable);
            getPermissionMessageRes("");
        }
    }

    private void onCheckPermissions(Map<String, Boolean> permissionsMap) {
        // The first denied permission shows a rationale dialog and cancels the pending action.
        for (Map.Entry<String, Boolean> entry : permissionsMap.entrySet()) {
            if (!entry.getValue().booleanValue()) {
                showRationaleDialog(entry.getKey());
                this.grantAction = null;
                return;
            }
        }

        // Reached only when no entry is false, which includes an empty result map, so the action
        // runs in that case as well.
        Function0<Unit> grantAction = this.grantAction;
        if (grantAction != null) {
            grantAction.invoke();
        }
    }

    /**
     * Builds a dialog whose primary button opens app settings and whose secondary button cancels,
     * shown through the child fragment manager so it belongs to this fragment.
     */
    private void showRationaleDialog(String permission) {
        int message = getPermissionMessageRes(permission);

        CalreDexCommonDialog dialog =
                        new CalreDexCommonDialog.Builder().setTitleRes(AppResources.string.permission_dialog_title)
                                .setTextRes(message, null)
                                .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.SINGLE_CLOSE)
                        .setPrimaryButtonRes(AppResources.string.permission_setting, true, (view, shownDialog) -> {
                            openAppSettings();
                            return Unit.INSTANCE;
                        })
                .setSecondaryButtonRes(AppResources.string.cancel, null)
                .build();

        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        dialog.showFromFragmentManager(childFragmentManager);
    }

    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens the settings screen as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context activity = fragment.getActivity();
            // The package: URI points the details screen at this app's own package name.
            intent.setData(Uri.parse("package:" + (activity != null ? activity.getPackageName() : null)));
            fragment.startActivity(intent);
        } catch (Throwable throwable) {
            AppLogger.i(AppLogger.INSTANCE, TAG, "showDeviceSetting error, it", null, 4, null);

            // If the app details screen cannot be started, falls back to the general application
            // list, which needs no package URI.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    /**
     * Tag used by every log call in this class.
     */
    private static final String TAG = PermissionCheckHelper.class.getSimpleName();
}
