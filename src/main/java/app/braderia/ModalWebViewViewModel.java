package app.braderia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.extensions.RxSchedulersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;
import logging.DebugLogger;

import o3.b0_2;
import o3.m0_2;

import px.p1_2;

import py.l0_2;

import res.AppResources;

import urlinfo.ButtonUrlInfoHandler;
import urlinfo.DefaultUrlInfoHandler;
import urlinfo.DirectUrlInfoHandler;
import urlinfo.ExternalUrlInfoHandler;
import urlinfo.NoticeUrlInfoHandler;
import urlinfo.ProductUrlInfoHandler;
import urlinfo.ShareUrlInfoHandler;
import urlinfo.TabUrlInfoHandler;
import urlinfo.TitleInfo;
import urlinfo.UrlInfoHandler;

import app.ui.util.ResourceUtil;

import w20.l_2;
import w20.m_2;

/**
 * Turns web view title, url and back state into a TitleInfo for the modal header, raises a tab
 * event for tab urls, and limits how often the web error message is shown.
 */
public final class ModalWebViewViewModel extends ViewModel {
    @l_2
    public static final ModalWebViewViewModelCompanion Companion = new ModalWebViewViewModelCompanion(null);
    @l_2
    private static final String TAG;
    @l_2
    private final tv.b_2 disposables = new tv.b_2();
    /**
     * These three subjects feed initUrlInfoUpdateSubject, which joins their values into a (title,
     * url, canGoBack) triple.
     */
    @l_2
    private final tw.e_2<String> titleSubject;
    @l_2
    private final tw.e_2<String> urlSubject;
    @l_2
    private final tw.e_2<Boolean> canGoBackSubject;
    @l_2
    private final tw.e_2<String> webErrorThrottle;
    @l_2
    private final b0_2<String> webErrorMessageData;
    @l_2
    private final LiveData<String> webErrorMessage;
    @l_2
    private final b0_2<TitleInfo> titleInfoData;
    @l_2
    private final LiveData<TitleInfo> titleInfo;
    @l_2
    private final b0_2<String> loadUrlData;
    @l_2
    private final LiveData<String> loadUrl;
    @l_2
    private final b0_2<Integer> tabEventData;
    @l_2
    private final LiveData<Integer> tabEvent;
    @l_2
    private final List<UrlInfoHandler> urlInfoHandlers;

    public static final class ModalWebViewViewModelCompanion {
        private ModalWebViewViewModelCompanion() {
        }

        @l_2
        public final String getTag() {
            return ModalWebViewViewModel.accessTag();
        }

        public ModalWebViewViewModelCompanion(py.w_2 marker) {
            this();
        }
    }

    static {
        String simpleName = ModalWebViewViewModel.class.getSimpleName();
        l0_2.o(simpleName, "CalreDexViewerModalW…el::class.java.simpleName");
        TAG = simpleName;
    }

    public ModalWebViewViewModel() {
        tw.e_2<String> titles = tw.e_2.k();
        l0_2.o(titles, "create()");
        this.titleSubject = titles;
        tw.e_2<String> urls = tw.e_2.k();
        l0_2.o(urls, "create()");
        this.urlSubject = urls;
        tw.e_2<Boolean> canGoBacks = tw.e_2.k();
        l0_2.o(canGoBacks, "create()");
        this.canGoBackSubject = canGoBacks;
        tw.e_2<String> webErrors = tw.e_2.k();
        l0_2.o(webErrors, "create()");
        this.webErrorThrottle = webErrors;
        this.webErrorMessageData = new b0_2<>();
        this.webErrorMessage = this.webErrorMessageData;
        this.titleInfoData = new b0_2<>();
        LiveData<TitleInfo> distinctTitleInfo = m0_2.a(this.titleInfoData);
        l0_2.o(distinctTitleInfo, "distinctUntilChanged(this)");
        this.titleInfo = distinctTitleInfo;
        this.loadUrlData = new b0_2<>();
        this.loadUrl = this.loadUrlData;
        this.tabEventData = new b0_2<>();
        this.tabEvent = this.tabEventData;
        // Subscriptions are set up before urlInfoHandlers is filled; the handlers are read only
        // when an update arrives.
        initUrlInfoUpdateSubject();
        initErrorMessageThrottleSubject();
        // Order matters: resolveTitleInfo takes the first handler whose canHandle accepts the url,
        // so earlier entries win when several match.
        this.urlInfoHandlers = new ArrayList<>();
        this.urlInfoHandlers.add(new DirectUrlInfoHandler());
        this.urlInfoHandlers.add(new DefaultUrlInfoHandler(null, 1, null));
        this.urlInfoHandlers.add(new ShareUrlInfoHandler());
        this.urlInfoHandlers.add(new ButtonUrlInfoHandler());
        this.urlInfoHandlers.add(new ExternalUrlInfoHandler());
        this.urlInfoHandlers.add(new ProductUrlInfoHandler());
        this.urlInfoHandlers.add(new TabUrlInfoHandler());
        this.urlInfoHandlers.add(new NoticeUrlInfoHandler());
    }

