/*
 * Connects a report screen to its ReportView. User actions and API results arrive as method calls,
 * and the presenter responds by logging, sending tracking events and telling the view to show
 * alerts, errors or links, or to close. The view is the only collaborator and also supplies the
 * request info that both lazies read for log messages, so getRequestInfo3 must be callable by the
 * time any result callback logs. A LiveData loading flag is exposed for observers and is changed
 * only by the two success callbacks. Each error callback hands the view an action to run when the
 * error is acted on.
 */
package app.solrera.ui;

import androidx.lifecycle.LiveData;

import app.calredex.viewer.CalreDexEventTracker;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.ui.util.ResourceUtil;

import com.navercorp.android.selective.livecommerceviewer.R;

import model.ShortClipInfo;

import live.model.FlickingLogCode;

import logging.Logger;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import app.braderia.HeaderType;
import app.braderia.ModalWebViewRequestInfo;
import app.braderia.ViewType;

import api.ApiError;

import org.jetbrains.annotations.NotNull;

public final class ReportPresenter {

    /**
     * Used as the logger tag and also embedded inside each log message's text.
     */
    @NotNull
    private final String tag;
    @NotNull
    private final ReportView viewModel;
    // resolved on first use from the view model's request info
    @NotNull
    private final Lazy<Long> liveIdLazy = LazyKt.lazy(new Function0<Long>() {
        @NotNull
        @Override
        public Long invoke() {
            return viewModel.getRequestInfo3().getLiveId();
        }
    });
    @NotNull
    private final Lazy<String> externalServiceIdLazy = LazyKt.lazy(new Function0<String>() {
        @NotNull
        @Override
        public String invoke() {
            return viewModel.getRequestInfo3().getExternalServiceId();
        }
    });
    @NotNull
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    @NotNull
    public final LiveData<Boolean> getLoading() {
        return loadingState;
    }
    /**
     * LiveData.setValue must run on the main thread, so the success callbacks that call this are
     * expected to run there.
     */
    private void setLoading(boolean loading){
        loadingState.setValue(loading);
    }

    public ReportPresenter(@NotNull String tag, final @NotNull ReportView viewModel) {
        super();
        this.tag = tag;
        this.viewModel = viewModel;
    }

