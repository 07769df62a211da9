/*
 * Callback that checkDolbyVision passes to DolbyVisionSupport. Given whether the device supports
 * Dolby Vision, it logs device and track details and stores two flags in the store: device
 * support, and playable, which is true only when the track is also a Dolby Vision video.
 */
package playerviewmodel;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLogger;

import shop.live.player.PlayerUtils;

import ads2.Track;
import ads2.VideoTrack;

import app.viewer.state.ViewerStateMutator;

final class DolbyCheckCallback extends Lambda implements Function1 {
    final Track track;

    final CalreDexPlayerPresenter presenter;

    /**
     * Casts the track to VideoTrack without a check, since checkDolbyVision creates this callback
     * only for VideoTrack instances. Playable is the AND of both tests, e.g. a Dolby Vision track
     * on an unsupported device gives false.
     */
    public final void onDolbySupportChecked(boolean isDolbySupportDevice) {
        final boolean isDolbyVision = PlayerUtils.isDolbyVisionVideo((VideoTrack) track);

        AppLogger appLogger = AppLogger.INSTANCE;

        String tag = CalreDexPlayerPresenter.getLogTag();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        String str = CalreDexPlayerPresenter.getLogTag() + " > checkIsDolby > viewerId:" + presenter.getCurrentRequestInfo().getContentId() + " > device=" + Build.MODEL + '(' + ("Android " + Build.VERSION.RELEASE) + "), resolution=" + ((VideoTrack) track).getResolution() + ", isDolbyVisionVideo=" + isDolbyVision + ", isDolbySupportDevice=" + isDolbySupportDevice;

        appLogger.debug(tag, str);
        ViewerStateMutator viewModel = presenter.getViewModel();
        viewModel.setDolbySupportDevice(isDolbySupportDevice);
        viewModel.setDolbyVisionPlayable(isDolbyVision && isDolbySupportDevice);
    }

    /**
     * Unboxes the argument as a Boolean; a null or non-Boolean value would throw here.
     */
    @Override
    public Object invoke(Object obj) {
        onDolbySupportChecked(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    DolbyCheckCallback(Track track, CalreDexPlayerPresenter calreDexPlayerPresenter) {
        super(1);
        this.track = track;
        this.presenter = calreDexPlayerPresenter;
    }
}
