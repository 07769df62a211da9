package app.solrera.ui2;

import px.s2_2;

import py.l0_2;

import calredex.viewer.model.PromotionsResult;
import calredex.viewer.model.UserResult;

import app.viewer.state.ViewerListener;

import request.LiveExtras;
import request.RequestParams;
import request.RequestParamsType;

import live.state.LiveInfo;

import config.ViewerConfig;

import oy.a_2;

import w20.l_2;
import w20.m_2;

/**
 * Most methods have default bodies in ViewerContractKt, whose static helpers take the contract
 * instance as their first argument.
 */
public interface ViewerContract extends ViewerListener {

	void setOnDismissListener(@m_2 a_2<s2_2> doOnDismiss);

	void showNotice(@l_2 PromotionsResult value);

	void setWinnerDialogItem(@l_2 WinnerDialogItem value);

	void showMessage(@l_2 String msg);

	void dismissDialog();

	void requestProductList(@l_2 RequestParamsType requestParamsType);

	void setOnRegisterListener(@l_2 a_2<s2_2> doOnRegister2);

	void setLiveVisible(boolean isVisible);

	void requestPlayerInfo(@l_2 LiveExtras value, @l_2 RequestParams requestParams, boolean isEntering2, @m_2 Long productKey);

	void onResume();

	void showCoupon(@l_2 LiveInfo value, boolean isValid);

	void setPlaying(boolean value);

	void setChatVisible(boolean isVisible);

	void setRefreshing(boolean value);

	// Default implementations of the contract's methods.
	final class ViewerContractKt {

		/**
		 * The helpers form two groups. The on...Changed ones, onReset and onPositionChanged
		 * forward to ViewerListener.ViewerListenerDefaults, so changing those defaults changes
		 * these too. The rest do nothing beyond their l0_2.p calls.
		 */
		public static void onBannerChanged(@l_2 ViewerContract viewerContract, @l_2 UserResult value) {
			l0_2.p(value, "value");
			ViewerListener.ViewerListenerDefaults.onBannerChanged(viewerContract, value);
		}

		public static void onLiveInfoChanged(@l_2 ViewerContract viewerContract, @l_2 ViewerConfig value) {
			l0_2.p(value, "value");
			ViewerListener.ViewerListenerDefaults.onLiveInfoChanged(viewerContract, value);
		}

		/**
		 * Empty body, so relying on this default leaves any open dialog shown.
		 */
		public static void dismissDialog(@l_2 ViewerContract viewerContract) {
		}

		public static void setWinnerDialogItem(@l_2 ViewerContract viewerContract, @l_2 WinnerDialogItem value) {
			l0_2.p(value, "value");
		}

		public static void showMessage(@l_2 ViewerContract viewerContract, @l_2 String msg) {
			l0_2.p(msg, "value");
		}

		/**
		 * Empty body: the listener is dropped and never fires through this default.
		 */
		public static void setOnDismissListener(@l_2 ViewerContract viewerContract, @m_2 a_2<s2_2> doOnDismiss) {
		}

		public static void onControlsVisibleChanged(@l_2 ViewerContract viewerContract, boolean isVisible) {
			ViewerListener.ViewerListenerDefaults.onControlsVisibleChanged(viewerContract, isVisible);
		}

		public static void setChatVisible(@l_2 ViewerContract viewerContract, boolean isVisible) {
		}

		public static void onLiveChanged(@l_2 ViewerContract viewerContract, boolean value) {
			ViewerListener.ViewerListenerDefaults.onLiveChanged(viewerContract, value);
		}

		public static void onChatVisibleChanged(@l_2 ViewerContract viewerContract, boolean isVisible) {
			ViewerListener.ViewerListenerDefaults.onChatVisibleChanged(viewerContract, isVisible);
		}

		public static void onHiddenChanged(@l_2 ViewerContract viewerContract, boolean isHidden) {
			ViewerListener.ViewerListenerDefaults.onHiddenChanged(viewerContract, isHidden);
		}

		public static void setPlaying(@l_2 ViewerContract viewerContract, boolean value) {
		}

		public static void setRefreshing(@l_2 ViewerContract viewerContract, boolean value) {
		}

		public static void onLoadingChanged(@l_2 ViewerContract viewerContract, boolean value) {
			ViewerListener.ViewerListenerDefaults.onLoadingChanged(viewerContract, value);
		}

		public static void onReconnectingChanged(@l_2 ViewerContract viewerContract, boolean isReconnecting) {
			ViewerListener.ViewerListenerDefaults.onReconnectingChanged(viewerContract, isReconnecting);
		}

		public static void onReadyChanged(@l_2 ViewerContract viewerContract, boolean isReady) {
			ViewerListener.ViewerListenerDefaults.onReadyChanged(viewerContract, isReady);
		}

		public static void onFullscreenChanged(@l_2 ViewerContract viewerContract, boolean isFullscreen) {
			ViewerListener.ViewerListenerDefaults.onFullscreenChanged(viewerContract, isFullscreen);
		}

		public static void onSeekingChanged(@l_2 ViewerContract viewerContract, boolean isSeeking) {
			ViewerListener.ViewerListenerDefaults.onSeekingChanged(viewerContract, isSeeking);
		}

		public static void onPausedChanged(@l_2 ViewerContract viewerContract, boolean isPaused) {
			ViewerListener.ViewerListenerDefaults.onPausedChanged(viewerContract, isPaused);
		}

		public static void onEndedChanged(@l_2 ViewerContract viewerContract, boolean isEnd) {
			ViewerListener.ViewerListenerDefaults.onEndedChanged(viewerContract, isEnd);
		}

		public static void setLiveVisible(@l_2 ViewerContract viewerContract, boolean isVisible) {
		}

		public static void onSoundChanged(@l_2 ViewerContract viewerContract, boolean isSound) {
			ViewerListener.ViewerListenerDefaults.onSoundChanged(viewerContract, isSound);
		}

		/**
		 * No request is made here. isEntering2 and productKey are never read.
		 */
		public static void requestPlayerInfo(@l_2 ViewerContract viewerContract, @l_2 LiveExtras value, @l_2 RequestParams requestParams, boolean isEntering2, @m_2 Long productKey) {
			l0_2.p(value, "value");
			l0_2.p(requestParams, "requestParams");
		}

		public static void showCoupon(@l_2 ViewerContract viewerContract, @l_2 LiveInfo value, boolean isValid) {
			l0_2.p(value, "value");
		}

		/**
		 * Empty, so resume handling exists only where an implementor overrides it.
		 */
		public static void onResume(@l_2 ViewerContract viewerContract) {
		}

		public static void setOnLoungeRegistered(@l_2 ViewerContract viewerContract, @l_2 a_2<s2_2> doOnLoungeRegistered) {
			l0_2.p(doOnLoungeRegistered, "doOnLoungeRegistered");
		}

		public static void onPositionChanged(@l_2 ViewerContract viewerContract, long value) {
			ViewerListener.ViewerListenerDefaults.onPositionChanged(viewerContract, value);
		}

		public static void onReset(@l_2 ViewerContract viewerContract) {
			ViewerListener.ViewerListenerDefaults.onReset(viewerContract);
		}

		public static void showNotice(@l_2 ViewerContract viewerContract, @l_2 PromotionsResult value) {
			l0_2.p(value, "value");
		}

		/**
		 * Issues no request; product lists load only through an override.
		 */
		public static void requestProductList(@l_2 ViewerContract viewerContract, @l_2 RequestParamsType requestParamsType) {
			l0_2.p(requestParamsType, "requestParamsType");
		}
	}
}