    /* Uses the first handler that accepts the url; otherwise the url is shown as a text title. */
    private final TitleInfo resolveTitleInfo(String title, String url, boolean canGoBack) {
        // With an empty handler list the result stays TitleInfoEmpty; a non-matching handler sets
        // the text title, which a later match replaces.
        TitleInfo result = new TitleInfo.TitleInfoEmpty(null, 0, 0, 7, null);
        for (UrlInfoHandler urlInfoHandler : this.urlInfoHandlers) {
            if (urlInfoHandler.canHandle(url)) {
                result = urlInfoHandler.createTitleInfo(title, url, canGoBack);
                break;
            }
            result = new TitleInfo.TitleInfoText(null, url, 0, 0, 13, null);
        }
        return result;
    }

    private static final void updateWebErrorMessage(ModalWebViewViewModel this$0, String message) {
        l0_2.p(this$0, "this$0");
        this$0.webErrorMessageData.setValue(message);
    }

    private static final void logErrorMessageThrottleError(Throwable error) {
        AppLogger.INSTANCE.error(TAG,
                "CalreDexViewerModalWebViewViewModel > initErrorMessageThrottleSubject > onError > message="
                + (error != null ? error.getMessage() : null), error);
    }

    private final void initErrorMessageThrottleSubject() {
        // Errors within 1000 ms of a shown one are dropped, so a burst of failures gives one
        // message; stream errors are only logged.
        tv.c_2 subscribe = this.webErrorThrottle.throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(message -> updateWebErrorMessage(this, message), error -> logErrorMessageThrottleError(error));
        l0_2.o(subscribe, "webErrorThrottle\n       …     )\n                })");
        RxSchedulersKt.addTo(subscribe, this.disposables);
    }

    private final void initUrlInfoUpdateSubject() {
        ov.l_2<p1_2<String, String, Boolean>> combineLatest = ov.l_2.h0(this.titleSubject.toFlowable(ov.b_2.LATEST), this.urlSubject.toFlowable(ov.b_2.LATEST), this.canGoBackSubject.toFlowable(ov.b_2.LATEST), (title, url, canGoBack) -> toUrlInfo(title, url, canGoBack));
        l0_2.o(combineLatest, "combineLatest(\n         …(title, url, canGoBack) }");
        // Results go to onUrlInfoUpdated; stream errors are only logged.
        tv.c_2 subscribe = RxSchedulersKt.subscribeIoObserveMain(combineLatest).f6(urlInfo -> onUrlInfoUpdated(this, urlInfo), error -> logUrlInfoUpdateError(error));
        l0_2.o(subscribe, "combineLatest(\n         …}\", error)\n            })");
        RxSchedulersKt.addTo(subscribe, this.disposables);
    }

    private static final p1_2<String, String, Boolean> toUrlInfo(String title, String url, boolean canGoBack) {
        l0_2.p(url, "url");
        return new p1_2<>(title, url, canGoBack);
    }

