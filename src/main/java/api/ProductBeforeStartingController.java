/*
 * Runs the viewer's pre-start load and retries it when the network comes back after an offline
 * attempt. The constructor registers the instance with the shared NetworkMonitor, and release()
 * removes it again. open() either reports onStart and sets needRetry when offline, or subscribes
 * to loadSlCtx with the request's tracking fields (or nulls when it has none). Success clears
 * needRetry and reports onFinish; failure reports onError2 and then onFinish. onNetworkAvailable
 * calls open() again only while needRetry is set.
 */
package api;

import android.net.Network;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.extensions.RxSchedulersKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.AppLogger;

import network.NetworkCallbackListener;
import network.NetworkMonitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import repository.BeforeStartingRepository;

import calredex.viewer.model.CalreDexViewerExternalLinkTrackResult;

public final class ProductBeforeStartingController extends ViewerBeforeStarting implements NetworkCallbackListener {

    /**
     * Set only in open()'s offline branch and cleared only on a successful load. After an offline
     * attempt, a retry that fails leaves it true, so the next onNetworkAvailable tries again.
     */
    private boolean needRetry;

    public ProductBeforeStartingController(@NotNull CalreDexViewerRequestInfo viewerRequestInfo,
                                          @NotNull CompositeDisposable disposable,
                                          @NotNull BeforeStartingRepository beforeStartingRepository,
                                          @NotNull ResponseCallback beforeStartingCallback) {
        super(viewerRequestInfo, disposable, beforeStartingRepository, beforeStartingCallback, LogTag.getTag());

        // The monitor keeps this instance as a listener from construction until release() runs
        // removeListener.
        NetworkMonitor.INSTANCE.addListener(this);
    }

    @Override
    public void open() {
        // In the offline case the callback gets onStart but no onFinish here. onFinish only
        // follows a later open() that a network-available event triggers.
        if (NetworkMonitor.INSTANCE.isOffline(null)) {
            getBeforeStartingCallback().onStart();
            needRetry = true;

            AppLogger.INSTANCE.debug(LogTag.getTag(),
                    "ProductModule > " + LogTag.getTag() + " > initStart() > isOffLine > " +
                            "url=" + getViewerRequestInfo().getUrl() + ", " +
                            "needRetry=" + needRetry);

            return;
        }

        Single<CalreDexViewerExternalLinkTrackResult> single;

        // With a tracking id, the fm, serial number and event attribute are passed through.
        // Without one, loadSlCtx receives three nulls.
        if (getViewerRequestInfo().hasTrackingId()) {
            AppLogger.INSTANCE.debug(LogTag.getTag(),
                    "ProductModule > " + LogTag.getTag() + " > " +
                            "loadSlCtx() > " +
                            "has Fm/Sn/Ea > " +
                            "url=" + getViewerRequestInfo().getUrl());

            single = loadSlCtx(getViewerRequestInfo().getFm(),
                    getViewerRequestInfo().getSerialNumber(),
                    getViewerRequestInfo().getEventAttribute());

        } else {
            AppLogger.INSTANCE.debug(LogTag.getTag(),
                    "ProductModule > " + LogTag.getTag() + " > " +
                            "loadSlCtx() > " +
                            "has NOT Fm/Sn/Ea > " +
                            "url=" + getViewerRequestInfo().getUrl());

            // all three arguments use their default values
            single = loadSlCtx(null, null, null);
        }

        // Each call to open(), including retries, creates a new subscription.
        Disposable subscription = single.subscribe(
                it -> {
                    AppLogger.INSTANCE.debug(LogTag.getTag(),
                            "ProductModule > " + LogTag.getTag() + " > initStart() > onSuccess > " +
                                    "url=" + getViewerRequestInfo().getUrl());

                    needRetry = false;
                    getBeforeStartingCallback().onFinish();
                },
                it -> {
                    AppLogger.INSTANCE.error(LogTag.getTag(),
                            "ProductModule > " + LogTag.getTag() + " > initStart() > onError > " +
                                    "message:" + it.getMessage() + ", "+
                                    "url=" + getViewerRequestInfo().getUrl(), it);

                    // onError2 is always followed by onFinish. needRetry is left unchanged, so a
                    // failed retry stays armed for the next network-available event.
                    getBeforeStartingCallback().onError2(it);
                    getBeforeStartingCallback().onFinish();
                }
        );
        // Adding the subscription to the shared composite lets whoever disposes that composite
        // cancel a load still in flight.
        RxSchedulersKt.addTo(subscription, getDisposable());
    }

    @Override
    public void release() {
        AppLogger.INSTANCE.debug(LogTag.getTag(),
                "ProductModule > " + LogTag.getTag() + " > " +
                        "releaseBeforeStaring()"
        );

        NetworkMonitor.INSTANCE.removeListener(this);
    }

    @Override
    public void onNetworkAvailable(@Nullable Network network) {
        AppLogger.INSTANCE.debug(LogTag.getTag(),
                "ProductModule > " + LogTag.getTag() + " > " +
                        "onAvailable() > " +
                        "needRetry=" + needRetry);

        // When needRetry is false, for example before any offline attempt or after a success, a
        // network event does nothing.
        if (needRetry) {
            open();
        }
    }

    @Override
    public void onNetworkLost(@Nullable Network network) {
        // Delegates to the interface's default implementation; this class adds nothing on network
        // loss.
        NetworkCallbackListener.DefaultImpls.onNetworkLost(this, network);
    }
}
