/*
 * A base Android ViewModel for a viewer page, with subclasses supplying the ViewerState that holds
 * the shared player and page state. Getters return LiveData taken from that state. Action methods
 * push values into private channels that the UI observes through read-only LiveData. attachViewer
 * registers the view model as a listener on the state, and onCleared removes the state's listeners
 * and disposes the Rx work. When the page stops loading, onLoadingChanged(false) drops pending Rx
 * subscriptions and coroutines but leaves both containers usable for the next time the page is
 * selected.
 */
package app.viewer.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager;

import app.live.api.OverlayPipInfoHolder;
import app.braderia.ModalWebViewRequestInfo;
import app.pager.PagerFlags;
import app.player.LatencyMode;
import app.player.Player.PlayerState;
import app.calredex.viewer.Event;
import app.calredex.viewer.LoginGuard;
import app.calredex.viewer.ViewerKind;
import app.ui.util.ResourceUtil;
import app.viewer.state.ViewerListener.ViewerListenerDefaults;

import go.AppResources;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobKt;

import livedata.AppChecker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLogger;

import kotlin.jvm.functions.Function0;

import androidx.annotation.CallSuper;

import calredex.viewer.model.UserResult;
import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerErrorType;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import config.ViewerConfig;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each state-backed getter calls getViewerState() on every use rather than caching it, so every
 * value read comes from whatever instance the subclass returns at that moment.
 */
public abstract class CalreDexViewerBaseViewModel extends ViewModel implements ViewerListener {
  @NotNull public static final Companion Companion = new Companion(null);
  /**
   * Used as the log tag and as the prefix of the message setError writes while the pager is
   * dragging.
   */
  private static final String TAG = CalreDexViewerBaseViewModel.class.getSimpleName();
  @NotNull public static final String PAGE_NOT_SELECTED_MESSAGE = "PAGE_NOT_SELECTED";

  /**
   * LazyKt.lazy builds the CompositeDisposable on the first getDisposables() call, at most once
   * per view model. Both onCleared and onLoadingChanged(false) go through getDisposables(), so
   * they create an empty container if none existed yet.
   */
  @NotNull
  private final Lazy disposables = LazyKt.lazy(DisposablesFactory.INSTANCE);

  @NotNull
  protected abstract ViewerState getViewerState();

  @NotNull
  public final LiveData<ViewerConfig> getProductLive() {
    return getViewerState().getLiveInfo();
  }

  @Nullable
  public final ViewerConfig getViewerConfig() {
    return getProductLive().getValue();
  }

  @NotNull
  public final CompositeDisposable getDisposables() {
    return (CompositeDisposable) disposables.getValue();
  }

  /**
   * Each private AppChecker below is written only through this class's methods. Its paired
   * LiveData field holds the same object, typed read-only for observers.
   */
  @NotNull
  private final AppChecker<ModalWebViewRequestInfo> pageInfoData = new AppChecker<>();
  @NotNull
  private final LiveData<ModalWebViewRequestInfo> pageInfo = pageInfoData;

  @NotNull
  private final AppChecker<CalreDexSnackBarInfo> progressStateData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexSnackBarInfo> progressState = progressStateData;

  @NotNull
  private final AppChecker<CalreDexViewerWebViewRequestInfo> popupData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexViewerWebViewRequestInfo> popup = popupData;

  @NotNull
  private final AppChecker<String> loginMessageData = new AppChecker<>();
  @NotNull
  private final LiveData<String> loginMessage = loginMessageData;

  @NotNull
  private final AppChecker<CalreDexViewerRequestInfo> requestInfoData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexViewerRequestInfo> requestInfo = requestInfoData;

  @NotNull
  public final LiveData<LatencyMode> getStreamInfo() {
    return getViewerState().getQuality();
  }

  @NotNull
  public LiveData<Boolean> getControlsVisibleLive() {
    return getViewerState().getControlsVisible();
  }

  @NotNull
  public final LiveData<PlayerState> getPlaybackStatusLive() {
    return getViewerState().getPlayState();
  }

