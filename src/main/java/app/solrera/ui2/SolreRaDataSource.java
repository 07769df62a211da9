/*
 * Declares the read side that every other interface in this package except ViewerContract extends:
 * two nullable snapshot getters and non-null LiveData streams that screens observe for updates
 * instead of polling. Method names and element types don't always line up; for example,
 * observeCoupons emits ShortClipInfo and observeViewerCount emits LiveExtras, so go by the
 * declared types.
 */
package app.solrera.ui2;

import androidx.lifecycle.LiveData;

import app.viewer.state.ViewerState;

import request.LiveExtras;

import live.state.LiveInfo;

import clip.ShortClipInfo;

import calredex.viewer.model.PromotionsResult;
import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SolreRaDataSource extends ViewerState {

	@Nullable
	Long getLiveId();

	@Nullable
	CalreDexSessionStatus getLiveInfo2();

	@NotNull
	LiveData<Boolean> observeLoading();

	@NotNull
	LiveData<PromotionsResult> observeProducts();

	@NotNull
	LiveData<ShortClipInfo> observeCoupons();

	@NotNull
	LiveData<Boolean> observeConnected();

	@NotNull
	LiveData<CalreDexSessionStatus> observeLiveStatus();

	@NotNull
	LiveData<Boolean> observeVisible();

	@NotNull
	LiveData<Boolean> observeMuted();

	@NotNull
	LiveData<Boolean> observeError();

	@NotNull
	LiveData<LiveExtras> observeViewerCount();

	@NotNull
	LiveData<LiveInfo> observePlayerState();

	@NotNull
	LiveData<Boolean> observeChatEnabled();

	@NotNull
	LiveData<ShortClipInfo> observeNotices();
}
