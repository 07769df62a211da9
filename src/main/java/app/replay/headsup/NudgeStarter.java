/*
 * Click action for the nudge lottie view. It captures the replay view model when it is built, and
 * on each invoke calls onClickLayerOpen on that same instance and returns Unit.
 */
package app.replay.headsup;

import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NudgeStarter extends Lambda implements Function0 {
    final CalreDexViewerReplayViewModel replayViewModel;

    NudgeStarter(CalreDexViewerReplayViewModel calreDexViewerReplayViewModel) {
        super(0);
        replayViewModel = calreDexViewerReplayViewModel;
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }

    public final void invokeClick() {
        replayViewModel.onClickLayerOpen();
    }
}