  /**
   * Falls back to IDLE while the play-state LiveData has no value yet, so callers never see null.
   */
  @NotNull
  public final PlayerState getPlaybackStatus() {
    PlayerState it = getPlaybackStatusLive().getValue();
    return it == null ? PlayerState.IDLE : it;
  }

  @NotNull
  private final AppChecker<CalreDexViewerErrorType> errorData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexViewerErrorType> error = errorData;

  @NotNull
  public final LiveData<CalreDexViewerErrorType> getErrorLive() {
    return error;
  }

  @NotNull
  private final AppChecker<CalreDexViewerRequestInfo> productRequestData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexViewerRequestInfo> productRequest = productRequestData;

  @NotNull
  public final LiveData<CalreDexViewerRequestInfo> getProductRequest() {
    return productRequest;
  }

  @NotNull
  public final LiveData<String> getLoginMessage() {
    return loginMessage;
  }

  @NotNull
  public final LiveData<Boolean> getLoadingState() {
    return getViewerState().getLive();
  }

  @NotNull
  private final AppChecker<Unit> reloadSignalData = new AppChecker<>();
  @NotNull
  private final LiveData<Unit> reloadSignal = reloadSignalData;

  @NotNull
  public final LiveData<Unit> getReloadSignal() {
    return reloadSignal;
  }

  @NotNull
  public final LiveData<ModalWebViewRequestInfo> getPageInfo() {
    return pageInfo;
  }

  @NotNull
  public final LiveData<CalreDexViewerRequestInfo> getRequestInfo() {
    return requestInfo;
  }

  @NotNull
  public final LiveData<CalreDexSnackBarInfo> getProgressState() {
    return progressState;
  }

  @NotNull
  private final AppChecker<CalreDexViewerWebViewRequestInfo> noticeData = new AppChecker<>();
  @NotNull
  private final LiveData<CalreDexViewerWebViewRequestInfo> notice = noticeData;

  @NotNull
  public final LiveData<CalreDexViewerWebViewRequestInfo> getNotice() {
    return notice;
  }

  @NotNull
  public final LiveData<CalreDexViewerWebViewRequestInfo> getPopup() {
    return popup;
  }

  @NotNull
  private final AppChecker<Unit> replaySignalData = new AppChecker<>();
  @NotNull
  private final LiveData<Unit> replaySignal = replaySignalData;

  @NotNull
  public final LiveData<Unit> getReplaySignal() {
    return replaySignal;
  }

  @NotNull
  public final LiveData<UserResult> getPlayerState2() {
    return getViewerState().getBanner();
  }

  @NotNull
  public final LiveData<Boolean> getVisibleLive() {
    return getViewerState().getHidden();
  }

  @NotNull
  public final LiveData<Boolean> getNotificationsOn() {
    return getViewerState().getReady();
  }

  @NotNull
  public final LiveData<Boolean> getWarningOn() {
    return getViewerState().getRefreshing();
  }

  @NotNull
  public final LiveData<Boolean> getFollowState() {
    return getViewerState().getClosed();
  }

  @NotNull
  public final LiveData<Boolean> getChatEnabledLive() {
    return getViewerState().getEnded();
  }

  @NotNull
  public final LiveData<Boolean> getCommentEnabledLive() {
    return getViewerState().getSound();
  }

  @NotNull
  public final LiveData<Boolean> getPromotionVisible() {
    return getViewerState().getPaused();
  }

  @NotNull
  public final LiveData<Boolean> getQuizEnabled() {
    return getViewerState().getLoading();
  }

  @NotNull
  public final LiveData<Boolean> getLikeLive() {
    return getViewerState().getError();
  }

  @NotNull
  public final LiveData<Boolean> getOnAirLive() {
    return getViewerState().getReconnecting();
  }

  @NotNull
  public final LiveData<Boolean> getRetryLive() {
    return getViewerState().getFullscreen();
  }

  @NotNull
  public final LiveData<Boolean> getLoginRequired() {
    return getViewerState().getSeeking();
  }

  @NotNull
  public final CalreDexViewerRequestInfo getCurrentRequestInfo() {
    return getViewerState().getRequestInfo();
  }

