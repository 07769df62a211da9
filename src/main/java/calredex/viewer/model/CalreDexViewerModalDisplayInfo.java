/*
 * Holds what a modal web view sheet needs to lay itself out: page URL, header type, start state,
 * collapsed and half view ratios, a fixed title, a header color resource, a title image URL and
 * whether it can be dragged. Most predicates test which HeaderType subclass headerType is and
 * combine those tests, while isFullHeight compares halfViewRatio with
 * ViewerModalDisplayInfoMapper.FULL_VIEW_RATIO. getLayoutResId picks the expanded or default
 * layout from usesExpandedLayout. Margins, paddings and text color come from the header type
 * itself, and icon and theme ids are fixed resources. All fields are final and take part in equals
 * and hashCode.
 */
package calredex.viewer.model;

import app.braderia.HeaderType;
import app.braderia.ViewType;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import go.AppResources;

public final class CalreDexViewerModalDisplayInfo {
   @NotNull
   private final String url;
   @NotNull
   private final HeaderType headerType;
   /**
    * Holds a ViewType weight: ViewerModalDisplayInfoMapper fills it from the request's view type,
    * and isFullViewType compares it with FullViewType's weight.
    */
   private final int startState;
   /**
    * Multiplier used by applyCollapsedRatio; ViewerModalDisplayInfoMapper takes it from the
    * header's minimum ratio.
    */
   private final float collapsedViewRatio;
   /**
    * Taken from the header's maximum ratio; a value of exactly 1.0 makes isFullHeight true.
    */
   private final float halfViewRatio;
   @NotNull
   private final String fixTitle;
   private final int headerColor;
   @NotNull
   private final String titleImageUrl;
   private final boolean draggable;

   /**
    * Stores the arguments as given; no ratio range or URL is checked.
    */
   public CalreDexViewerModalDisplayInfo(@NotNull String url, @NotNull HeaderType headerType, int startState, float collapsedViewRatio, float halfViewRatio, @NotNull String fixTitle, @androidx.annotation.ColorRes int headerColor, @NotNull String titleImageUrl, boolean draggable) {
      super();
      this.url = url;
      this.headerType = headerType;
      this.startState = startState;
      this.collapsedViewRatio = collapsedViewRatio;
      this.halfViewRatio = halfViewRatio;
      this.fixTitle = fixTitle;
      this.headerColor = headerColor;
      this.titleImageUrl = titleImageUrl;
      this.draggable = draggable;
   }

   // Each set bit in mask replaces the matching optional argument with its default value.
   public CalreDexViewerModalDisplayInfo(String url, HeaderType headerType, int startState, float collapsedViewRatio, float halfViewRatio, String fixTitle, int headerColor, String titleImageUrl, boolean draggable, int mask, DefaultConstructorMarker marker) {
      // Only bits 64 and 256 are honoured: 64 puts AppResources.Color.defaultHeaderColor in
      // headerColor and 256 makes the sheet draggable. Every other argument is taken as passed,
      // whatever other bits are set.
      this(url, headerType, startState, collapsedViewRatio, halfViewRatio, fixTitle,
            (mask & 64) != 0 ? AppResources.Color.defaultHeaderColor : headerColor, titleImageUrl,
            (mask & 256) != 0 ? true : draggable);
   }

   // Each set bit in mask keeps the current value of the matching field.
   public static CalreDexViewerModalDisplayInfo copy$default(CalreDexViewerModalDisplayInfo info, String url, HeaderType headerType, int startState, float collapsedViewRatio, float halfViewRatio, String fixTitle, int headerColor, String titleImageUrl, boolean draggable, int mask, Object marker) {
      // Mask 511 sets all nine bits and returns a copy equal to info.
      return info.copy((mask & 1) != 0 ? info.url : url, (mask & 2) != 0 ? info.headerType : headerType,
            (mask & 4) != 0 ? info.startState : startState, (mask & 8) != 0 ? info.collapsedViewRatio : collapsedViewRatio,
            (mask & 16) != 0 ? info.halfViewRatio : halfViewRatio, (mask & 32) != 0 ? info.fixTitle : fixTitle,
            (mask & 64) != 0 ? info.headerColor : headerColor, (mask & 128) != 0 ? info.titleImageUrl : titleImageUrl,
            (mask & 256) != 0 ? info.draggable : draggable);
   }

   public final boolean isDefaultHeaderType() {
      // A subclass test on headerType; the other ...HeaderType predicates below work the same way.
      return this.headerType instanceof HeaderType.DefaultHeaderType;
   }

   public final boolean isDraggable() {
      return this.draggable;
   }

   public final boolean hasCollapsibleHeader() {
      // Delegates to the header type's isFullScreen, so the answer depends only on headerType.
      return this.headerType.isFullScreen();
   }

   public final boolean isTransparentHeaderType() {
      return this.headerType instanceof HeaderType.TransparentHeaderType;
   }

