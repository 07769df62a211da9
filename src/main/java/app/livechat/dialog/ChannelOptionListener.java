package app.livechat.dialog;

import annotations.NotNull;

import functions.Function1;

import lang.Unit;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Channel-header handler for the subscribe-options dialog. It forwards channelId with null
 * replaced by an empty string, so onClickChannel never receives null.
 */
final class ChannelOptionListener
    extends Lambda<Unit>
    implements Function1<CalreDexCommonDialog, Unit> {

    ChannelOptionListener(Function1<? super String, Unit> onClickChannel, String channelId) {
        super(1);
        this.onClickChannel = onClickChannel;
        this.channelId = channelId;
    }

    public final void onChannelSelected(@NotNull CalreDexCommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onClickChannel.invoke(channelId == null ? "" : channelId);
    }

    @Override
    public Unit invoke(CalreDexCommonDialog it) {
        onChannelSelected(it);
        return Unit.INSTANCE;
    }

    private final Function1<? super String, Unit> onClickChannel;
    private final String channelId;
}
