/*
 * Builds a CalreDexViewerModalDisplayInfo from a ModalWebViewRequestInfo and defines the ratio
 * constants. FULL_VIEW_RATIO is the value CalreDexViewerModalDisplayInfo.isFullHeight compares the
 * half ratio with.
 */
package calredex.viewer.model;

import app.braderia.ModalWebViewRequestInfo;
import org.jetbrains.annotations.NotNull;

public final class ViewerModalDisplayInfoMapper {
   public static final float COLLAPSED_VIEW_RATIO = 0.52F;
   public static final float HALF_VIEW_RATIO = 0.98F;
   public static final float FULL_VIEW_RATIO = 1.0F;

   @NotNull
   public static final CalreDexViewerModalDisplayInfo toDisplayInfo(@NotNull ModalWebViewRequestInfo requestInfo) {
      String title;
      String subtitle;
      // The header's min and max ratios fill the collapsed and half view ratios, and the view type
      // supplies the start state and draggability. A null header title or subtitle becomes "". The
      // subtitle goes into titleImageUrl and the header image resource into headerColor.
      return new CalreDexViewerModalDisplayInfo(requestInfo.getUrlString(), requestInfo.getHeader(),
            requestInfo.getViewTypeValue().getWeight(), requestInfo.getHeader().getMinRatio(),
            requestInfo.getHeader().getMaxRatio(), (title = requestInfo.getHeader().getTitle()) == null ? "" : title,
            requestInfo.getHeader().getHeaderImageResource(),
            (subtitle = requestInfo.getHeader().getSubtitle()) == null ? "" : subtitle,
            requestInfo.getViewTypeValue().isExpandable());
   }
}
