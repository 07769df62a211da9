/*
 * Provides one display-option value whose four flags all return true.
 * ShortFormProductResult.getDisplayOptions always returns it.
 */
package shortform;

public enum OpenedPanelState implements ShortFormDisplayOptions {
   OPENED;

   @Override
   public boolean isFeatured() {
      return true;
   }

   @Override
   public boolean isShowingPrice() {
      return true;
   }

   @Override
   public boolean isCompact() {
      return true;
   }

   @Override
   public boolean isHighlighted() {
      return true;
   }
}
