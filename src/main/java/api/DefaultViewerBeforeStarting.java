/*
 * Concrete ViewerBeforeStarting that adds no behavior of its own: it forwards its four
 * dependencies and uses its simple class name as the log tag.
 */
package api;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import repository.BeforeStartingRepository;

import io.reactivex.disposables.CompositeDisposable;

public final class DefaultViewerBeforeStarting extends ViewerBeforeStarting {
    public DefaultViewerBeforeStarting(@NotNull CalreDexViewerRequestInfo viewerRequestInfo, @NotNull CompositeDisposable disposable, @NotNull BeforeStartingRepository beforeStartingRepository, @NotNull ResponseCallback beforeStartingCallback) {
        super(viewerRequestInfo, disposable, beforeStartingRepository, beforeStartingCallback, DefaultViewerBeforeStarting.class.getSimpleName());
        // These null checks can only follow the super call, which Java requires first, so a null
        // argument is rejected after the base constructor has already stored it.
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        Intrinsics.checkNotNullParameter(beforeStartingRepository, "beforeStartingRepository");
        Intrinsics.checkNotNullParameter(beforeStartingCallback, "beforeStartingCallback");
    }
}
