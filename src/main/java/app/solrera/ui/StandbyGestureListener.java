/*
 * Turns gestures on the standby image into actions on the view model that matches the current
 * mode, reading the mode from the controller's request info on each event. Only single tap and
 * right swipe are handled here; the other gestures fall back to the interface's default
 * implementations. Modes are checked in the order live, replay, JalvoVan, the same order the
 * controller uses to pick its observers. A request matching none of them makes the gesture do
 * nothing. View models are reached through the controller's static accessors, so the controller's
 * lazies fetch them on first use.
 */
package app.solrera.ui;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Gesture listener for standby screen
 */
public final class StandbyGestureListener implements LiveGestureDetector.GestureListener {
    /**
     * Source of the request info and, through its static accessors, of every view model used here.
     */
    final LiveStandbyController controller;

    StandbyGestureListener(LiveStandbyController controller) {
        this.controller = controller;
    }

    @Override
    public void onSingleTap() {
        // Handle single tap based on mode
        CalreDexViewerRequestInfo requestInfo = controller.getViewerRequestInfo();
        LiveStandbyController liveStandbyController = controller;
        if (requestInfo.isLive()) {
            CalreDexViewerLiveChatViewModel chatModel = LiveStandbyController.getLiveChatModel(liveStandbyController);
            // In live mode the chat view model gets the tap first. The tap reaches the live view
            // model only when dismissLoginPrompt returns false, so a tap that returns true there
            // is not also handled as a player tap.
            if (!chatModel.dismissLoginPrompt()) {
                CalreDexViewerLiveViewModel liveViewModel = LiveStandbyController.getLiveModel(liveStandbyController);
                liveViewModel.onSingleTap();
            }
        } else if (requestInfo.isReplay()) {
            CalreDexViewerReplayViewModel replayViewModel = LiveStandbyController.getReplayModel(liveStandbyController);
            // Replay maps a tap to togglePlayerState rather than to an onSingleTap call.
            replayViewModel.togglePlayerState();
        } else if (requestInfo.isJalvoVanType()) {
            CalreDexViewerJalvoVanViewModel clipViewModel = LiveStandbyController.getJalvoVanModel(liveStandbyController);
            clipViewModel.onSingleTap();
        }
    }

    /**
     * A right swipe goes straight to the mode's view model with no chat check; the start and end
     * events are checked for null, but their coordinates are not used.
     */
    @Override
    public void onSwipeRight(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
        Intrinsics.checkNotNullParameter(eventStart, "eventStart");
        Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");
        // Handle swipe right based on mode
        CalreDexViewerRequestInfo requestInfo = controller.getViewerRequestInfo();
        LiveStandbyController liveStandbyController = controller;
        if (requestInfo.isLive()) {
            CalreDexViewerLiveViewModel liveViewModel = LiveStandbyController.getLiveModel(liveStandbyController);
            liveViewModel.onFlickingRight();
        } else if (requestInfo.isReplay()) {
            CalreDexViewerReplayViewModel replayViewModel = LiveStandbyController.getReplayModel(liveStandbyController);
            replayViewModel.onFlickingRightClick();
        } else if (requestInfo.isJalvoVanType()) {
            CalreDexViewerJalvoVanViewModel clipViewModel = LiveStandbyController.getJalvoVanModel(liveStandbyController);
            clipViewModel.onFlickingRight();
        }
    }

    @Override
    public void onSwipeLeft(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
        // A left swipe and every gesture below have no standby-specific handling and defer to the
        // interface defaults.
        LiveGestureDetector.GestureListener.DefaultImpls.onSwipeLeft(this, eventStart, eventFinish);
    }

    @Override
    public void onDoubleTap(@NotNull MotionEvent event) {
        LiveGestureDetector.GestureListener.DefaultImpls.onDoubleTap(this, event);
    }

    @Override
    public void onScaleBegin(@NotNull ScaleGestureDetector detector, float scaleFactor) {
        LiveGestureDetector.GestureListener.DefaultImpls.onScaleBegin(this, detector, scaleFactor);
    }

    @Override
    public void onScale(@NotNull ScaleGestureDetector detector, float scaleFactor) {
        LiveGestureDetector.GestureListener.DefaultImpls.onScale(this, detector, scaleFactor);
    }

    @Override
    public void onScaleEnd(@NotNull ScaleGestureDetector detector, float scaleFactor) {
        LiveGestureDetector.GestureListener.DefaultImpls.onScaleEnd(this, detector, scaleFactor);
    }

    @Override
    public void onLongPress() {
        LiveGestureDetector.GestureListener.DefaultImpls.onLongPress(this);
    }

    @Override
    public void onSwipeUp(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
        LiveGestureDetector.GestureListener.DefaultImpls.onSwipeUp(this, eventStart, eventFinish);
    }

    @Override
    public void onSwipeDown(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
        LiveGestureDetector.GestureListener.DefaultImpls.onSwipeDown(this, eventStart, eventFinish);
    }
}
