/*
 * Derives a single join-enabled flag for the lounge entry button from many LiveData sources, and
 * drives the lounge's enabled, loading and result state, while delegating every LoungeViewModel
 * member to the wrapped view model. bindSources runs once from init and registers each source on
 * joinEnabledSource. Every source change then recomputes the flag in updateJoinEnabled from the
 * current values of all sources. The private setters for enabled, loading and result feed that
 * same mediator, so navigation, visibility and toggle calls change the flag indirectly. Lounge
 * data is fetched by requestLoungeInfo, which onToggleChanged triggers when the feature is
 * enabled.
 */
package app.lounge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.navercorp.android.selective.livecommerceviewer.R
import app.extensions.addSourceSafely
import app.extensions.isFalse
import app.extensions.isFalseOrNull
import app.extensions.isTrue
import app.extensions.requestApi
import logging.AppLogger
import app.braderia.ModalWebViewRequestInfo
import app.calredex.viewer.LoginGuard.INSTANCE as LoginGuard
import tools.EventTracker as CalreDexEventTracker
import app.ui.util.ResourceUtil
import live.model.FlickingLogCode
import calredex.jalvovan.JalvoVanStatus
import calredex.viewer.model.CalreDexLoungeResult
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager

/**
 * 라운지 뷰모델 상속 구현 헬퍼 클래스
 */
