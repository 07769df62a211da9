/*
 * Turns a String callback into the one-argument dialog callback that createChannelDialog registers
 * for its channel header. On each call it passes the stored channel id on.
 */
package app.livechat.dialog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelSelectListener
    extends Lambda<Unit>
    implements Function1<CalreDexCommonDialog, Unit> {

    ChannelSelectListener(Function1<? super String, Unit> onClickChannel, String channelId) {
        // Kotlin Lambda arity 1, for the single CalreDexCommonDialog argument.
        super(1);
        this.onClickChannel = onClickChannel;
        this.channelId = channelId;
    }

    public final void onChannelSelected(@NotNull CalreDexCommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: a null channelId makes the callback receive "". A non-null id is passed
        // unchanged.
        onClickChannel.invoke(channelId == null ? "" : channelId);
    }

    @Override
    public Unit invoke(CalreDexCommonDialog it) {
        onChannelSelected(it);
        return Unit.INSTANCE;
    }

    private final Function1<? super String, Unit> onClickChannel;
    /**
     * May be null and is never replaced.
     */
    private final String channelId;
}
