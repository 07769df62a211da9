/*
 * Shows the live viewer's dialogs on behalf of a HostFragment: plain messages, error dialogs,
 * login prompts, a permission prompt and a fatal error dialog. Clicks on error dialogs first
 * notify the SDK's viewer event listener. They then start login, finish the viewer or finish the
 * activity. Every dialog is shown through the host's child fragment manager, so calls need the
 * host to be attached.
 */
package app.viewer.state

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.livechat.dialog.LiveDialogFactory.INSTANCE as LiveDialogFactory
import app.livechat.dialog.CalreDexCommonDialog
import app.solrera.ui.HostFragment
import app.ui.util.ResourceUtil
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import playerviewmodel.CalreDexPlayerPresenter
import go.AppResources
import calredex.viewer.model.CalreDexViewerErrorType

abstract class SolreRaFragmentHelper(val fragment: HostFragment) {

    /**
     * Resolved lazily from the host fragment's ViewModelStore, so it is the same instance the host
     * gets for this type, and it must not be read before the host is attached.
     */
    val viewModel: CalreDexPlayerPresenter by fragment.viewModels()

    val childFragmentManager: FragmentManager get() = fragment.childFragmentManager
    /**
     * Reading this throws while the host has no view.
     */
    val viewLifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

    private fun startLogin() {
        CalreDexViewerSdkConfigsManager.login(fragment, -1)
    }

    private fun finishHost() {
        fragment.finishViewer()
    }

    fun showMessage(message: String) {
        CalreDexCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(AppResources.string.message_dialog_title))
            .setText(message)
            .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.SINGLE)
            .build()
            .showFromFragmentManager(childFragmentManager)
    }

    fun handleError(error: CalreDexViewerErrorType) {
        // Only the second callback depends on the error: a login-required error starts login, and
        // any other error finishes the host. The first callback always finishes the host.
        val onPositive: () -> Unit = if (error.isLoginRequired) ::startLogin else ::finishHost
        // The host's listener hears each button first (no error type's dialog offers a retry button).
        LiveDialogFactory.showErrorDialog(childFragmentManager, error, { onErrorDialogClicked(error); finishHost() }, { onErrorDialogClicked(error); onPositive() })
    }

    private fun onErrorDialogClicked(error: CalreDexViewerErrorType) {
        CalreDexViewerSdkManager.viewerEventListener?.onClickErrorDialog(error, false)
    }

    fun showLoginPrompt(bodyText: String) {
        LiveDialogFactory.showAlertDialog(childFragmentManager, bodyText) {
            // The third argument is true only when the prompt text equals the standard login alert
            // string, so any other text passes false.
            CalreDexViewerSdkConfigsManager.login(
                fragment,
                -1,
                bodyText == ResourceUtil.getString(AppResources.string.login_alert_message)
            )
        }
    }

    /** The login prompt under the short-clip page's name for it. */
    fun showLoginDialog(bodyText: String) = showLoginPrompt(bodyText)

    fun showPermissionDialog(checkPermission: () -> Unit) {
        // Falls back to a default name when the SDK reports no external service name, then formats
        // that name into the message.
        val serviceName = CalreDexViewerSdkConfigsManager.getExternalServiceName()
            ?: ResourceUtil.getString(AppResources.string.default_service_name)
        val content = ResourceUtil.getFormattedString(AppResources.string.permission_dialog_message, serviceName)

        CalreDexCommonDialog.Builder()
            .setTitleRes(AppResources.string.permission_dialog_title)
            .setText(content)
            .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.DOUBLE)
            .setPrimaryButtonRes { _, _ -> checkPermission() }
            .build()
            .showFromFragmentManager(fragment.childFragmentManager)
    }

    fun showErrorAndFinish(error: CalreDexViewerErrorType) {
        // With no dialogInfo, nothing is shown and the activity is left running.
        error.dialogInfo?.let { dialogInfo ->
            CalreDexCommonDialog.Builder()
                .setTitle(dialogInfo.titleValue)
                .setText(dialogInfo.bodyText)
                .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.SINGLE)
                .setPrimaryButtonRes { _, _ -> onErrorDialogClicked(error); fragment.activity?.finish() }
                .build()
                .showFromFragmentManager(childFragmentManager)
        }
    }
}
