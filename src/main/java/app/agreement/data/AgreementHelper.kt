package app.agreement.data

import app.viewer.prefs.CalreDexViewerPrefs
import calredex.viewer.model.AgreementResult
import com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The view models' calls to the live API (CalreDexViewerLiveApi) about the viewer's agreements.
 * The API comes from the viewer's one Retrofit (CalreDexLcsRetrofit: UrlUtils' base URL, the viewer's client).
 * Only the members that joined callers use are here; the alarm, like, lounge and group calls the other
 * view models make through it are added as they join.
 */
class AgreementHelper {

    private val api: CalreDexViewerLiveApi
        get() = CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerLiveApi::class.java)

    /** The server's agreement entries of the viewer (GET v2/user/agreement/is-accepted). */
    suspend fun checkAccepted(): List<AgreementResult> = api.requestAgreementIsAccepted()

    /**
     * Marks the given agreement types as accepted for an account that is not a Naver-auth account. No endpoint
     * in the tree takes such an update: these agreements live on the device (CalreDexViewerPrefs' AgreementLocalInfo,
     * which AgreementPolicyKt reads), so the update is written there.
     */
    suspend fun updateNoneNaverAuth(types: Array<String>) {
        CalreDexViewerPrefs.INSTANCE.agreeTypes(types)
    }
}
