/*
 * Lists the commands a host gives the viewer screen on top of ViewerListener. They cover showing
 * notices, messages, coupons and a winner dialog, requesting products or player info, and setting
 * the live, chat, playing and refreshing flags. The nested helper class supplies static default
 * bodies that take the contract as their first argument. An implementation with no behaviour of
 * its own for a method can delegate to the helper of the same name.
 */
package app.solrera.ui2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.PromotionsResult;
import calredex.viewer.model.UserResult;

import app.viewer.state.ViewerListener;

import request.LiveExtras;
import request.RequestParams;
import request.RequestParamsType;

import live.state.LiveInfo;

import config.ViewerConfig;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewerContract extends ViewerListener {

	void setOnDismissListener(@Nullable Function0<Unit> doOnDismiss);

	void showNotice(@NotNull PromotionsResult value);

	void setWinnerDialogItem(@NotNull WinnerDialogItem value);

	void showMessage(@NotNull String msg);

	void dismissDialog();

	/**
	 * Has the same signature as ViewerCallbacks.requestProductList, so a class implementing both
	 * interfaces satisfies both with one method.
	 */
	void requestProductList(@NotNull RequestParamsType requestParamsType);

	void setOnRegisterListener(@NotNull Function0<Unit> doOnRegister2);

	void setLiveVisible(boolean isVisible);

	/**
	 * Only productKey may be null; the helper default null-checks value and requestParams and then
	 * does nothing.
	 */
	void requestPlayerInfo(@NotNull LiveExtras value, @NotNull RequestParams requestParams, boolean isEntering2, @Nullable Long productKey);

	void onResume();

	void showCoupon(@NotNull LiveInfo value, boolean isValid);

	void setPlaying(boolean value);

	void setChatVisible(boolean isVisible);

	void setRefreshing(boolean value);

	// Default implementations of the contract's methods.
	final class ViewerContractKt {

		/**
		 * The helpers form two groups. The on...Changed ones, onReset and onPositionChanged
		 * forward to ViewerListener.ViewerListenerDefaults, so changing those defaults changes
		 * these too. The rest do nothing beyond their Intrinsics.checkNotNullParameter calls.
		 */
		public static void onBannerChanged(@NotNull ViewerContract viewerContract, @NotNull UserResult value) {
			// Checks value before forwarding, so a null argument fails here rather than inside the
			// shared default.
			Intrinsics.checkNotNullParameter(value, "value");
			ViewerListener.ViewerListenerDefaults.onBannerChanged(viewerContract, value);
		}

		public static void onLiveInfoChanged(@NotNull ViewerContract viewerContract, @NotNull ViewerConfig value) {
			Intrinsics.checkNotNullParameter(value, "value");
			ViewerListener.ViewerListenerDefaults.onLiveInfoChanged(viewerContract, value);
		}

		/**
		 * The body is empty, so relying on this default leaves any dialog shown by the
		 * implementation open.
		 */
		public static void dismissDialog(@NotNull ViewerContract viewerContract) {
		}

		public static void setWinnerDialogItem(@NotNull ViewerContract viewerContract, @NotNull WinnerDialogItem value) {
			Intrinsics.checkNotNullParameter(value, "value");
		}

		public static void showMessage(@NotNull ViewerContract viewerContract, @NotNull String msg) {
			Intrinsics.checkNotNullParameter(msg, "value");
		}

		/**
		 * The listener is neither checked nor stored, so a dismiss callback set through this
		 * default never runs.
		 */
		public static void setOnDismissListener(@NotNull ViewerContract viewerContract, @Nullable Function0<Unit> doOnDismiss) {
		}

		/**
		 * Primitive parameters can't be null, so forwarding helpers like this one skip the null
		 * check.
		 */
		public static void onControlsVisibleChanged(@NotNull ViewerContract viewerContract, boolean isVisible) {
			ViewerListener.ViewerListenerDefaults.onControlsVisibleChanged(viewerContract, isVisible);
		}

		public static void setChatVisible(@NotNull ViewerContract viewerContract, boolean isVisible) {
		}

		public static void onLiveChanged(@NotNull ViewerContract viewerContract, boolean value) {
			ViewerListener.ViewerListenerDefaults.onLiveChanged(viewerContract, value);
		}

		public static void onChatVisibleChanged(@NotNull ViewerContract viewerContract, boolean isVisible) {
			ViewerListener.ViewerListenerDefaults.onChatVisibleChanged(viewerContract, isVisible);
		}

		public static void onHiddenChanged(@NotNull ViewerContract viewerContract, boolean isHidden) {
			ViewerListener.ViewerListenerDefaults.onHiddenChanged(viewerContract, isHidden);
		}

		public static void setPlaying(@NotNull ViewerContract viewerContract, boolean value) {
		}

		public static void setRefreshing(@NotNull ViewerContract viewerContract, boolean value) {
		}

		public static void onLoadingChanged(@NotNull ViewerContract viewerContract, boolean value) {
			ViewerListener.ViewerListenerDefaults.onLoadingChanged(viewerContract, value);
		}

		public static void onReconnectingChanged(@NotNull ViewerContract viewerContract, boolean isReconnecting) {
			ViewerListener.ViewerListenerDefaults.onReconnectingChanged(viewerContract, isReconnecting);
		}

		public static void onReadyChanged(@NotNull ViewerContract viewerContract, boolean isReady) {
			ViewerListener.ViewerListenerDefaults.onReadyChanged(viewerContract, isReady);
		}

		public static void onFullscreenChanged(@NotNull ViewerContract viewerContract, boolean isFullscreen) {
			ViewerListener.ViewerListenerDefaults.onFullscreenChanged(viewerContract, isFullscreen);
		}

		public static void onSeekingChanged(@NotNull ViewerContract viewerContract, boolean isSeeking) {
			ViewerListener.ViewerListenerDefaults.onSeekingChanged(viewerContract, isSeeking);
		}

		public static void onPausedChanged(@NotNull ViewerContract viewerContract, boolean isPaused) {
			ViewerListener.ViewerListenerDefaults.onPausedChanged(viewerContract, isPaused);
		}

		public static void onEndedChanged(@NotNull ViewerContract viewerContract, boolean isEnd) {
			ViewerListener.ViewerListenerDefaults.onEndedChanged(viewerContract, isEnd);
		}

		public static void setLiveVisible(@NotNull ViewerContract viewerContract, boolean isVisible) {
		}

		public static void onSoundChanged(@NotNull ViewerContract viewerContract, boolean isSound) {
			ViewerListener.ViewerListenerDefaults.onSoundChanged(viewerContract, isSound);
		}

		/**
		 * isEntering2 is primitive and productKey is nullable, so only the two object parameters
		 * are checked; this default sends no request.
		 */
		public static void requestPlayerInfo(@NotNull ViewerContract viewerContract, @NotNull LiveExtras value, @NotNull RequestParams requestParams, boolean isEntering2, @Nullable Long productKey) {
			Intrinsics.checkNotNullParameter(value, "value");
			Intrinsics.checkNotNullParameter(requestParams, "requestParams");
		}

		public static void showCoupon(@NotNull ViewerContract viewerContract, @NotNull LiveInfo value, boolean isValid) {
			Intrinsics.checkNotNullParameter(value, "value");
		}

		public static void onResume(@NotNull ViewerContract viewerContract) {
		}

		/**
		 * Unlike the nullable listener in setOnDismissListener, this callback must be non-null,
		 * yet it is discarded after the check.
		 */
		public static void setOnLoungeRegistered(@NotNull ViewerContract viewerContract, @NotNull Function0<Unit> doOnLoungeRegistered) {
			Intrinsics.checkNotNullParameter(doOnLoungeRegistered, "doOnLoungeRegistered");
		}

		public static void onPositionChanged(@NotNull ViewerContract viewerContract, long value) {
			ViewerListener.ViewerListenerDefaults.onPositionChanged(viewerContract, value);
		}

		/**
		 * Takes no value, so it forwards straight to the shared reset default.
		 */
		public static void onReset(@NotNull ViewerContract viewerContract) {
			ViewerListener.ViewerListenerDefaults.onReset(viewerContract);
		}

		public static void showNotice(@NotNull ViewerContract viewerContract, @NotNull PromotionsResult value) {
			Intrinsics.checkNotNullParameter(value, "value");
		}

		/**
		 * Only validates the type; implementations that need products must override
		 * requestProductList.
		 */
		public static void requestProductList(@NotNull ViewerContract viewerContract, @NotNull RequestParamsType requestParamsType) {
			Intrinsics.checkNotNullParameter(requestParamsType, "requestParamsType");
		}
	}
}
