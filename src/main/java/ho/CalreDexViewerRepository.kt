package ho

import calredex.viewer.model.UserResult
import config.ViewerConfig
import io.reactivex.Single
import live.state.LiveInfo
import remote.ApiHolder
import repository.BeforeStartingRepository

/**
 * The calls a viewer page starts with: the init configuration and the viewer's user (BeforeStartingRepository)
 * and the broadcast (the Rx live API of remote.ApiHolder).
 */
class CalreDexViewerRepository {
    private val beforeStarting by lazy { BeforeStartingRepository() }

    fun requestConfiguration(): Single<ViewerConfig> = beforeStarting.requestConfiguration()

    fun requestUsers(): Single<UserResult> = beforeStarting.requestUsers()

    fun requestLiveInfo(liveId: Long, tr: String): Single<LiveInfo> = ApiHolder.INSTANCE.getService().requestLiveInfo(liveId, tr)
}
