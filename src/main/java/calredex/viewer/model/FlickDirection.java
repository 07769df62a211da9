/*
 * Names the direction of a vertical flick in the viewer and logs it. sendFlickingLog picks an
 * event code from the viewer's mode and the direction, then sends it through CalreDexEventTracker.
 */
package calredex.viewer.model;

import app.calredex.viewer.CalreDexEventTracker;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import live.model.FlickingLogCode;
import org.jetbrains.annotations.NotNull;

public enum FlickDirection {
   UP,
   DOWN,
   IDLE;

   public final void sendFlickingLog(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
      // Modes are checked in the order live, replay, then JalvoVan type, so the first one that
      // holds decides the event; if none holds, nothing is sent.
      if (viewerRequestInfo.isLive()) {
         switch (this) {
            case UP:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_FLICKING_UP);
               break;
            case DOWN:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_FLICKING_DOWN);
               break;
            // IDLE sends no event in any mode.
            default:
               break;
         }
      } else if (viewerRequestInfo.isReplay()) {
         switch (this) {
            case UP:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_FLICKING_UP);
               break;
            case DOWN:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_FLICKING_DOWN);
               break;
            default:
               break;
         }
      } else if (viewerRequestInfo.isJalvoVanType()) {
         switch (this) {
            case UP:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_SHORT_CLIP_FLICKING_UP);
               break;
            case DOWN:
               CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_SHORT_CLIP_FLICKING_DOWN);
               break;
            default:
               break;
         }
      }
   }
}
