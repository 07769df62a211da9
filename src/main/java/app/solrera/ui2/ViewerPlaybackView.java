package app.solrera.ui2;

import app.viewer.state.ViewerStateSink;

import request.LiveExtras;
import request.RequestParams;

import live.state.LiveInfo;

import calredex.viewer.model.CalreDexSessionStatus;

import w20.m_2;

/**
 * Also implements ViewerStateSink. startPlayback takes its arguments in the same order as
 * ViewerContract.requestPlayerInfo: extras, request params, enter flag, product key.
 */
public interface ViewerPlaybackView extends SolreRaDataSource, ViewerStateSink {

	void setBuffering(boolean state);

	void setPlayerReady(boolean state);

	void showLiveInfo(@m_2 CalreDexSessionStatus productList);

	void showCouponDetail(@m_2 LiveInfo result);

	void startPlayback(@m_2 LiveExtras requestParamsType, @m_2 RequestParams requestParams, boolean isEnter2, @m_2 Long productKey);

	void updateLiveInfo(@m_2 CalreDexSessionStatus productsVo);

	void setPaused2(boolean state);
}
