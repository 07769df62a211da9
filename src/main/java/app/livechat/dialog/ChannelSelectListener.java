package app.livechat.dialog;

import annotations.NotNull;

import functions.Function1;

import lang.Unit;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Channel-header handler for createChannelDialog. It forwards the captured channelId with null
 * replaced by an empty string, so onClickChannel never receives null.
 */
final class ChannelSelectListener
    extends Lambda<Unit>
    implements Function1<CalreDexCommonDialog, Unit> {

    ChannelSelectListener(Function1<? super String, Unit> onClickChannel, String channelId) {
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
