/*
 * Singleton callable reference to PlayerListener.onVideoTrackChanged, usable wherever a
 * two-argument function notifies a listener with an event snippet.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class VideoTrackChangedRef extends FunctionReferenceImpl implements Function2 {
    public static final VideoTrackChangedRef INSTANCE = new VideoTrackChangedRef();

    VideoTrackChangedRef() {
        // Arity 2 is the listener receiver plus the snippet; the name and signature identify the
        // referenced method.
        super(2, PlayerListener.class, "onVideoTrackChanged", "onVideoTrackChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    @Override
    public Object invoke(Object analyticsEventListener, Object eventSnippet) {
        dispatch((PlayerListener) analyticsEventListener, (EventSnippet) eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener p1, @NotNull EventSnippet p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        p1.onVideoTrackChanged(p2);
    }
}
