/*
 * Exposes a broadcast's lounge to the lounge banner and dialog by handing itself to a
 * LoungeViewModelHelper, which holds the lounge state and performs the lounge actions. The
 * constructor reads the helper's join-enabled, lounge-result and lounge-name LiveData once, and
 * the LoungeBannerHost and LoungeCommerceSource getters return them. Dialog buttons, banner
 * clicks, visibility changes and live-info changes are forwarded to the helper. Lounges are
 * fetched through the inherited data source by broadcast id, and the SolreRaState passed in is
 * returned both as the commerce state and as the viewer state.
 */
package app.replay;

import androidx.lifecycle.LiveData;

import app.lounge.LoungeBannerHost;
import app.lounge.LoungeCommerceSource;
import app.lounge.LoungeViewModelHelper;
import app.viewer.state.ViewerState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import live.state.LiveInfo;

import solrera.SolreRaState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import calredex.jalvovan.JalvoVanStatus;
import calredex.viewer.model.CalreDexLoungeResult;

public final class BroadcastLoungeViewModel extends replay.ReplayViewModel implements LoungeCommerceSource, LoungeBannerHost {

  /**
   * Created in the constructor with this view model as its host; every lounge action below
   * delegates to it.
   */
  private final LoungeViewModelHelper repository;

  @NotNull
  @Override
  public LiveData<Boolean> isBannerVisible() {
    // Banner visibility follows the helper's join-enabled LiveData, so the banner shows exactly
    // when joining is enabled.
    return loungeEnabled;
  }

  @NotNull
  private final LiveData<CalreDexLoungeResult> lounge;
  private final LiveData<Boolean> loungeEnabled;
  private final LiveData<String> loungeName;

  @NotNull
  @Override
  public SolreRaState getSolreRaState() {
    return dataStore;
  }

  @NotNull
  public final LiveData<String> getLoungeName() {
    return loungeName;
  }

  public final void refreshLounge() {
    // The dialog's Cancel button reaches this method through onClickLoungeDialogCancelButton.
    repository.cancelLounge();
  }

  public final void stopLounge() {
    repository.navigateHome();
  }

  public final void clearLounge() {
    repository.joinLounge();
  }

  // The lounge dialog's buttons (LoungeCancel/LookAround/RegisterForwarder): cancel, look around (home), register (join).
  public final void onClickLoungeDialogCancelButton() {
    refreshLounge();
  }

  public final void onClickLoungeDialogLookAroundButton() {
    stopLounge();
  }

  public final void onClickLoungeDialogRegisterButton() {
    clearLounge();
  }

  @Override
  public long getLoungeId() {
    return getLoungeIdValue();
  }

  @NotNull
  @Override
  public String getLoungeTitle() {
    // Returns the path template held in loungePath, with its {broadcastId} placeholder still
    // unfilled.
    return loungePath;
  }

  private final String loungePath;

  @NotNull
  private final SolreRaState dataStore;

  @NotNull
  private final androidx.lifecycle.LifecycleOwner owner;

  public BroadcastLoungeViewModel(@NotNull SolreRaState dataStore) {
    super();
    Intrinsics.checkNotNullParameter(dataStore, "dataStore");

    this.dataStore = dataStore;
    this.repository = new LoungeViewModelHelper(this);
    loungeEnabled = repository.getJoinEnabled();
    lounge = repository.getLoungeResult();
    loungeName = repository.getLoungeName();
    // observeState runs after the helper's LiveData have been read, but before owner and
    // loungePath are assigned.
    observeState();
    owner = this;
    loungePath = "v1/broadcast/{broadcastId}/lounge";
  }

  @NotNull
  @Override
  public LiveData<CalreDexLoungeResult> getBannerLounge() {
    return lounge;
  }

  @Nullable
  @Override
  public LiveData<Boolean> getJalvoVanEnabled() {
    // Not overridden here, so the interface's default body supplies this value, which may be null.
    return LoungeCommerceSource.DefaultImpls.getJalvoVanEnabled(this);
  }

  @Nullable
  @Override
  public LiveData<JalvoVanStatus> getJalvoVanStatus() {
    return LoungeCommerceSource.DefaultImpls.getJalvoVanStatus(this);
  }

  @Nullable
  @Override
  public Object requestLounge(long broadcastId, @NotNull Continuation<? super CalreDexLoungeResult> continuation) {
    // Kotlin suspend-style call: the lounge result arrives either as the direct return value or
    // later through the continuation.
    return getDataSource().getLounge(broadcastId, continuation);
  }

  @Override
  @NotNull
  public String getLoungeUrl() {
    return getViewerModel().getLoungeLink();
  }

  @Override
  public void onBannerClick(@NotNull String loungeName) {
    Intrinsics.checkNotNullParameter(loungeName, "loungeName");
    // Stores the clicked banner's name in the helper, which backs the LiveData returned by
    // getLoungeName.
    repository.setLoungeName(loungeName);
  }

  @Override
  public void onVisibilityChanged(boolean isVisibleToUser) {
    super.onVisibilityChanged(isVisibleToUser);
    // The superclass handles visibility first, then the helper is told.
    repository.onVisibilityChanged(isVisibleToUser);
  }

  @Override
  public void onLiveInfoChanged(@NotNull LiveInfo liveInfo) {
    Intrinsics.checkNotNullParameter(liveInfo, "value");
    repository.onToggleChanged(liveInfo);
  }

  @NotNull
  @Override
  public androidx.lifecycle.LifecycleOwner getOwner() {
    return owner;
  }

  @Override
  public SolreRaState getViewerState() {
    // Returns the same dataStore as getSolreRaState, so both views read one store.
    return getSolreRaState();
  }

}