   public final boolean usesExpandedLayout() {
      // Starts true and drops to false only when the header is none of close, icon or transparent
      // and is not a minimal header at full height. A title header is therefore never expanded,
      // and a minimal header only when halfViewRatio is 1.0.
      boolean expanded = true;
      if (!this.isCloseHeaderType() && !this.isIconHeaderType()) {
         if (!this.isTransparentHeaderType()) {
            if (!this.isMinimalHeaderType() || !this.isFullHeight()) {
               expanded = false;
            }
         }
      }

      return expanded;
   }

   public final boolean isFullViewType() {
      // True only when the sheet's start state is the FullViewType weight.
      return this.startState == ViewType.FullViewType.getWeight();
   }

   public final boolean isFullHeight() {
      boolean fullHeight;
      // Exact float comparison: a half ratio of 0.98 gives false, and only 1.0 gives true.
      if (this.halfViewRatio == ViewerModalDisplayInfoMapper.FULL_VIEW_RATIO) {
         fullHeight = true;
      } else {
         fullHeight = false;
      }

      return fullHeight;
   }

   public final boolean isFullHeightWithHeader() {
      boolean fullHeightWithHeader = true;
      // Because && binds tighter than ||, this reads (not minimal, transparent or icon) or not
      // full height, so the result is true only for a minimal, transparent or icon header at full
      // height.
      if (!this.isMinimalHeaderType() && !this.isTransparentHeaderType() && !this.isIconHeaderType() || !this.isFullHeight()) {
         fullHeightWithHeader = false;
      }

      return fullHeightWithHeader;
   }

   public final boolean isTitleHeaderType() {
      return this.headerType instanceof HeaderType.TitleHeaderType;
   }

   public final boolean isMinimalHeaderType() {
      return this.headerType instanceof HeaderType.MinimalHeaderType;
   }

   public final boolean hasSimpleHeader() {
      // True for minimal, title or default headers; isDefaultHeader runs the same test as
      // isDefaultHeaderType.
      return this.isMinimalHeaderType() || this.isTitleHeaderType() || this.isDefaultHeader();
   }

   public final boolean isCloseHeader() {
      return this.isCloseHeaderType();
   }

   public final boolean isIconOrTransparentHeader() {
      return this.isIconHeaderType() || this.isTransparentHeaderType();
   }

   public final boolean isIconHeaderType() {
      return this.headerType instanceof HeaderType.IconHeaderType;
   }

   public final boolean isCloseHeaderType() {
      return this.headerType instanceof HeaderType.CloseHeaderType;
   }

   public final boolean hasTitleBar() {
      return this.isIconHeaderType() || this.isTransparentHeaderType() || this.isTitleHeaderType() || this.isDefaultHeader();
   }

   public final boolean isTransparentOrIconHeader() {
      // Same test as isIconOrTransparentHeader, in the other order.
      return this.isTransparentHeaderType() || this.isIconHeaderType();
   }

   public final boolean isNotTransparentHeader() {
      return !this.isTransparentHeaderType();
   }

   public final boolean isTitleOrDefaultHeader() {
      return this.isTitleHeaderType() || this.isDefaultHeader();
   }

   public final boolean hasVisibleTitleBar() {
      // Performs exactly the same test as hasTitleBar.
      return this.isIconHeaderType() || this.isTransparentHeaderType() || this.isTitleHeaderType() || this.isDefaultHeader();
   }

   public final boolean isDefaultHeader() {
      return this.isDefaultHeaderType();
   }

   public final boolean isDefaultOrIconHeader() {
      return this.isDefaultHeaderType() || this.isIconHeaderType();
   }

   public final boolean hasDisplayHeader() {
      // True for default, transparent, title or minimal headers, so close and icon headers give
      // false.
      return this.isDefaultHeaderType() || this.isTransparentHeaderType() || this.isTitleHeaderType() || this.isMinimalHeaderType();
   }

   @NotNull
   public final String getUrl() {
      return this.url;
   }

   @NotNull
   public final HeaderType getHeaderType() {
      return this.headerType;
   }

   public final int getStartState() {
      return this.startState;
   }

   public final float getCollapsedViewRatio() {
      return this.collapsedViewRatio;
   }

