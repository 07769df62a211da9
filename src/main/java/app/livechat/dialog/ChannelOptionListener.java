/*
 * Adapts a String-consuming callback to the one-argument dialog callback used for the channel
 * header in createSubscribeOptionsDialog. It forwards the stored channel id when the header fires.
 */
package app.livechat.dialog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelOptionListener
    extends Lambda<Unit>
    implements Function1<CalreDexCommonDialog, Unit> {

    ChannelOptionListener(Function1<? super String, Unit> onClickChannel, String channelId) {
        // Arity 1 matches Function1 and the single dialog parameter of invoke.
        super(1);
        this.onClickChannel = onClickChannel;
        this.channelId = channelId;
    }

    public final void onChannelSelected(@NotNull CalreDexCommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The id is resolved at click time, and a null id is sent as "", so the callback never
        // receives null.
        onClickChannel.invoke(channelId == null ? "" : channelId);
    }

    @Override
    public Unit invoke(CalreDexCommonDialog it) {
        onChannelSelected(it);
        return Unit.INSTANCE;
    }

    private final Function1<? super String, Unit> onClickChannel;
    /**
     * Fixed at construction and may be null.
     */
    private final String channelId;
}