  /**
   * areEqual against false makes this true only for an explicit false in the seeking value; a null
   * value gives false.
   */
  public final boolean isInactive() {
    return Intrinsics.areEqual(getLoginRequired().getValue(), false);
  }

  /**
   * Reads the state's live flag through getLoadingState(), and a null value counts as false.
   */
  public final boolean isFullScreen() {
    Boolean it = getLoadingState().getValue();
    return it == null ? false : it;
  }

  /**
   * This has the same result as isFullScreen() in every case.
   */
  public final boolean getShouldDownTo720p() {
    return isFullScreen();
  }

  public final boolean isQuizEnabled() {
    return Intrinsics.areEqual(getQuizEnabled().getValue(), true);
  }

  public final boolean isLikeEnabled() {
    return Intrinsics.areEqual(getLikeLive().getValue(), true);
  }

  /**
   * True when the current play state appears in the player manager's reusable-state list. A null
   * state matches only if that list holds null.
   */
  public final boolean isPlayerReady() {
    return CollectionsKt.contains(CalreDexPrismPlayerManager.Companion.getReusableStates(), getPlaybackStatusLive().getValue());
  }

  public final boolean isCouponEnabled() {
    return Intrinsics.areEqual(getViewerState().getChatVisible().getValue(), true);
  }

  /**
   * Reads the same fullscreen value that getRetryLive() exposes.
   */
  public final boolean isRetrying() {
    return Intrinsics.areEqual(getViewerState().getFullscreen().getValue(), true);
  }

  public final boolean isMuted() {
    return Intrinsics.areEqual(getWarningOn().getValue(), true);
  }

  public final boolean isOnAir() {
    return Intrinsics.areEqual(getOnAirLive().getValue(), true);
  }

  public final boolean isFinished() {
    return getPlaybackStatusLive().getValue() == PlayerState.FINISHED;
  }

  public final boolean isFollowing() {
    return Intrinsics.areEqual(getFollowState().getValue(), true);
  }

  public final boolean isVisibleNow() {
    return Intrinsics.areEqual(getVisibleLive().getValue(), true);
  }

  public final boolean isActiveNow() {
    Boolean it = getNotificationsOn().getValue();
    return it == null ? false : it;
  }

  public final boolean isBroadcastOn() {
    return getViewerState().isStarted();
  }

  /**
   * True if either the ended or the seeking value is exactly true; null in either counts as false.
   */
  public final boolean isLoginNeeded() {
    return Intrinsics.areEqual(getViewerState().getEnded().getValue(), true) || Intrinsics.areEqual(getViewerState().getSeeking().getValue(), true);
  }

  /**
   * Only setProductRequest calls this, and only when a login is needed.
   */
  private final void setRequestInfo(final CalreDexViewerRequestInfo value) {
    requestInfoData.setValue(value);
  }

  /**
   * A new Event object wraps Unit on every call, so each request reaches observers as a distinct
   * value.
   */
  public final void requestNavigation() {
    navigationData.setValue(new Event<>(Unit.INSTANCE));
  }

  /**
   * requestInfo is written before productRequest, and only when isLoginNeeded() holds. For
   * example, with ended true and seeking false both channels get the value. With both false or
   * null, only productRequest changes.
   */
  public final void setProductRequest(@NotNull CalreDexViewerRequestInfo value) {
    if (isLoginNeeded()) {
      setRequestInfo(value);
    }
    productRequestData.setValue(value);
  }

  /**
   * Until this runs, the state does not call this view model's listener methods. onCleared undoes
   * the registration by clearing the state's listeners.
   */
  public final void attachViewer() {
    getViewerState().addListener(this);
  }

  /**
   * The reload, replay and refresh signals all carry Unit.INSTANCE, so the act of setting is the
   * message and the value itself holds no data.
   */
  public final void requestReload() {
    reloadSignalData.setValue(Unit.INSTANCE);
  }

  public final void requestReplay() {
    replaySignalData.setValue(Unit.INSTANCE);
  }

  @NotNull
  private final AppChecker<Unit> refreshSignalData = new AppChecker<>();
  @NotNull
  private final LiveData<Unit> refreshSignal = refreshSignalData;