    private static final void logUrlInfoUpdateError(Throwable error) {
        AppLogger.INSTANCE.error(TAG,
                "CalreDexViewerModalWebViewViewModel > initUrlInfoUpdateSubject > \uad6c\ub3c5\uc5d0\ub7ec ==> "
                + error.getMessage(), error);
    }

    @Override
    protected void onCleared() {
        // Subscriptions are disposed before clearing so no later emission reaches this model's
        // LiveData.
        this.disposables.dispose();
        super.onCleared();
    }

    public static final String accessTag() {
        return TAG;
    }

    @l_2
    public final LiveData<Integer> getTabEvent() {
        return this.tabEvent;
    }

    @l_2
    public final LiveData<TitleInfo> getTitleInfo() {
        return this.titleInfo;
    }

    @l_2
    public final LiveData<String> getWebErrorMessage() {
        return this.webErrorMessage;
    }

    @l_2
    public final LiveData<String> getLoadUrl() {
        return this.loadUrl;
    }

    private static final void onUrlInfoUpdated(ModalWebViewViewModel this$0, p1_2<String, String, Boolean> urlInfo) {
        l0_2.p(this$0, "this$0");
        this$0.updateTitleInfo((String) urlInfo.f(), (String) urlInfo.g(), (Boolean) urlInfo.h());
        // The tab check asks TabUrlInfoHandler directly, so a tab url still raises the event when
        // an earlier handler built the title.
        this$0.checkTabUrl((String) urlInfo.g());
        DebugLogger.log(TAG, "CalreDexViewerModalWebViewViewModel > initUrlInfoUpdateSubject > Success ==> " + urlInfo);
    }

    public final void requestLoadUrl(@l_2 String url) {
        l0_2.p(url, "url");
        this.loadUrlData.setValue(url);
    }

    public final void updateTitleInfo(@m_2 String title, @l_2 String url, boolean canGoBack) {
        l0_2.p(url, "url");
        this.titleInfoData.setValue(resolveTitleInfo(title, url, canGoBack));
    }

    /* Emits the web error message for the error codes -2 and -6. */
    public final void onReceivedError(@m_2 Integer errorCode) {
        boolean isHandledError;
        // null and all other codes are ignored. The message goes through webErrorThrottle rather
        // than straight to webErrorMessageData.
        if (errorCode == null || errorCode.intValue() != -2) {
            isHandledError = false;
            if (errorCode != null) {
                if (errorCode.intValue() == -6) {
                    isHandledError = true;
                }
            }
        } else {
            isHandledError = true;
        }
        if (isHandledError) {
            this.webErrorThrottle.onNext(ResourceUtil.getString(AppResources.Strings.WEB_ERROR_MESSAGE));
        }
    }

    public final void onCanGoBackChanged(boolean canGoBack) {
        this.canGoBackSubject.onNext(Boolean.valueOf(canGoBack));
    }

    private final void checkTabUrl(String url) {
        if (isTabUrl(url)) {
            // Set on every update whose url is a tab url, not only when the url changes.
            setTabEvent(6);
        }
    }

    /**
     * Only the first TabUrlInfoHandler in the list is asked; with none present the answer is
     * false.
     */
    private final boolean isTabUrl(String url) {
        Object obj;
        Iterator<UrlInfoHandler> it = this.urlInfoHandlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((UrlInfoHandler) obj) instanceof TabUrlInfoHandler) {
                break;
            }
        }
        UrlInfoHandler urlInfoHandler = (UrlInfoHandler) obj;
        return urlInfoHandler != null ? urlInfoHandler.canHandle(url) : false;
    }

    public final void onTitleChanged(@m_2 String title) {
        tw.e_2<String> publishSubject = this.titleSubject;
        // A null title is sent as an empty string, so the joined stream still gets a value.
        if (title == null) {
            title = "";
        }
        publishSubject.onNext(title);
    }

    public final void onUrlChanged(@l_2 String url) {
        l0_2.p(url, "url");
        this.urlSubject.onNext(url);
    }

    private final void setTabEvent(int event) {
        this.tabEventData.setValue(Integer.valueOf(event));
    }
}
