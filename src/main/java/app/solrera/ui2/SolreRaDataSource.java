package app.solrera.ui2;

import androidx.lifecycle.LiveData;

import app.viewer.state.ViewerState;

import request.LiveExtras;

import live.state.LiveInfo;

import clip.ShortClipInfo;

import calredex.viewer.model.PromotionsResult;
import calredex.viewer.model.CalreDexSessionStatus;

import w20.l_2;
import w20.m_2;

/**
 * getLiveId and getLiveInfo2 return the current value, while the observe methods return LiveData.
 * LiveData hands observers only the latest value, so quick successive updates can be skipped.
 */
public interface SolreRaDataSource extends ViewerState {

	@m_2
	Long getLiveId();

	@m_2
	CalreDexSessionStatus getLiveInfo2();

	@l_2
	LiveData<Boolean> observeLoading();

	@l_2
	LiveData<PromotionsResult> observeProducts();

	@l_2
	LiveData<ShortClipInfo> observeCoupons();

	@l_2
	LiveData<Boolean> observeConnected();

	@l_2
	LiveData<CalreDexSessionStatus> observeLiveStatus();

	@l_2
	LiveData<Boolean> observeVisible();

	@l_2
	LiveData<Boolean> observeMuted();

	@l_2
	LiveData<Boolean> observeError();

	@l_2
	LiveData<LiveExtras> observeViewerCount();

	@l_2
	LiveData<LiveInfo> observePlayerState();

	@l_2
	LiveData<Boolean> observeChatEnabled();

	@l_2
	LiveData<ShortClipInfo> observeNotices();
}
