/*
 * Forwards a snapshot to the listener's onMediaTextChanged and does nothing else. It holds no
 * fields, so it is used through the single shared INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class MediaTextChangedDispatch extends FunctionReferenceImpl implements Function2 {
    /**
     * Created once at class initialization. dispatch reads no fields of this object, so every call
     * depends only on the listener and snapshot passed in.
     */
    public static final MediaTextChangedDispatch INSTANCE = new MediaTextChangedDispatch();

    MediaTextChangedDispatch() {
        super(2, PlayerListener.class, "onMediaTextChanged", "onMediaTextChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onMediaTextChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
