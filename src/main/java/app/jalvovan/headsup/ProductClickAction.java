package app.jalvovan.headsup;

import oy.l_2;

import px.s2_2;

import py.l0_2;
import py.n0_2;

import jalvovan.JalvoVanLiveProduct;

import listitem.BaseItem;

/**
 * Click action for one external product. Whatever item is passed, it opens the product captured at
 * construction.
 */
final class ProductClickAction extends n0_2 implements l_2 {
   final JalvoVanProductViewModel viewModel;

   final JalvoVanLiveProduct item;

   public final void onProductItem(@w20.l_2 BaseItem<?> it) {
      l0_2.p(it, "it");
      JalvoVanProductViewModel.handleProductClick(this.viewModel, this.item);
   }

   ProductClickAction(JalvoVanProductViewModel viewModel, JalvoVanLiveProduct item) {
      super(1);
      this.viewModel = viewModel;
      this.item = item;
   }

   @Override
   public Object invoke(Object p1) {
      this.onProductItem((BaseItem) p1);
      // Returns s2_2.a as the result of every invocation.
      return s2_2.a;
   }
}
