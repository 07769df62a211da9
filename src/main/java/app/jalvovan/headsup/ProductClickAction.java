/*
 * Handles clicks for one external product row by capturing the view model and the product, so a
 * click opens that product whichever row object is passed in.
 */
package app.jalvovan.headsup;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jalvovan.JalvoVanLiveProduct;

import adapter.BaseItem;

/**
 * Arity one, matching the row's one-argument click lambda.
 */
final class ProductClickAction extends Lambda implements Function1 {
   final JalvoVanProductViewModel viewModel;

   final JalvoVanLiveProduct item;

   public final void onProductItem(@org.jetbrains.annotations.NotNull BaseItem<?> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      JalvoVanProductViewModel.handleProductClick(this.viewModel, this.item);
   }

   ProductClickAction(JalvoVanProductViewModel viewModel, JalvoVanLiveProduct item) {
      super(1);
      this.viewModel = viewModel;
      this.item = item;
   }

   @Override
   public Object invoke(Object clickedItem) {
      // A non-BaseItem argument fails the cast, and a null fails the not-null check; otherwise the
      // argument is ignored.
      this.onProductItem((BaseItem) clickedItem);
      // Returns Unit.INSTANCE as the result of every invocation.
      return Unit.INSTANCE;
   }
}
