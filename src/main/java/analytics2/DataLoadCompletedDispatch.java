/*
 * Captures a media load record and a boolean, then on each invocation reports a completed data
 * load to the listener. It passes the URI, the boolean, the bytes loaded, the load duration and
 * the media duration.
 */
package analytics2;

import app.media.MediaLoadEventInfo;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DataLoadCompletedDispatch extends Lambda implements Function2 {
    final boolean $isMedia;
    final MediaLoadEventInfo $this_dispatch;

    DataLoadCompletedDispatch(MediaLoadEventInfo mediaLoadEventInfo, boolean z) {
        super(2);
        this.$this_dispatch = mediaLoadEventInfo;
        this.$isMedia = z;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The record's getters run on every dispatch rather than once in the constructor, so each
        // listener call queries the same captured object afresh. The boolean passes through
        // unchanged as the third argument.
        analyticsEventListener.onDataLoadCompleted(eventSnippet, this.$this_dispatch.getUri(), this.$isMedia, this.$this_dispatch.getBytesLoaded(), this.$this_dispatch.getLoadDurationMs(), this.$this_dispatch.getMediaDuration());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