    /**
     * Sends the report-click log, notifies the SDK's viewer event listener (when one is
     * registered) with the request's type, then hides loading and closes the view. When the UI
     * config requires login for reports and the view reports a logged-in user, it returns before
     * doing any of this.
     */
    public final void onReportClick() {
        if(CalreDexViewerSdkUiConfigsManager.INSTANCE.isBroadcastReportNeedToLogin()){
            if(viewModel.isLoggedIn()){
                return;
            }
        }
        CalreDexEventTracker.sendLog$default(CalreDexEventTracker.INSTANCE,FlickingLogCode.LIVE_LIVE_REPORT, null, FlickingLogCode.LIVE_LIVE_REPLAY_REPORT, null, 10, null);
        CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null) host.onClickReportBtn(null, viewModel.getRequestInfo3().getType2());
        viewModel.hideLoading();
        viewModel.close();
    }

    /**
     * Clears loading first and then hands the report to the view to send; the presenter issues no
     * request itself.
     */
    public final void submitReport(@NotNull ShortClipInfo report) {
        viewModel.hideLoading();
        viewModel.sendReport(report);
    }

    /**
     * A config flag chooses between the view's link opener and an expanded modal web view. For the
     * modal, the header type is derived from the URL itself.
     */
    public final void openReportUrl(@NotNull String url) {
        if(CalreDexViewerSdkConfigsManager.INSTANCE.isNaverApp()) {
            viewModel.openLink(new CalreDexViewerWebViewRequestInfo(url, true, 0L, 4, null));
        }else {
            viewModel.showExpandedView(new ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.Companion.fromUrl$default(HeaderType.Companion,url, null, 2, null),url,null,8,null));
        }
    }

    /**
     * Logs the failed existence check together with the lazily read ids, shows a snackbar, then
     * shows the error with an action that closes the view.
     */
    public final void onExistReportError(@NotNull ApiError error) {
        //API LOG
        Logger.INSTANCE.error(tag, "API 응답(실패) : v1/broadcast/{id}/exist-declaration? - " + tag + " > requestExistReport() : " + "\n(1) 요청데이터 : liveId=" + getLiveId() + ", externalServiceId=" + getExternalServiceId() + " \n(2) 응답에러 : errorCode=" + error.getErrorCode() + ", message=" + error.getErrorMessage(), error.getThrowable());
        // Local copy captured by the anonymous callback below.
        final ReportView viewModel = this.viewModel;
        viewModel.showAlert(CalreDexSnackBarInfo.Companion.copy$default(CalreDexSnackBarInfo.Companion, 0, 1, null));
        viewModel.showError(error, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                viewModel.close();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Follows the same pattern as onExistReportError, but here the error's action resends the same
     * report through the view, acting as a retry instead of closing.
     */
    public final void onReportError(@NotNull ShortClipInfo report, @NotNull ApiError error) {
        //API LOG
        Logger.INSTANCE.error(tag, "API 응답(실패) : v1/broadcast/{id}/declaration - " + tag + " > requestReport() : " + "\n(1) 요청데이터 : liveId=" + getLiveId() + ", externalServiceId=" + getExternalServiceId() + ", report:" + report + " \n(2) 응답에러 : errorCode=" + error.getErrorCode() + ", message=" + error.getErrorMessage(), error.getThrowable());
        final ReportView viewModel = this.viewModel;
        viewModel.showAlert(CalreDexSnackBarInfo.Companion.copy$default(CalreDexSnackBarInfo.Companion, 0, 1, null));
        viewModel.showError(error, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                viewModel.sendReport(report);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A true response means a report already exists: the exists alert is shown and the loading
     * flag is left unchanged. A false response sets the loading flag to true instead. In both
     * cases the view's loading indicator is hidden.
     */
    public final void onExistReportSuccess(boolean response) {
        Logger.INSTANCE.info(tag, "API 응답(성공) : v1/broadcast/{id}/exist-declaration? - " + tag + " > requestExistReport() : " + "\n(1) 요청데이터 : liveId=" + getLiveId() + ", externalServiceId=" + getExternalServiceId() + " \n(2) 응답데이터 : response:" + response);
        final ReportView viewModel = this.viewModel;
        if (response) {
            viewModel.showAlert(new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.report_exists), R.drawable.ic_report_exists, 0, null, null, 57, null));
        } else {
            setLoading(true);
        }
        viewModel.hideLoading();
    }

    /**
     * After a successful submission the loading flag becomes false, a done snackbar appears and
     * the view's loading is hidden. The log records that the response carried no data.
     */
    public final void onReportSuccess(@NotNull ShortClipInfo report) {
        //API LOG
        Logger.INSTANCE.info(tag, "API 응답(성공) : v1/broadcast/{id}/declaration - " + tag + " > requestReport() : " + "\n(1) 요청데이터 : liveId=" + getLiveId() + ", externalServiceId=" + getExternalServiceId() + ", report:" + report + " \n(2) 응답데이터 : 없음");
        final ReportView viewModel = this.viewModel;
        setLoading(false);
        viewModel.showAlert(new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.report_done), R.drawable.ic_report_done, 0, null, null, 57, null));
        viewModel.hideLoading();
    }

    private final String getExternalServiceId() {
        return this.externalServiceIdLazy.getValue();
    }

    /**
     * Triggers the first read of the request info if no earlier log has needed it, then unboxes
     * the cached Long.
     */
    private final long getLiveId() {
        return this.liveIdLazy.getValue();
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public final ReportView getViewModel() {
        return this.viewModel;
    }

    /**
     * Implemented by the hosting screen; every UI effect and the request info the presenter logs
     * come through this interface.
     */
    public static interface ReportView {
        void sendReport(@NotNull ShortClipInfo p0);

        boolean isLoggedIn();

        void hideLoading();

        void close();

        void showExpandedView(@NotNull ModalWebViewRequestInfo webViewRequestInfo);

        void openLink(@NotNull CalreDexViewerWebViewRequestInfo webViewRequestInfo);

        void showError(@NotNull ApiError apiError, @NotNull Function0<Unit> onClick);

        void showAlert(@NotNull CalreDexSnackBarInfo snackBarInfo);

        @NotNull
        CalreDexViewerRequestInfo getRequestInfo3();

    }
}
