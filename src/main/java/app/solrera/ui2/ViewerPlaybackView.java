/*
 * Combines the data source with ViewerStateSink and adds what a player screen is told. That covers
 * the buffering, ready and paused flags, session status and coupon updates, and a playback start
 * whose object arguments may all be null.
 */
package app.solrera.ui2;

import app.viewer.state.ViewerStateSink;

import request.LiveExtras;
import request.RequestParams;

import live.state.LiveInfo;

import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.Nullable;

public interface ViewerPlaybackView extends SolreRaDataSource, ViewerStateSink {

	void setBuffering(boolean state);

	void setPlayerReady(boolean state);

	void showLiveInfo(@Nullable CalreDexSessionStatus productList);

	void showCouponDetail(@Nullable LiveInfo result);

	void startPlayback(@Nullable LiveExtras requestParamsType, @Nullable RequestParams requestParams, boolean isEnter2, @Nullable Long productKey);

	void updateLiveInfo(@Nullable CalreDexSessionStatus productsVo);

	void setPaused2(boolean state);
}
