/*
 * Turns a modal web view's title, url and back-navigation state into a TitleInfo for the header, a
 * tab event and throttled error messages, all exposed as LiveData. Callbacks feed three
 * PublishSubjects, and combineLatest joins their latest values. Each joined triple picks a
 * TitleInfo from an ordered list of url handlers and then checks for a tab url. Web errors go
 * through a separate subject throttled to one per second. Both subscriptions live in one
 * CompositeDisposable, which onCleared disposes.
 */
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

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

import go.AppResources;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModalWebViewViewModel extends ViewModel {
    @NotNull
    public static final ModalWebViewViewModelCompanion Companion = new ModalWebViewViewModelCompanion(null);
    @NotNull
    private static final String TAG;
    /**
     * Holds the two subscriptions made in the constructor so onCleared can end both together.
     */
    @NotNull
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Latest page title; onTitleChanged turns a null title into an empty string before pushing it.
     */
    @NotNull
    private final io.reactivex.subjects.PublishSubject<String> titleSubject;
    @NotNull
    private final io.reactivex.subjects.PublishSubject<String> urlSubject;
    @NotNull
    private final io.reactivex.subjects.PublishSubject<Boolean> canGoBackSubject;
    /**
     * Raw error messages; only the first in each one-second window reaches webErrorMessageData.
     */
    @NotNull
    private final io.reactivex.subjects.PublishSubject<String> webErrorThrottle;
    @NotNull
    private final MutableLiveData<String> webErrorMessageData;
    @NotNull
    private final LiveData<String> webErrorMessage;
    /**
     * Written by updateTitleInfo and read through titleInfo, which skips a value equal to the one
     * before.
     */
    @NotNull
    private final MutableLiveData<TitleInfo> titleInfoData;
    @NotNull
    private final LiveData<TitleInfo> titleInfo;
    @NotNull
    private final MutableLiveData<String> loadUrlData;
    @NotNull
    private final LiveData<String> loadUrl;
    @NotNull
    private final MutableLiveData<Integer> tabEventData;
    @NotNull
    private final LiveData<Integer> tabEvent;
    /**
     * Checked in insertion order: the first handler whose canHandle accepts a url builds its
     * TitleInfo, and isTabUrl looks up the TabUrlInfoHandler in this same list.
     */
    @NotNull
    private final List<UrlInfoHandler> urlInfoHandlers;

    public static final class ModalWebViewViewModelCompanion {
        private ModalWebViewViewModelCompanion() {
        }

        @NotNull
        public final String getTag() {
            return ModalWebViewViewModel.accessTag();
        }

        public ModalWebViewViewModelCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        String simpleName = ModalWebViewViewModel.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerModalW…el::class.java.simpleName");
        TAG = simpleName;
    }

    public ModalWebViewViewModel() {
        io.reactivex.subjects.PublishSubject<String> titles = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(titles, "create()");
        this.titleSubject = titles;
        io.reactivex.subjects.PublishSubject<String> urls = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(urls, "create()");
        this.urlSubject = urls;
        io.reactivex.subjects.PublishSubject<Boolean> canGoBacks = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(canGoBacks, "create()");
        this.canGoBackSubject = canGoBacks;
        io.reactivex.subjects.PublishSubject<String> webErrors = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(webErrors, "create()");
        this.webErrorThrottle = webErrors;
        this.webErrorMessageData = new MutableLiveData<>();
        this.webErrorMessage = this.webErrorMessageData;
        this.titleInfoData = new MutableLiveData<>();
        // An equal TitleInfo set twice in a row reaches observers only once.
        LiveData<TitleInfo> distinctTitleInfo = Transformations.distinctUntilChanged(this.titleInfoData);
        Intrinsics.checkNotNullExpressionValue(distinctTitleInfo, "distinctUntilChanged(this)");
        this.titleInfo = distinctTitleInfo;
        this.loadUrlData = new MutableLiveData<>();
        this.loadUrl = this.loadUrlData;
        this.tabEventData = new MutableLiveData<>();
        this.tabEvent = this.tabEventData;
        // Both subscriptions are made before urlInfoHandlers is assigned, and resolveTitleInfo and
        // isTabUrl need that list, so nothing may be pushed into the subjects until the
        // constructor returns.
        initUrlInfoUpdateSubject();
        initErrorMessageThrottleSubject();
        this.urlInfoHandlers = new ArrayList<>();
        // Order matters: DirectUrlInfoHandler is asked first and NoticeUrlInfoHandler last, so a
        // url that two handlers accept gets the earlier handler's TitleInfo.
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
        // Stays empty only if the handler list is empty; otherwise the loop ends with either a
        // handler's TitleInfo or the url as text.
        TitleInfo result = new TitleInfo.TitleInfoEmpty(null, 0, 0, 7, null);
        for (UrlInfoHandler urlInfoHandler : this.urlInfoHandlers) {
            if (urlInfoHandler.canHandle(url)) {
                result = urlInfoHandler.createTitleInfo(title, url, canGoBack);
                break;
            }
            // Reassigned after each handler that declines, so when none accepts, the text
            // TitleInfo from the last pass is returned.
            result = new TitleInfo.TitleInfoText(null, url, 0, 0, 13, null);
        }
        return result;
    }

    private static final void updateWebErrorMessage(ModalWebViewViewModel this$0, String message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.webErrorMessageData.setValue(message);
    }

    private static final void logErrorMessageThrottleError(Throwable error) {
        AppLogger.INSTANCE.error(TAG,
                "CalreDexViewerModalWebViewViewModel > initErrorMessageThrottleSubject > onError > message="
                + (error != null ? error.getMessage() : null), error);
    }

    private final void initErrorMessageThrottleSubject() {
        // throttleFirst passes the first message and drops the rest for 1000 ms. Two errors 300 ms
        // apart show one message, while an error 1200 ms after the first shows again.
        io.reactivex.disposables.Disposable subscribe = this.webErrorThrottle.throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(message -> updateWebErrorMessage(this, message), error -> logErrorMessageThrottleError(error));
        Intrinsics.checkNotNullExpressionValue(subscribe, "webErrorThrottle\n       …     )\n                })");
        RxSchedulersKt.addTo(subscribe, this.disposables);
    }

    private final void initUrlInfoUpdateSubject() {
        // combineLatest waits until all three subjects have emitted at least once. It then emits a
        // new triple whenever any of them emits, pairing that value with the latest of the other
        // two. LATEST keeps only the newest pending value when the subscriber falls behind.
        io.reactivex.Flowable<Triple<String, String, Boolean>> combineLatest = io.reactivex.Flowable.combineLatest(this.titleSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST), this.urlSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST), this.canGoBackSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST), (title, url, canGoBack) -> toUrlInfo(title, url, canGoBack));
        Intrinsics.checkNotNullExpressionValue(combineLatest, "combineLatest(\n         …(title, url, canGoBack) }");
        // Each triple updates titleInfo and the tab event. An error is logged and, as with any Rx
        // error, ends this subscription.
        io.reactivex.disposables.Disposable subscribe = RxSchedulersKt.subscribeIoObserveMain(combineLatest).subscribe(urlInfo -> onUrlInfoUpdated(this, urlInfo), error -> logUrlInfoUpdateError(error));
        Intrinsics.checkNotNullExpressionValue(subscribe, "combineLatest(\n         …}\", error)\n            })");
        RxSchedulersKt.addTo(subscribe, this.disposables);
    }

    /**
     * Packs the combined values into a Triple in title, url, canGoBack order, which
     * onUrlInfoUpdated reads back by position.
     */
    private static final Triple<String, String, Boolean> toUrlInfo(String title, String url, boolean canGoBack) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new Triple<>(title, url, canGoBack);
    }

    private static final void logUrlInfoUpdateError(Throwable error) {
        AppLogger.INSTANCE.error(TAG,
                "CalreDexViewerModalWebViewViewModel > initUrlInfoUpdateSubject > \uad6c\ub3c5\uc5d0\ub7ec ==> "
                + error.getMessage(), error);
    }

    @Override
    protected void onCleared() {
        this.disposables.dispose();
        super.onCleared();
    }

    public static final String accessTag() {
        return TAG;
    }

    @NotNull
    public final LiveData<Integer> getTabEvent() {
        return this.tabEvent;
    }

    @NotNull
    public final LiveData<TitleInfo> getTitleInfo() {
        return this.titleInfo;
    }

    @NotNull
    public final LiveData<String> getWebErrorMessage() {
        return this.webErrorMessage;
    }

    @NotNull
    public final LiveData<String> getLoadUrl() {
        return this.loadUrl;
    }

    /**
     * titleInfo is set before tabEvent for the same url.
     */
    private static final void onUrlInfoUpdated(ModalWebViewViewModel this$0, Triple<String, String, Boolean> urlInfo) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateTitleInfo((String) urlInfo.getFirst(), (String) urlInfo.getSecond(), (Boolean) urlInfo.getThird());
        this$0.checkTabUrl((String) urlInfo.getSecond());
        DebugLogger.log(TAG, "CalreDexViewerModalWebViewViewModel > initUrlInfoUpdateSubject > Success ==> " + urlInfo);
    }

    /**
     * No filtering here, so the same url requested twice is delivered to loadUrl observers twice.
     */
    public final void requestLoadUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.loadUrlData.setValue(url);
    }

    /**
     * Called both from the combined stream and directly; a direct call bypasses combineLatest and
     * needs no earlier title or back-state event.
     */
    public final void updateTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.titleInfoData.setValue(resolveTitleInfo(title, url, canGoBack));
    }

    /* Emits the web error message for the error codes -2 and -6. */
    public final void onReceivedError(@Nullable Integer errorCode) {
        // True only for a non-null code equal to -2 or -6; null and every other code leave the
        // message unchanged.
        boolean isHandledError;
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
            // The message goes through the throttle subject rather than straight to LiveData, so a
            // burst of matching errors yields at most one message per second.
            this.webErrorThrottle.onNext(ResourceUtil.getString(AppResources.Strings.WEB_ERROR_MESSAGE));
        }
    }

    /**
     * Pushes the back-navigation state; it joins the combined stream only after a title and a url
     * have also been pushed at least once.
     */
    public final void onCanGoBackChanged(boolean canGoBack) {
        this.canGoBackSubject.onNext(Boolean.valueOf(canGoBack));
    }

    /**
     * Raises tab event 6 when the TabUrlInfoHandler accepts the url; other urls leave tabEvent as
     * it was.
     */
    private final void checkTabUrl(String url) {
        if (isTabUrl(url)) {
            setTabEvent(6);
        }
    }

    /**
     * Finds the first TabUrlInfoHandler in the handler list and asks it about the url. With none
     * in the list the answer is false, whatever the other handlers would say.
     */
    private final boolean isTabUrl(String url) {
        UrlInfoHandler urlInfoHandler;
        Iterator<UrlInfoHandler> it = this.urlInfoHandlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                urlInfoHandler = null;
                break;
            }
            urlInfoHandler = it.next();
            if (urlInfoHandler instanceof TabUrlInfoHandler) {
                break;
            }
        }
        return urlInfoHandler != null ? urlInfoHandler.canHandle(url) : false;
    }

    /**
     * A null title becomes an empty string, since RxJava subjects reject null and the combined
     * stream needs a title before it emits.
     */
    public final void onTitleChanged(@Nullable String title) {
        io.reactivex.subjects.PublishSubject<String> publishSubject = this.titleSubject;
        if (title == null) {
            title = "";
        }
        publishSubject.onNext(title);
    }

    public final void onUrlChanged(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.urlSubject.onNext(url);
    }

    private final void setTabEvent(int event) {
        this.tabEventData.setValue(Integer.valueOf(event));
    }
}
