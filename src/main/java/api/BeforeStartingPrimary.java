/*
 * Variant of ViewerBeforeStarting with no behaviour of its own: it hands its four constructor
 * arguments to the base class and adds its simple class name as the final argument.
 */
package api;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

import repository.BeforeStartingRepository;

public final class BeforeStartingPrimary extends ViewerBeforeStarting {
    public BeforeStartingPrimary(@NotNull CalreDexViewerRequestInfo viewerRequestInfo,
                                 @NotNull CompositeDisposable disposable,
                                 @NotNull BeforeStartingRepository beforeStartingRepository,
                                 @NotNull ResponseCallback beforeStartingCallback) {
        // The final argument comes from the class literal, so it stays correct if the class is
        // renamed.
        super(viewerRequestInfo, disposable, beforeStartingRepository, beforeStartingCallback,
                BeforeStartingPrimary.class.getSimpleName());
    }
}
