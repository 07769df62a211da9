/*
 * Wraps the remote service held by ApiHolder in Rx calls for a live broadcast: its info, extra
 * data, group info, playback result, a video's HLS result and a Completable status report. Each
 * method checks its non-null arguments, forwards them to the matching service request, and passes
 * the result through RxSchedulersKt.applySingleSchedulers or applyCompletableSchedulers. The class
 * keeps no state, so the calls may come in any order.
 */
package app.live.api;

import app.extensions.RxSchedulersKt;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import grouplive.GroupLiveInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import request.LiveExtras;
import extras.LiveExtrasParams;

import live.state.LiveInfo;

import org.jetbrains.annotations.NotNull;

import remote.ApiHolder;

import calredex.viewer.model.PlaybackResult;

public final class LiveRepository {

	@NotNull
	public Single<LiveInfo> fetchLiveInfo(long liveId, @NotNull String tr) {
		Intrinsics.checkNotNullParameter(tr, "tr");
		return RxSchedulersKt.applySingleSchedulers(ApiHolder.INSTANCE.getService().requestLiveInfo(liveId, tr));
	}

	@NotNull
	public Single<LiveExtras> fetchLiveExtras(long liveId, @NotNull LiveExtrasParams liveExtrasParams) {
		Intrinsics.checkNotNullParameter(liveExtrasParams, "requestParams");
		// The seventeen values leave LiveExtrasParams in getter order, param1 first, so a new
		// value must take the same position here as in the request's parameter list.
		return RxSchedulersKt.applySingleSchedulers(ApiHolder.INSTANCE.getService().requestLiveExtras(liveId, liveExtrasParams.getParam1(), liveExtrasParams.getParam2(), liveExtrasParams.getParam3(), liveExtrasParams.getParam4(), liveExtrasParams.getParam5(), liveExtrasParams.getParam6(), liveExtrasParams.getParam7(), liveExtrasParams.getParam8(), liveExtrasParams.getParam9(), liveExtrasParams.getParam10(), liveExtrasParams.getParam11(), liveExtrasParams.getParam12(), liveExtrasParams.getParam13(), liveExtrasParams.getParam14(), liveExtrasParams.getParam15(), liveExtrasParams.getParam16(), liveExtrasParams.getParam17()));
	}

	@NotNull
	public Single<GroupLiveInfo> fetchGroupLiveInfo(long liveId, long groupId) {
		// groupId is passed before liveId, the reverse of this method's own parameters, and
		// swapping them would send each id in the other's place.
		return RxSchedulersKt.applySingleSchedulers(ApiHolder.INSTANCE.getService().requestGroupLiveInfo(groupId, liveId));
	}

	@NotNull
	public Single<PlaybackResult> fetchLivePlayback(long liveId) {
		return RxSchedulersKt.applySingleSchedulers(ApiHolder.INSTANCE.getService().requestLivePlayback(liveId));
	}

	@NotNull
	public Single<PlaybackResult> fetchVideoHlsUrl(@NotNull String vid) {
		Intrinsics.checkNotNullParameter(vid, "vid");
		return RxSchedulersKt.applySingleSchedulers(ApiHolder.INSTANCE.getService().requestVideoHlsUrl(vid));
	}

	@NotNull
	public Completable fetchDt(long liveId, int dtValue, @NotNull String statUniqueId, @NotNull String status, boolean flag) {
		Intrinsics.checkNotNullParameter(statUniqueId, "statUniqueId");
		Intrinsics.checkNotNullParameter(status, "status");
		// The viewer service id is read from CalreDexViewerSdkConfigsManager on every call and
		// added as the last argument, so callers never supply it.
		return RxSchedulersKt.applyCompletableSchedulers(ApiHolder.INSTANCE.getService().requestDt(liveId, dtValue, statUniqueId, status, flag, CalreDexViewerSdkConfigsManager.INSTANCE.getViewerServiceId()));
	}

	public static Completable fetchDt$default(LiveRepository liveRepository, long liveId, int dtValue, String statUniqueId, String status, boolean flag, int mask, Object obj) {
		// Bit 16 of mask marks flag as omitted, so a call with mask 16 and flag true still sends
		// false.
		if ((mask & 16) != 0) {
			flag = false;
		}
		return liveRepository.fetchDt(liveId, dtValue, statUniqueId, status, flag);
	}
}
