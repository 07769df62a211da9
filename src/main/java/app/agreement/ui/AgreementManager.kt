package app.agreement.ui

import api.ApiError
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.calredex.viewer.SolreRaConstants
import app.viewer.prefs.CalreDexViewerPrefs
import calredex.viewer.model.AgreementLocalInfo
import calredex.viewer.model.AgreementPolicyKt
import calredex.viewer.model.AgreementResult
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.ShareType
import calredex.viewer.model.WebAgreementInfo
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The viewer's operating-policy agreement: the view model asks the server for the viewer's agreements
 * ([Callbacks.requestAgreementIsAccepted]) and hands the answer back ([updateAgreements]); the answer is kept on the
 * device (CalreDexViewerPrefs' AgreementLocalInfo) until the next day (AgreementPolicyKt.isExpired), and while the
 * policy the service needs is not accepted (AgreementPolicyKt.isAccepted) its page is shown in the expanded web view.
 * An update of a non-Naver-auth account's agreements is retried once before its error is shown.
 * The manager keeps no view state: every request and every view goes through [callbacks].
 */
class AgreementManager(private val callbacks: Callbacks) {

    /** What the manager needs from its view model. */
    interface Callbacks {
        val requestInfo: CalreDexViewerRequestInfo

        fun isMuted(): Boolean

        fun showExpandedView(value: ModalWebViewRequestInfo)

        fun showAlert(value: CalreDexSnackBarInfo)

        fun requestLogin()

        /** Asks the server for the agreements; the answer comes back through [updateAgreements] or [reportError]. */
        fun requestAgreementIsAccepted(tag: String)

        /** Accepts [types] for a non-Naver-auth account; the outcome comes back through [notifyUpdateSucceeded] or [retryUpdate]. */
        fun requestNoneNaverAuthTypeAgreementUpdate(tag: String, types: Array<String>, onSuccess: (() -> Unit)?)
    }

    /** Failed update attempts per tag, cleared when the update succeeds or its error is shown. */
    private val failedUpdates = HashMap<String, Int>()

    /** Actions waiting for the viewer's agreement, by tag: run when the server's answer is accepted, dropped by [dismiss]. */
    private val pendingActions = HashMap<String, () -> Unit>()

    /**
     * Runs [onSuccess] once the operating policy is accepted (before a [type] action such as a share): at once with
     * today's kept agreements, else after the server's answer for [tag] (the policy page shows while it is not accepted).
     */
    fun checkAgreement(type: ShareType, onSuccess: () -> Unit, tag: String) {
        val localInfo = CalreDexViewerPrefs.INSTANCE.getAgreementLocalInfo()
        if (!AgreementPolicyKt.isExpired(localInfo) && AgreementPolicyKt.isAccepted(localInfo)) {
            onSuccess()
            return
        }
        pendingActions[tag] = onSuccess
        callbacks.requestAgreementIsAccepted(tag)
    }

    /** The agreement check is over: the actions still waiting for an answer are dropped. */
    fun dismiss() {
        pendingActions.clear()
    }

    /**
     * A request the server refused the account (HTTP 403) may lack the agreement: the agreements are asked again and
     * [onRetry] runs once they are accepted. Other errors ([liveResult]) are left to the caller.
     */
    fun handleError(liveResult: ApiError, onRetry: () -> Unit) {
        if (!liveResult.isRestricted) return
        pendingActions[TAG_RETRY] = onRetry
        callbacks.requestAgreementIsAccepted(TAG_RETRY)
    }

    /** Checks the agreements: asks the server when none are kept or they are from an earlier day, else checks the kept ones. */
    fun refresh() {
        val localInfo = CalreDexViewerPrefs.INSTANCE.getAgreementLocalInfo()
        if (AgreementPolicyKt.isExpired(localInfo)) {
            callbacks.requestAgreementIsAccepted(TAG_REFRESH)
        } else {
            showPolicyIfNotAccepted(localInfo)
        }
    }

    /** Keeps the server's answer for [tag] and shows the policy when it is not accepted. */
    fun updateAgreements(tag: String, result: List<AgreementResult>) {
        val localInfo = AgreementLocalInfo(result, System.currentTimeMillis())
        CalreDexViewerPrefs.INSTANCE.saveAgreementLocalInfo(localInfo)
        if (AgreementPolicyKt.isAccepted(localInfo)) pendingActions.remove(tag)?.invoke()
        showPolicyIfNotAccepted(localInfo)
    }

    /**
     * The policy page's answer (its bridge message's agreement): an accepted operating policy is updated for the
     * account, then the actions waiting for the agreement run.
     */
    fun onPolicyAnswered(answer: WebAgreementInfo) {
        if (answer.isAgreement != true) return
        val type = if (CalreDexViewerSdkConfigsManager.isExternalServiceTypeAdNetwork()) SolreRaConstants.ADNETWORK_OPERATE_POLICY_KEY
        else SolreRaConstants.LIVESOLUTION_OPERATE_POLICY_KEY
        callbacks.requestNoneNaverAuthTypeAgreementUpdate(TAG_POLICY, arrayOf(type)) {
            pendingActions.values.toList().also { pendingActions.clear() }.forEach { it() }
        }
    }

    /** Shows the error of the request for [tag], unless the request was cancelled. */
    fun reportError(tag: String, apiError: ApiError) {
        failedUpdates.remove(tag)
        if (apiError.isIgnorable) return
        callbacks.showAlert(
            CalreDexSnackBarInfo.Companion.createDefaultInfo(CalreDexViewerSdkUiConfigsManager.snackBarMarginBottomDp)
        )
    }

    fun notifyUpdateSucceeded(tag: String, types: Array<String>, onUpdateSucceeded: (() -> Unit)?) {
        failedUpdates.remove(tag)
        onUpdateSucceeded?.invoke()
    }

    /** Tries the update of [types] again once; a second failure shows [apiError]. */
    fun retryUpdate(tag: String, types: Array<String>, onUpdateSucceeded: (() -> Unit)?, apiError: ApiError) {
        val failures = (failedUpdates[tag] ?: 0) + 1
        if (failures > MAX_UPDATE_RETRIES) {
            reportError(tag, apiError)
            return
        }
        failedUpdates[tag] = failures
        callbacks.requestNoneNaverAuthTypeAgreementUpdate(tag, types, onUpdateSucceeded)
    }

    private fun showPolicyIfNotAccepted(localInfo: AgreementLocalInfo?) {
        if (AgreementPolicyKt.isAccepted(localInfo)) return
        val url = AgreementPolicyKt.getPolicyUrl(localInfo)
        if (url.isEmpty()) return
        callbacks.showExpandedView(
            ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.defaultHeader(), url, null)
        )
    }

    private companion object {
        const val TAG_REFRESH = "AgreementManager.refresh"
        const val TAG_RETRY = "AgreementManager.retry"
        const val TAG_POLICY = "AgreementManager.policy"
        const val MAX_UPDATE_RETRIES = 1
    }
}
