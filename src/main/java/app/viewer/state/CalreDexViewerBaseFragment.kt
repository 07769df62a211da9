package app.viewer.state

import androidx.fragment.app.Fragment
import extensions.isTrueOrNull
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity
import logging.AppLogger

/**
 * Live Viewer 의 기본이 되는 Fragment.
 */
open class CalreDexViewerBaseFragment : Fragment() {

    companion object {
        private val TAG = CalreDexViewerBaseFragment::class.java.simpleName
    }

    /**
     * 요청 정보.
     */
    open var requestInfo: CalreDexViewerRequestInfo? = null

    /**
     * 사용자가 Back 키를 눌렀을때.
     *
     * @return 처리하면 true, 처리하지 않으면 false
     */
    open fun onBackPressed(): Boolean = false

    /**
     * arguments 에서 요청 정보를 읽고 유효하지 않은지 확인.
     *
     * @return 요청 정보가 유효하지 않으면 true, 아니면 false
     */
    fun isInvalidArguments(): Boolean {
        // Overwrites requestInfo on every call; a missing key or a value of another type leaves it
        // null.
        requestInfo = this@CalreDexViewerBaseFragment.arguments?.get("solreRaRequestInfo") as? CalreDexViewerRequestInfo

        // A null requestInfo makes this value null, so isTrueOrNull decides whether that counts as
        // invalid.
        if (requestInfo?.isEmptyContent.isTrueOrNull) {
            AppLogger.log(TAG, "CalreDexViewerBaseFragment > finishIfInvalidArguments > ${requestInfo?.typeInfo}")
            return true
        }
        return false
    }

    /**
     * Does nothing when detached or hosted by another activity type.
     */
    fun finishRootActivity() {
        (activity as? CalreDexViewerRootActivity)?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
