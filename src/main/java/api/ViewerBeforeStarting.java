/*
 * Runs the requests needed before a live viewer starts and reports them through a
 * ResponseCallback. open() picks the path: offline it only calls onStart; on the first online open
 * in the process it requests the configuration, which on success leads to the user request; later
 * opens request users directly. Each online open also resolves the sl_ctx link-track context from
 * the request info, saved prefs and web cookies. For the external viewer, pendingLoad lets a
 * failing request be retried once before its fallback runs, and every subscription goes into the
 * shared CompositeDisposable.
 */
package api;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager;

import config.AnalyticsEventListener;
import config.ViewerConfig;

import api.ApiError;

import app.calredex.viewer.SingleEvent;

import app.extensions.RxSchedulersKt;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.AppLogger;

import app.network.interceptor.ErrorMapper;

import calredex.viewer.model.CalreDexViewerExternalLinkTrackResult;

import network.NetworkMonitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Single;

import app.viewer.prefs.CalreDexViewerPrefs;

import repository.BeforeStartingRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ViewerBeforeStarting implements Releasable {

    @NotNull public static final Companion companion = new Companion();
    /**
     * Static, so shared by every instance in the process; open() clears it after the first online
     * open, and Companion exposes it for reading and resetting.
     */
    private static boolean firstRun = true;
    @NotNull private final CalreDexViewerRequestInfo viewerRequestInfo;
    /**
     * Every subscription made in this class is added to this container, which is passed in by the
     * caller.
     */
    @NotNull private final CompositeDisposable disposable;
    @NotNull private final BeforeStartingRepository beforeStartingRepository;
    @NotNull private final ResponseCallback beforeStartingCallback;
    /**
     * Prefix for every log line; subclasses pass their own name.
     */
    @NotNull private final String logTag;
    /**
     * Non-null only while a one-time retry has been claimed for the external viewer;
     * runOnceIfExternal sets it and clearPendingLoad resets it, so a second failure while it is
     * set goes to the fallback.
     */
    @Nullable private SingleEvent<Unit> pendingLoad;

    public ViewerBeforeStarting(
        @NotNull CalreDexViewerRequestInfo viewerRequestInfo,
        @NotNull CompositeDisposable disposable,
        @NotNull BeforeStartingRepository beforeStartingRepository,
        @NotNull ResponseCallback beforeStartingCallback,
        @NotNull String logTag) {
        this.viewerRequestInfo = viewerRequestInfo;
        this.disposable = disposable;
        this.beforeStartingRepository = beforeStartingRepository;
        this.beforeStartingCallback = beforeStartingCallback;
        this.logTag = logTag;
    }

    /**
     * On success this leads to the user request; after a failure with no retry left, the fallback
     * requests users. Example for the external viewer: the first failure claims pendingLoad and
     * calls requestConfiguration again; a second failure finds pendingLoad set, so the fallback
     * clears it and requests users, leaving that request its own single retry.
     */
    private final void requestConfiguration() {
        Disposable disposable = RxSchedulersKt.subscribeIoObserveMainSingle(beforeStartingRepository.requestConfiguration())
            .subscribe(response -> {
                AppLogger.INSTANCE.debug(this.logTag, "API 응답(성공) : v5/configurations/init-config - " + this.logTag + " > requestConfiguration() : \n(1) 요청데이터 : 없음 \n(2) 응답데이터 : response=" + response);
                // For the external viewer with a non-empty response, the user request waits for
                // the token check to call back; in every other case it starts at once.
                if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() && !response.isEmpty()) {
                    ShoppingLiveViewerExternalTokenManager.INSTANCE.checkExternalCreateTokenStatusIfSolution(() -> {
                        requestUsers();
                        return Unit.INSTANCE;
                    });
                } else {
                    requestUsers();
                }
                // onStream does not wait for the user request, and clearing pendingLoad afterwards
                // resets a claim left by an earlier failed attempt.
                ViewerConfig config = updateDefaultCustomConfigIfNeeded(response);
                beforeStartingCallback.onStream(config);
                clearPendingLoad();
            }, error -> {
                ApiError apiError = ErrorMapper.INSTANCE.map(error);
                AppLogger.INSTANCE.error(this.logTag, "API 응답(실패) : v5/configurations/init-config - " + this.logTag + " > requestConfiguration() : \n1) 요청데이터 : 없음 \n(2) 응답에러 : errorCode=" + apiError.getErrorCode() + ", message=" + apiError.getMessage(), error);
                // The error is reported before the retry or fallback is chosen, so a retried
                // request that fails again reports onError2 a second time.
                beforeStartingCallback.onError2(error);
                Function0<Unit> retry = () -> {
                    requestConfiguration();
                    return Unit.INSTANCE;
                };
                Function0<Unit> fallback = () -> {
                    // Clearing before requestUsers gives the user request its own retry instead of
                    // finding the configuration's claim still set.
                    clearPendingLoad();
                    requestUsers();
                    return Unit.INSTANCE;
                };
                runOnceIfExternal(retry, fallback);
            });
        RxSchedulersKt.addTo(disposable, this.disposable);
    }

    /**
     * Logs the request, then fails with a timeout error if no response arrives within 1500 ms;
     * success and failure are only logged here, and loadSlCtx replaces any failure with an empty
     * result.
     */
    private final Single<CalreDexViewerExternalLinkTrackResult> requestExternalLinkTrack(String fm, String sn, String ea, String savedSlCtx) {
        AppLogger.INSTANCE.debug(this.logTag, "API 요청 : v1/configurations/external-link-track - " + this.logTag + " > requestExternalLinkTrack()");
        return beforeStartingRepository.requestExternalLinkTrack(fm, sn, ea, savedSlCtx)
            .timeout(1500L, TimeUnit.MILLISECONDS)
            .doOnSuccess(response -> {
                AppLogger.INSTANCE.debug(this.logTag, "API 응답(성공) : v1/configurations/external-link-track - " + this.logTag + " > requestExternalLinkTrack() : \n(1) 요청데이터 : fm=" + fm + ", sn=" + sn + ", ea=" + ea + ", savedSlCtx=" + savedSlCtx + " \n(2) 응답데이터 : response=" + response);
            })
            .doOnError(error -> {
                ApiError apiError = ErrorMapper.INSTANCE.map(error);
                AppLogger.INSTANCE.error(this.logTag, "API 응답(성공) : v1/configurations/external-link-track - " + this.logTag + " > requestExternalLinkTrack() : \n(1) 요청데이터 : fm=" + fm + ", sn=" + sn + ", ea=" + ea + ", savedSlCtx=" + savedSlCtx + " \n(2) 응답에러 : errorCode=" + apiError.getErrorCode() + ", message=" + apiError.getMessage(), error);
            });
    }

    /**
     * On success the result is stored under the request's live id, then onMeta and onFinish are
     * called in that order.
     */
    private final void requestUsers() {
        Disposable disposable = RxSchedulersKt.subscribeIoObserveMainSingle(beforeStartingRepository.requestUsers()).subscribe(it -> {
            AppLogger.INSTANCE.debug(logTag, "API 응답(성공) : v1/users - " + this.logTag + " > requestUsers() : \n(1) 요청데이터 : 없음 \n(2) 응답데이터 : response=" + it);
            // The request succeeded, so any retry claimed by an earlier failure is released.
            clearPendingLoad();
            CalreDexViewerSdkConfigsManager.INSTANCE.setUserResult(viewerRequestInfo.getLiveId(), it);
            ResponseCallback responseCallback = beforeStartingCallback;
            Intrinsics.checkNotNullExpressionValue(it, "response");
            responseCallback.onMeta(it);
            responseCallback.onFinish();
        }, error -> {
            ApiError apiError = ErrorMapper.INSTANCE.map(error);
            AppLogger.INSTANCE.error(this.logTag, "API 응답(실패) : v1/users - " + this.logTag + " > requestUsers() : \n(1) 요청데이터 : 없음 \n(2) 응답에러 : errorCode=" + apiError.getErrorCode() + ", message=" + apiError.getMessage(), error);
            Function0<Unit> retry = () -> {
                requestUsers();
                return Unit.INSTANCE;
            };
            Function0<Unit> fallback = () -> {
                // With no retry left, onFinish still ends the flow, but onMeta is not called.
                getBeforeStartingCallback().onFinish();
                return Unit.INSTANCE;
            };
            runOnceIfExternal(retry, fallback);
        });
        RxSchedulersKt.addTo(disposable, this.disposable);
    }

    /**
     * Only the external viewer uses pendingLoad; runOnceIfExternal sets it under the same
     * condition.
     */
    private final void clearPendingLoad() {
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            this.pendingLoad = null;
        }
    }

    // For the external viewer the retry runs once; otherwise, or when a retry is already pending, the fallback runs.
    private final void runOnceIfExternal(Function0<Unit> retryAction, Function0<Unit> fallbackAction) {
        // The retry is wrapped in a SingleEvent, kept in pendingLoad as the claim, and accepted
        // with Unit at once; ActionAdapter turns the no-argument retry into the one-argument form
        // the SingleEvent takes.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() && this.pendingLoad == null) {
            this.pendingLoad = new SingleEvent<>(new ActionAdapter(retryAction));
            SingleEvent<Unit> singleEvent = this.pendingLoad;
            if (singleEvent != null) {
                singleEvent.accept(Unit.INSTANCE);
                return;
            }
            return;
        }
        fallbackAction.invoke();
    }

    /**
     * The result is saved to prefs only when it holds an expiry or a context (the link track's context reaches the web
     * pages' cookie through it). The given result is emitted unchanged either way.
     */
    private final Single<CalreDexViewerExternalLinkTrackResult> saveSlCtxPreference(CalreDexViewerExternalLinkTrackResult externalLinkTrack) {
        // The check and the save happen when the Single is subscribed, not when this method is
        // called, since Single.create defers its block.
        Single<CalreDexViewerExternalLinkTrackResult> task = Single.create(emit -> {
            Intrinsics.checkNotNullParameter(emit, "emit");
            if (externalLinkTrack.isNotEmpty()) {
                AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > saveSlCtxPreference() ==> " + externalLinkTrack);
                CalreDexViewerPrefs.INSTANCE.saveExternalLinkTrack(externalLinkTrack);
            }
            emit.onSuccess(externalLinkTrack);
        });
        Intrinsics.checkNotNullExpressionValue(task, "create { emit ->\n       …(externalLinkTrack)\n    }");
        return task;
    }

    /**
     * The url is only used in the logs; fm, serial number and event attribute decide in loadSlCtx
     * whether a link-track request is made, and the outcome is only logged.
     */
    private final void loadSlCtxFromRequestInfo() {
        String url = this.viewerRequestInfo.getUrl();
        String fm = this.viewerRequestInfo.getFm();
        String sn = this.viewerRequestInfo.getSerialNumber();
        String ea = this.viewerRequestInfo.getEventAttribute();
        Disposable disposable = loadSlCtx(fm, sn, ea).subscribe(it -> {
            AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > loadSlCtx 성공 > it:" + it + " > fm:" + fm + ", sn:" + sn + ", ea:" + ea + " > url:" + url);
        }, error -> {
            AppLogger.INSTANCE.error(this.logTag, this.logTag + " > loadSlCtx 실패 > message:" + error.getMessage() + " > fm:" + fm + ", sn:" + sn + ", ea:" + ea + " > url:" + url, error);
        });
        RxSchedulersKt.addTo(disposable, this.disposable);
    }

    @NotNull
    protected final Single<CalreDexViewerExternalLinkTrackResult> loadSlCtx(@Nullable String fm, @Nullable String sn, @Nullable String ea) {
        Single<CalreDexViewerExternalLinkTrackResult> source;
        if (fm == null && sn == null && ea == null) {
            source = observeSavedSlCtx().flatMap(pair -> selectTaskDependingOnSlCtxFrom(pair));
        } else {
            source = observeSavedSlCtx().flatMap(result -> {
                Intrinsics.checkNotNullParameter(result, "result");
                // Only the saved context is used on this path; its source tag is ignored.
                return requestExternalLinkTrack(fm, sn, ea, result.getSecond());
            });
        }
        Single<CalreDexViewerExternalLinkTrackResult> saved = source.flatMap(externalLinkTrack -> saveSlCtxPreference(externalLinkTrack));
        Intrinsics.checkNotNullExpressionValue(saved, "if (fm == null && sn == …ap(::saveSlCtxPreference)");
        Single<CalreDexViewerExternalLinkTrackResult> result = RxSchedulersKt.subscribeIoObserveMainSingle(saved).onErrorResumeNext(error -> {
            Intrinsics.checkNotNullParameter(error, "error");
            AppLogger.INSTANCE.error(logTag, logTag + " > requestExternalLinkTrack onError, but continue.. > message : " + error.getMessage(), error);
            return observeInitData();
        });
        Intrinsics.checkNotNullExpressionValue(result, "if (fm == null && sn == …ocalSlCtx()\n            }");
        return result;
    }

    /**
     * From prefs: a stored track that is empty or still valid is emitted as it is, and an expired
     * one is replaced by an empty result. From web cookies: a null or blank value gives an empty
     * result without any request, and any other value is sent to the link-track API with no fm, sn
     * or ea.
     */
    private final Single<CalreDexViewerExternalLinkTrackResult> selectTaskDependingOnSlCtxFrom(Pair<? extends Source, String> pair) {
        Single<CalreDexViewerExternalLinkTrackResult> task;
        String savedSlCtx = pair.getSecond();
        Source from = pair.getFirst();
        AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > selectTaskDependingOnSlCtxFrom() > from : " + from + ", savedSlCtx=" + savedSlCtx);
        if (from == Source.PREFERENCE) {
            if (CalreDexViewerPrefs.INSTANCE.isExternalLinkTrackEmpty()) {
                AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > selectTaskDependingOnSlCtxFrom() > slCtx is null");
                task = Single.just(CalreDexViewerPrefs.INSTANCE.getExternalLinkTrack());
                Intrinsics.checkNotNullExpressionValue(task, "{\n                    Sh…Data())\n                }");
            } else if (CalreDexViewerPrefs.INSTANCE.isExternalLinkTrackExpired()) {
                AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > selectTaskDependingOnSlCtxFrom() > slCtx is Expired > init SlCtx");
                task = observeInitData();
            } else {
                task = Single.just(CalreDexViewerPrefs.INSTANCE.getExternalLinkTrack());
                Intrinsics.checkNotNullExpressionValue(task, "just(CalreDexViewerP…ceManager.getSlCtxData())");
            }
        } else if (savedSlCtx == null || StringsKt.isBlank(savedSlCtx)) {
            AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > selectTaskDependingOnSlCtxFrom() > savedSlCtx.isNullOrBlank()=true");
            task = Single.just(new CalreDexViewerExternalLinkTrackResult((String) null, (String) null));
            Intrinsics.checkNotNullExpressionValue(task, "{\n                Shoppi…tx = null))\n            }");
        } else {
            task = requestExternalLinkTrack((String) null, (String) null, (String) null, savedSlCtx);
        }
        return task;
    }

    /**
     * Emits a fresh result with both fields null, used as the empty value for an expired context
     * or a failed lookup.
     */
    private final Single<CalreDexViewerExternalLinkTrackResult> observeInitData() {
        Single<CalreDexViewerExternalLinkTrackResult> task = Single.create(emit -> {
            Intrinsics.checkNotNullParameter(emit, "emit");
            CalreDexViewerExternalLinkTrackResult initData = new CalreDexViewerExternalLinkTrackResult((String) null, (String) null);
            saveSlCtxPreference(initData);
            emit.onSuccess(initData);
        });
        Intrinsics.checkNotNullExpressionValue(task, "create { emit ->\n       …ccess(initData)\n        }");
        return task;
    }

    /**
     * A non-empty context in prefs wins: it is tagged PREFERENCE, with null in place of the value
     * when prefs report it expired. Otherwise the first host's sl_ctx cookie is used if non-empty,
     * else the second host's cookie, which may be null, tagged WEB. Example: prefs empty, first
     * cookie "" and second "abc" gives (WEB, "abc").
     */
    private final Single<Pair<Source, String>> observeSavedSlCtx() {
        Single<Pair<Source, String>> task = Single.create(emit -> {
            Intrinsics.checkNotNullParameter(emit, "emit");
            String slCtxValue = CalreDexViewerSdkConfigsManager.INSTANCE.getWebBrowserCookie("m.portal.example", "sl_ctx");
            String calredexWebSlCtx = CalreDexViewerSdkConfigsManager.INSTANCE.getWebBrowserCookie("https://store.portal.example", "sl_ctx");
            CalreDexViewerExternalLinkTrackResult statusData = CalreDexViewerPrefs.INSTANCE.getExternalLinkTrack();
            String slCtxRaw = statusData != null ? statusData.getSlCtx() : null;
            // A missing stored track or a null context both count as empty here.
            String localSlCtx = slCtxRaw != null ? slCtxRaw : "";
            if (localSlCtx.length() == 0) {
                if (slCtxValue == null || slCtxValue.length() == 0) {
                    AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > getSavedSlCtx > loaded calredexWebSlCtx is " + calredexWebSlCtx + ", 데이터확인");
                    emit.onSuccess(TuplesKt.to(Source.WEB, calredexWebSlCtx));
                } else {
                    AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > getSavedSlCtx > loaded portalWebSlCtx is " + slCtxValue + ", 데이터확인");
                    emit.onSuccess(TuplesKt.to(Source.WEB, slCtxValue));
                }
            } else {
                String preferenceSlCtx = null;
                if (localSlCtx.length() != 0 && !CalreDexViewerPrefs.INSTANCE.isExternalLinkTrackExpired()) {
                    preferenceSlCtx = localSlCtx;
                }
                AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > getSavedSlCtx > loaded localSlCtx is " + localSlCtx + ", preferenceSlCtx : " + preferenceSlCtx + ", 데이터확인");
                emit.onSuccess(TuplesKt.to(Source.PREFERENCE, preferenceSlCtx));
            }
        });
        Intrinsics.checkNotNullExpressionValue(task, "create { emit ->\n       …nceSlCtx)\n        }\n    }");
        return task;
    }

    /**
     * The external viewer's config is returned unchanged. Otherwise a missing listener, custom
     * config or default config makes a copy whose analytics listener is replaced by
     * AnalyticsEventListener.Default.create(), with the other fields kept; any throwable is logged
     * and the config is returned as it was.
     */
    private final ViewerConfig updateDefaultCustomConfigIfNeeded(ViewerConfig viewerConfig) {
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return viewerConfig;
        }
        try {
            AnalyticsEventListener listener = viewerConfig.getAnalyticsEventListener();
            // A null listener short-circuits the condition, so getDefaultConfig is only read on a
            // listener that exists.
            if ((listener != null ? listener.getCustomConfig() : null) == null || viewerConfig.getAnalyticsEventListener().getDefaultConfig() == null) {
                ViewerConfig updatedResponse = ViewerConfig.copy$default(viewerConfig, null, AnalyticsEventListener.Default.create(), null, 5, null);
                AppLogger.INSTANCE.debug(this.logTag, this.logTag + " > updatePortalDefaultCustomConfigIfNeeded() 성공 >  response=" + viewerConfig + "\nupdatedResponse=" + updatedResponse);
                viewerConfig = updatedResponse;
            }
        } catch (Throwable e) {
            AppLogger.INSTANCE.error(this.logTag, this.logTag + " > updatePortalDefaultCustomConfigIfNeeded() 실패 > message:" + e.getMessage(), e);
        }
        return viewerConfig;
    }

    /**
     * The retry marker is cleared first, so each open starts with a fresh retry. Offline, only
     * onStart is called and no request is made.
     */
    @Override
    public void open() {
        clearPendingLoad();
        if (!NetworkMonitor.INSTANCE.isConnected()) {
            beforeStartingCallback.onStart();
            return;
        }
        // Example: the first online open requests configuration (then users) and the link track
        // and clears firstRun; an offline first open returns earlier and leaves firstRun set, so
        // the next online open still requests the configuration.
        if (ViewerBeforeStarting.firstRun) {
            requestConfiguration();
            loadSlCtxFromRequestInfo();
            ViewerBeforeStarting.firstRun = false;
        } else {
            requestUsers();
            loadSlCtxFromRequestInfo();
        }
    }

    @Override
    public void release() {
        // Delegates to the default implementation Releasable provides.
        Releasable.DefaultImpls.release(this);
    }

    @NotNull
    public final CalreDexViewerRequestInfo getViewerRequestInfo() {
        return this.viewerRequestInfo;
    }

    @NotNull
    public final CompositeDisposable getDisposable() {
        return this.disposable;
    }

    @NotNull
    public final BeforeStartingRepository getBeforeStartingRepository() {
        return this.beforeStartingRepository;
    }

    /**
     * Also used by the user request's fallback to reach onFinish.
     */
    @NotNull
    public final ResponseCallback getBeforeStartingCallback() {
        return this.beforeStartingCallback;
    }

    /**
     * Lets outside code read or reset the process-wide firstRun, for example to make the next
     * online open request the configuration again.
     */
    public static final class Companion {
        private Companion() {
        }

        public final boolean isFirstRun() {
            return ViewerBeforeStarting.firstRun;
        }

        public final void setFirstRun(boolean firstRun) {
            ViewerBeforeStarting.firstRun = firstRun;
        }
    }
}
