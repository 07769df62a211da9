/*
 * Describes a lounge screen's state for viewers: its id, title and URL, the lifecycle to observe
 * on, LiveData flags and status streams, a suspending lounge request, and three calls that show a
 * web view, an expanded view or a URL. The four LiveData getters marked Nullable may return null,
 * as the defaults in LoungeSaleSource, LoungeStateSource and LoungeCommerceSource do, while the
 * NotNull ones must always supply a LiveData.
 */
package app.lounge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import calredex.jalvovan.JalvoVanStatus;

import calredex.viewer.model.CalreDexLoungeResult;
import calredex.viewer.model.CalreDexSessionStatus;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import app.braderia.ModalWebViewRequestInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface LoungeViewModel {

    long getLoungeId();

    @NotNull String getLoungeTitle();

    @NotNull String getLoungeUrl();

    @NotNull LifecycleOwner getLoungeLifecycle();

    @Nullable LiveData<Boolean> isLoungeVisible();

    @Nullable LiveData<Boolean> getAlarmOn();

    @NotNull LiveData<Boolean> getWarningOn();

    @NotNull LiveData<Boolean> getNotificationsOn();

    @NotNull LiveData<Boolean> getPromotionVisible();

    @Nullable LiveData<CalreDexSessionStatus> getAlarmInfo();

    @Nullable LiveData<JalvoVanStatus> getLoungeEvents();

    // Suspending call: the lounge result is delivered through the continuation.
    @Nullable Object requestLounge(long id, @NotNull Continuation<? super CalreDexLoungeResult> continuation);

    void showWebView(@NotNull CalreDexViewerWebViewRequestInfo info);

    void openUrl(@NotNull String url);

    void showExpandedView(@NotNull ModalWebViewRequestInfo info);

}