   public final float getHalfViewRatio() {
      return this.halfViewRatio;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalreDexViewerModalDisplayInfo)) {
         return false;
      } else {
         CalreDexViewerModalDisplayInfo info = (CalreDexViewerModalDisplayInfo) other;
         if (!Objects.equals(this.url, info.url)) {
            return false;
         } else if (!Objects.equals(this.headerType, info.headerType)) {
            return false;
         } else if (this.startState != info.startState) {
            return false;
         } else if (!(this.collapsedViewRatio == info.collapsedViewRatio)) {
            return false;
         } else if (!(this.halfViewRatio == info.halfViewRatio)) {
            return false;
         } else if (!Objects.equals(this.fixTitle, info.fixTitle)) {
            return false;
         } else if (this.headerColor != info.headerColor) {
            return false;
         } else if (!Objects.equals(this.titleImageUrl, info.titleImageUrl)) {
            return false;
         } else {
            return this.draggable == info.draggable;
         }
      }
   }

   @NotNull
   public final String getFixTitle() {
      return this.fixTitle;
   }

   public final int getHeaderColor() {
      return this.headerColor;
   }

   @NotNull
   public final String getTitleImageUrl() {
      return this.titleImageUrl;
   }

   @Override
   public int hashCode() {
      // floatToIntBits turns each ratio into an int from its bit pattern; the fields fold in
      // declaration order with the factor 31.
      int result = ((((((this.url.hashCode() * 31 + this.headerType.hashCode()) * 31 + this.startState) * 31
            + Float.floatToIntBits(this.collapsedViewRatio)) * 31 + Float.floatToIntBits(this.halfViewRatio)) * 31
            + this.fixTitle.hashCode()) * 31 + this.headerColor) * 31 + this.titleImageUrl.hashCode();
      return result * 31 + (this.draggable ? 1 : 0);
   }

   public final boolean isDraggableValue() {
      return this.draggable;
   }

   @NotNull
   public final CalreDexViewerModalDisplayInfo copy(@NotNull String url, @NotNull HeaderType headerType, int startState, float collapsedViewRatio, float halfViewRatio, @NotNull String fixTitle, @androidx.annotation.ColorRes int headerColor, @NotNull String titleImageUrl, boolean draggable) {
      return new CalreDexViewerModalDisplayInfo(url, headerType, startState, collapsedViewRatio, halfViewRatio, fixTitle, headerColor, titleImageUrl, draggable);
   }

   public final int getTopMarginValue() {
      // The margins, paddings and text color returned below are read from the header type on each
      // call, not stored here.
      return this.headerType.getTopMargin();
   }

   public final int getTopPaddingValue() {
      return this.headerType.getHeaderPadding();
   }

   public final int applyCollapsedRatio(int value) {
      // The product is cast to int, which drops the fraction: with a ratio of 0.52, a value of
      // 1001 gives 520.
      return (int) (value * this.collapsedViewRatio);
   }

   public final float getCollapsedViewRatioValue() {
      return this.collapsedViewRatio;
   }

   @NotNull
   public final String getFixTitleValue() {
      return this.fixTitle;
   }

   public final int getLayoutResId() {
      int layoutResId;
      // Close, icon and transparent headers, and a minimal header at full height, get the expanded
      // layout; every other case gets the default layout.
      if (this.usesExpandedLayout()) {
         layoutResId = AppResources.Layout.EXPANDED_LAYOUT;
      } else {
         layoutResId = AppResources.Layout.DEFAULT_LAYOUT;
      }

      return layoutResId;
   }

   public final float getHalfViewRatioValue() {
      return this.halfViewRatio;
   }

   public final int getHeaderColorValue() {
      return this.headerColor;
   }

   @NotNull
   public final HeaderType getHeaderTypeValue() {
      return this.headerType;
   }

   public final int getBottomMarginValue() {
      return this.headerType.getBottomMargin();
   }

   public final int getBottomPaddingValue() {
      return this.headerType.getTransparentHeaderPadding();
   }

   public final int getTextColorValue() {
      return this.headerType.getTextColor();
   }

   public final int getStartStateValue() {
      return this.startState;
   }

   /** The header's web back, web forward and close icons: the same for every header type. */
   public final int getBackIconRes() {
      return AppResources.ResourceIds.modalBackIcon;
   }

   public final int getForwardIconRes() {
      return AppResources.ResourceIds.modalForwardIcon;
   }

   public final int getCloseIconRes() {
      return AppResources.ResourceIds.modalCloseIcon;
   }

   /** The modal dialog's theme: a full-window, dimmed, transparent dialog the sheet slides in. */
   public final int getThemeRes() {
      return AppResources.Style.modalDialogTheme;
   }

   @NotNull
   public final String getTitleImageUrlValue() {
      return this.titleImageUrl;
   }

   @NotNull
   public final String getUrlValue() {
      return this.url;
   }

   @NotNull
   @Override
   public String toString() {
      String url = this.url;
      HeaderType headerType = this.headerType;
      int startState = this.startState;
      float collapsedViewRatio = this.collapsedViewRatio;
      float halfViewRatio = this.halfViewRatio;
      String fixTitle = this.fixTitle;
      int headerColor = this.headerColor;
      String titleImageUrl = this.titleImageUrl;
      boolean draggable = this.draggable;
      // The draggable field is printed under the label isDraggable.
      return "CalreDexViewerModalDisplayInfo(url=" + url + ", headerType=" + headerType + ", startState=" + startState + ", collapsedViewRatio=" + collapsedViewRatio + ", halfViewRatio=" + halfViewRatio + ", fixTitle=" + fixTitle + ", headerColor=" + headerColor + ", titleImageUrl=" + titleImageUrl + ", isDraggable=" + draggable + ")";
   }
}