  public final void requestRefresh() {
    refreshSignalData.setValue(Unit.INSTANCE);
  }

  @NotNull
  public final LiveData<Unit> getRefreshSignal() {
    return refreshSignal;
  }

  @NotNull
  private final AppChecker<Event<Unit>> navigationData = new AppChecker<>();
  @NotNull
  private final LiveData<Event<Unit>> navigation = navigationData;

  @NotNull
  public final LiveData<Event<Unit>> getNavigation() {
    return navigation;
  }

  @CallSuper
  @Override
  protected void onCleared() {
    getDisposables().dispose();
    getViewerState().clearListeners();
    super.onCleared();
  }

  /**
   * Subclasses that override this must call super, since that call is what publishes the error to
   * getErrorLive().
   */
  @CallSuper
  public void setError(@NotNull CalreDexViewerErrorType value) {
    // The log is written only while the pager reports a drag in progress, and it records the error
    // with the current content id and type. The error is published to errorData whether or not
    // this branch runs.
    if (PagerFlags.isDragging()) {
      AppLogger appLogger = AppLogger.INSTANCE;
      String tag = TAG;
      long viewerId = getCurrentRequestInfo().getContentId();
      ViewerKind viewerType = getCurrentRequestInfo().getType2();
      appLogger.log(tag, (tag + " > updateShowErrorDialog() > 스와이프중에 뷰어 이탈 발생") + " > error:" + value + " > viewerId:" + viewerId + " > type:" + viewerType);
    }

    errorData.setValue(value);
  }

  // Drops the work of a page that is no longer selected.
  @Override
  @CallSuper
  public void onLoadingChanged(boolean loading) {
    // Only a false argument does anything, and true is ignored. clear() rather than dispose()
    // keeps the container usable for subscriptions added when the page becomes active again.
    if (!loading) {
      getDisposables().clear();
      // Cancelling the children of viewModelScope's job ends every coroutine started in that scope,
      // not just one task, and leaves the scope usable when the page is selected again. The public
      // PAGE_NOT_SELECTED_MESSAGE is the cause's message, so handlers can tell this cancellation
      // apart from a failure.
      JobKt.cancelChildren(ViewModelKt.getViewModelScope(this).getCoroutineContext(), new CancellationException(PAGE_NOT_SELECTED_MESSAGE));
      // Also resets the shared OverlayPipInfoHolder singleton, not just this view model's state.
      OverlayPipInfoHolder.INSTANCE.clear();
    }
  }

  /**
   * This and every following listener override only forward to ViewerListenerDefaults with this
   * view model. A subclass that overrides one of them replaces that forwarding unless it calls
   * super.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    ViewerListenerDefaults.onHiddenChanged(this, hidden);
  }

  @Override
  public void onLiveInfoChanged(@NotNull ViewerConfig config) {
    ViewerListenerDefaults.onLiveInfoChanged(this, config);
  }

  @Override
  public void onBannerChanged(@NotNull UserResult banner) {
    ViewerListenerDefaults.onBannerChanged(this, banner);
  }

  @Override
  public void onPositionChanged(long millis) {
    ViewerListenerDefaults.onPositionChanged(this, millis);
  }

  @Override
  public void onSeekingChanged(boolean seeking) {
    ViewerListenerDefaults.onSeekingChanged(this, seeking);
  }

  @Override
  public void onPausedChanged(boolean paused) {
    ViewerListenerDefaults.onPausedChanged(this, paused);
  }

  @Override
  public void onEndedChanged(boolean ended) {
    ViewerListenerDefaults.onEndedChanged(this, ended);
  }

  @Override
  public void onReadyChanged(boolean ready) {
    ViewerListenerDefaults.onReadyChanged(this, ready);
  }

  @Override
  public void onLiveChanged(boolean live) {
    ViewerListenerDefaults.onLiveChanged(this, live);
  }

  @Override
  public void onControlsVisibleChanged(boolean visible) {
    ViewerListenerDefaults.onControlsVisibleChanged(this, visible);
  }

  @Override
  public void onChatVisibleChanged(boolean visible) {
    ViewerListenerDefaults.onChatVisibleChanged(this, visible);
  }

  @Override
  public void onSoundChanged(boolean sound) {
    ViewerListenerDefaults.onSoundChanged(this, sound);
  }

  @Override
  public void onReconnectingChanged(boolean active) {
    ViewerListenerDefaults.onReconnectingChanged(this, active);
  }

  @Override
  public void onFullscreenChanged(boolean focused) {
    ViewerListenerDefaults.onFullscreenChanged(this, focused);
  }

  /**
   * Forwards to ViewerListenerDefaults.onReset.
   */
  @Override
  public void onReset4() {
    ViewerListenerDefaults.onReset(this);
  }

