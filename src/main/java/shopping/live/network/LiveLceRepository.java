/*
 * Sends LCE requests through the LCS API and keeps each resulting subscription in one
 * CompositeDisposable, so the owner can cancel them together.
 */
package shopping.live.network;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.extensions.RxSchedulersKt;
import app.rx.ResultSubscriber;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public final class LiveLceRepository {

    @NotNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * clear disposes the tracked subscriptions but leaves the container usable. After dispose, any
     * later request is disposed as soon as it is added.
     */
    public final void clear() {
        this.disposables.clear();
    }

    public final void dispose() {
        this.disposables.dispose();
    }

    @NotNull
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @NotNull
    public final Disposable requestLce(@NotNull CalreDexViewerRequestInfo requestInfo, boolean useEvent, @NotNull ResultSubscriber<Unit> subscriber) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestInfo, "requestInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // The request URL comes from requestInfo.buildEventUrl(useEvent). The returned Disposable
        // is also held in disposables.
        return RxSchedulersKt.addTo(RxSchedulersKt.subscribeIoObserveMainWithSubscriber(CalreDexLcsRetrofit.INSTANCE.getLcsApi().requestLce(requestInfo.buildEventUrl(useEvent)), subscriber), this.disposables);
    }
}