class LoungeViewModelHelper(
    private val viewModel: LoungeViewModel
) : LoungeViewModel by viewModel {

    /**
     * 입장하기 가능 상태
     */
    private val joinEnabledSource = MediatorLiveData<Boolean?>()
    /**
     * Observers see only real changes, so recomputes that produce the same Boolean are dropped.
     * MediatorLiveData forwards source changes only while it is active, so the flag is recomputed
     * only while something observes joinEnabled.
     */
    val joinEnabled = joinEnabledSource.distinctUntilChanged()

    /**
     * 라운지 로딩 중 상태
     */
    private val loungeLoading = MutableLiveData<Boolean>()

    /**
     * 라운지 화면 노출 유무
     */
    private val loungeEnabled = MutableLiveData<Boolean>()

    /**
     * 라운지 정보 가져오기 API 응답
     */
    private val mutableLoungeResult = MutableLiveData<CalreDexLoungeResult?>()
    /**
     * Read-only view of mutableLoungeResult; navigateHome and joinLounge take their URLs from it,
     * so both do nothing until a result is stored.
     */
    val loungeResult: LiveData<CalreDexLoungeResult?> = mutableLoungeResult

    /**
     * 라운지 이벤트명
     */
    private val mutableLoungeName = MutableLiveData<String?>()
    /**
     * Written only by setLoungeName and not part of the join-enabled calculation.
     */
    val loungeName: LiveData<String?> = mutableLoungeName

    /**
     * Kotlin runs property initializers and init blocks top-down, so this must stay below the
     * fields; placed above them, bindSources would meet uninitialised LiveData.
     */
    init {
        bindSources()
    }

    /**
     * 입장하기 가능 상태 변경 UI 다시 그리기
     */
    private fun updateJoinEnabled(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>) {
        // True only when one of the two pre-live flags is true, every blocking flag from alarmOn
        // through notificationsOn is false or null, loungeEnabled is exactly true and loading is
        // false or null. For example, with loungeEnabled true, alarmInfo pre-live true, a result
        // whose name is not empty and everything else false, the flag is true; joinLounge then
        // sets loading to true, and the flag turns false.
        val result = (viewModel.alarmInfo?.value?.isPreLiveDisplayable.isTrue
            || viewModel.loungeEvents?.value?.isPreLiveDisplayable.isTrue)
            && viewModel.alarmOn?.value.isFalseOrNull
            && viewModel.isLoungeVisible?.value.isFalseOrNull
            && viewModel.promotionVisible.value.isFalseOrNull
            && viewModel.warningOn.value.isFalseOrNull
            && viewModel.notificationsOn.value.isFalseOrNull
            && viewModel.loungeEnabled.value == true
            && viewModel.mutableLoungeResult.value?.isNameEmpty.isFalse
            && viewModel.loungeLoading.value.isFalseOrNull

        // External viewers also need the SDK's coupon-show config to be on.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            sourceLiveData.value = CalreDexViewerSdkUiConfigsManager.isCouponShow && result

        } else {
            sourceLiveData.value = result
        }
    }

    /**
     * 라이브 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onStateChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, status: CalreDexSessionStatus?) {
        // The status argument is not read; like every on* handler here, this recomputes from the
        // current value of every source.
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 쇼트클립 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onUiChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, status: JalvoVanStatus?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 쿠폰 노출 유무 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onCouponChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 라운지 화면 노출 유무 변경 - 입장하기 가능 상태 변경
     */
    private fun onEnabledChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 입장하기 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onJoinChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 생중송 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onLiveStatusChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 다시보기 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onReplayChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 라운지 노출 설정 변경 - 입장하기 가능 상태 변경
     */
    private fun onRequestStateChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, enabled: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 라운지 정보 변경 - 입장하기 가능 상태 변경
     */
    private fun onLoungeResultChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, result: CalreDexLoungeResult?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 라운지 로딩 중 상태 변경 - 입장하기 가능 상태 변경
     */
    private fun onLoadingChanged(viewModel: LoungeViewModelHelper, sourceLiveData: MediatorLiveData<Boolean?>, isLoading: Boolean?) {
        updateJoinEnabled(viewModel, sourceLiveData)
    }

    /**
     * 뷰모델의 각 도메인 별 LiveData 들을 감지하도록 설정
     */
    private fun bindSources() {
        // The nullable sources alarmInfo, loungeEvents, alarmOn and isLoungeVisible go through
        // addSourceSafely; the rest use addSource directly.
        joinEnabledSource.addSourceSafely(alarmInfo) { state ->
            onStateChanged(this, joinEnabledSource, state)

        }
        joinEnabledSource.addSourceSafely(loungeEvents) { ui ->
            onUiChanged(this, joinEnabledSource, ui)

        }
        // alarmOn is bound to the handler named onCouponChanged; since all handlers do the same
        // recompute, which handler a source uses does not change the result.
        joinEnabledSource.addSourceSafely(alarmOn) { coupon ->
            onCouponChanged(this, joinEnabledSource, coupon)

        }
        joinEnabledSource.addSourceSafely(isLoungeVisible) { enabled ->
            onEnabledChanged(this, joinEnabledSource, enabled)

        }
        joinEnabledSource.addSource(promotionVisible) { show ->
            onJoinChanged(this, joinEnabledSource, show)

        }
        joinEnabledSource.addSource(warningOn) { loading ->
            onLiveStatusChanged(this, joinEnabledSource, loading)

        }
        joinEnabledSource.addSource(notificationsOn) { loading ->
            onReplayChanged(this, joinEnabledSource, loading)

        }
        // The private state below is set through setLoungeEnabled, setLoungeResult and
        // setLoungeLoading, so each of those calls also recomputes the flag.
        joinEnabledSource.addSource(loungeEnabled) { show ->
            onRequestStateChanged(this, joinEnabledSource, show)

        }
        joinEnabledSource.addSource(mutableLoungeResult) { result ->
            onLoungeResultChanged(this, joinEnabledSource, result)

        }
        joinEnabledSource.addSource(loungeLoading) { isLoading ->
            onLoadingChanged(this, joinEnabledSource, isLoading)
        }
    }

    /**
     * 라운지 종료 로그 전송
     */
    fun cancelLounge() {
        // Only sends the cancel log; no lounge state is changed.
        CalreDexEventTracker.sendEventsByStatus(
            FlickingLogCode.LIVE_LIVE_LOUNGE_CANCEL,
            null,
            FlickingLogCode.LIVE_LIVE_REPLAY_LOUNGE_CANCEL,
            FlickingLogCode.LIVE_SHORT_CLIP_LOUNGE_CANCEL
        )
    }

    /**
     * 라운지 홈 이동
     */
    fun navigateHome() {
        // Does nothing when no result is stored or the result has no urlRaw.
        loungeResult.value?.urlRaw?.let { homeUrl ->
            CalreDexEventTracker.sendEventsByStatus(
                FlickingLogCode.LIVE_LIVE_LOUNGE_HOME,
                null,
                FlickingLogCode.LIVE_LIVE_REPLAY_LOUNGE_HOME,
                FlickingLogCode.LIVE_SHORT_CLIP_LOUNGE_HOME
            )

            // Setting loading to true makes joinEnabled false at once, even when the login check
            // below stops the navigation; in this class only onVisibilityChanged(false) sets it
            // back.
            setLoungeLoading(true)

            // The page opens only when showLoginIfNeeded returns false; external viewers get a
            // modal expanded view, others the SDK web view.
            if (showLoginIfNeeded().not()) {
                if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
                    showExpandedView(ModalWebViewRequestInfo(url = homeUrl))
                } else {
                    showWebView(CalreDexViewerWebViewRequestInfo(url = homeUrl))
                }
            }
        }
    }

    /**
     * 라운지 입장 로그 전송
     */
    fun joinLounge() {
        // Same flow as navigateHome, but keyed on joinUrlValue and the join log codes.
        loungeResult.value?.joinUrlValue?.let { joinUrl ->
            CalreDexEventTracker.sendEventsByStatus(
                FlickingLogCode.LIVE_LIVE_LOUNGE_JOIN,
                null,
                FlickingLogCode.LIVE_LIVE_REPLAY_LOUNGE_JOIN,
                FlickingLogCode.LIVE_SHORT_CLIP_LOUNGE_JOIN
            )

            setLoungeLoading(true)

            if (showLoginIfNeeded().not()) {
                if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
                    showExpandedView(ModalWebViewRequestInfo(url = joinUrl))
                } else {
                    showWebView(CalreDexViewerWebViewRequestInfo(url = joinUrl))
                }
            }
        }
    }

    /**
     * 뷰의 Visible 상태 퍼블릭 설정
     */
    fun onVisibilityChanged(visible: Boolean) {
        // Only hiding resets state; becoming visible changes nothing here, so a fresh result comes
        // only from a later requestLoungeInfo call.
        if (visible.not()) {
            // Each setter pushes into a mediator source, so joinEnabled is recomputed up to three
            // times; the first call already forces it false.
            setLoungeEnabled(false)
            setLoungeResult(null)
            setLoungeLoading(false)
        }
    }

    /**
     * 라운지 정보 요청 퍼블릭 설정
     */
    fun requestLoungeInfo(
        doOnSuccess: (data: CalreDexLoungeResult) -> Unit = { data -> setLoungeResult(data) }
    ) {
        // Errors are only logged and leave loungeResult unchanged. A caller-supplied doOnSuccess
        // replaces the default, so the response is then not stored unless that callback stores it.
        loungeLifecycle.requestApi(
            request = {
                requestLounge(loungeId = loungeId)
            },
            doOnSuccess = { body ->
                AppLogger.info(
                    TAG,
                    "API 응답(성공) : $loungeTitle - ${TAG} > requestLounge() : \n(1) 요청데이터 : viewerId=${loungeId} \n(2) 응답데이터 : response:$body > $loungeUrl"
                )

                doOnSuccess(body)
            },
            doOnError = { error ->
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : $loungeTitle - ${TAG} > requestLounge() : \n(1) 요청데이터 : viewerId=${loungeId} \n(2) 응답에러 : errorCode=${error.errorCode}, message=${error.message} > $loungeUrl",
                    error.throwable
                )
            }
        )
    }

    /**
     * 설정에서 라운지 화면 노출 유무 및 UI 변경 기능 추가 퍼블릭 설정
     */
    fun onToggleChanged(toggle: LoungeFeatureToggle) {
        // Enabling sets loungeEnabled before the request, so the flag can turn true once the
        // result arrives. Disabling does not clear the stored result, but loungeEnabled false
        // keeps joinEnabled false.
        val enabled = toggle.isEnabled
        setLoungeEnabled(enabled)

        if (enabled) {
            requestLoungeInfo()
        }
    }

    /**
     * 라운지 버튼 로그 전송 및 라운지 이벤트명 변경 퍼블릭 설정
     */
    fun setLoungeName(loungeName: String) {
        // The button log is sent before the name is stored, on every call, even for an unchanged
        // name.
        CalreDexEventTracker.sendEventsByStatus(
            FlickingLogCode.LIVE_LIVE_LOUNGE_BT,
            null,
            FlickingLogCode.LIVE_LIVE_REPLAY_LOUNGE_BT,
            FlickingLogCode.LIVE_SHORT_CLIP_LOUNGE_BT
        )

        mutableLoungeName.value = loungeName
    }

    /**
     * 로그인 확인
     */
    private fun showLoginIfNeeded(): Boolean {
        // Returns the Boolean from checkLoginCookies as is; the lambda, if invoked, opens the
        // login URL from string resources.
        return LoginGuard.checkLoginCookies {
            openUrl(ResourceUtil.getString(R.string.login_url))
        }
    }

    /**
     * 라운지 화면 노출 유무 변경 private 설정
     */
    private fun setLoungeEnabled(visible: Boolean) {
        // Assigning value goes through LiveData.setValue, which must run on the main thread.
        loungeEnabled.value = visible
    }

    /**
     * 라운지 로딩 중 상태 변경 private 설정
     */
    private fun setLoungeLoading(isLoading: Boolean) {
        loungeLoading.value = isLoading
    }

    /**
     * 라운지 정보 API 응답 값 할당
     */
    private fun setLoungeResult(result: CalreDexLoungeResult?) {
        mutableLoungeResult.value = result
    }

    companion object {
        /**
         * Log tag used by the success and error logs in requestLoungeInfo.
         */
        private val TAG = LoungeViewModelHelper::class.java.simpleName
    }
}