  /**
   * Observers read this value through getNotice().
   */
  public final void openLink(@NotNull CalreDexViewerWebViewRequestInfo value) {
    noticeData.setValue(value);
  }

  /**
   * Observers read this value through getPageInfo().
   */
  public final void showExpandedView(@NotNull ModalWebViewRequestInfo value) {
    pageInfoData.setValue(value);
  }

  /**
   * Observers read this value through getPopup().
   */
  public final void showWebView(@NotNull CalreDexViewerWebViewRequestInfo value) {
    popupData.setValue(value);
  }

  /**
   * The string goes to the loginMessage channel, read through getLoginMessage(). The login actions
   * below use this path to publish their messages.
   */
  public final void openUrl(@NotNull String value) {
    loginMessageData.setValue(value);
  }

  /**
   * Observers read this value through getProgressState().
   */
  public final void showAlert(@NotNull CalreDexSnackBarInfo value) {
    progressStateData.setValue(value);
  }

  public final boolean isLoggedIn() {
    // The SDK configuration chooses between the external and internal guard, and the guard's
    // result is returned unchanged. Each guard gets an action that, if invoked, publishes a
    // message through openUrl: the SDK's login dialog text for external viewers, or a string
    // resource otherwise.
    return CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() ? LoginGuard.INSTANCE.checkExternalLogin(new ExternalLoginAction()) : LoginGuard.INSTANCE.checkInternalLogin(new LoginDialogAction());
  }

  // Runs the login check whenever the product detail needs a login; the check's result is not used.
  public final boolean requireLoginForDetail() {
    // A true return only means the setting is on, not that the user is logged out; false is
    // returned without any check.
    if (CalreDexViewerSdkUiConfigsManager.INSTANCE.isExternalProductDetailNeedToLogin()) {
      isLoggedIn();
      return true;
    }
    return false;
  }

  /**
   * An inner (non-static) class, so invokeAction can reach the enclosing view model's openUrl.
   * invoke returns Unit to satisfy Function0.
   */
  class ExternalLoginAction extends Lambda<Unit> implements Function0<Unit> {
    ExternalLoginAction() {
        super(0);
    }

    public final void invokeAction() {
      openUrl(CalreDexViewerSdkConfigsManager.INSTANCE.getLoginDialogText());
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
  }

  /**
   * Like ExternalLoginAction, but it publishes the app's login_required_message string, resolved
   * through ResourceUtil at invocation time.
   */
  class LoginDialogAction extends Lambda<Unit> implements Function0<Unit> {
      LoginDialogAction() {
          super(0);
      }

      public final void invokeAction() {
          CalreDexViewerBaseViewModel.this.openUrl(ResourceUtil.getString(AppResources.Strings.login_required_message));
      }

      @Override
      public Unit invoke() {
          invokeAction();
          return Unit.INSTANCE;
      }
  }

  /**
   * A shared stateless instance passed to LazyKt.lazy. Each invoke returns a new
   * CompositeDisposable, but lazy calls it only once per view model.
   */
  static final class DisposablesFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
    public static final DisposablesFactory INSTANCE = new DisposablesFactory();
    DisposablesFactory() {
      super(0);
    }

    @Override
    @NotNull
    public final CompositeDisposable invoke() {
      return new CompositeDisposable();
    }
  }

  /**
   * Has no members. The public constructor taking a DefaultConstructorMarker only delegates to the
   * private one, and the single instance lives in the static Companion field.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
