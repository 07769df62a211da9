/*
 * Runs as the action of the cart-added snackbar. It logs a cart webview event, then posts the cart
 * response's link URL into the view model's gift message LiveData, which the sheet reads as its
 * web modal URL.
 */
package app.options.ui;

import cart.ProductPurchaseResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.calredex.viewer.CalreDexEventTracker;

import live.model.FlickingLogCode;
import live.model.LiveViewIcon;

final class CartWebViewAction implements Function0<Unit> {
	final ProductPurchaseResult result;
	final ProductOptionViewModel viewModel;

	CartWebViewAction(ProductPurchaseResult result, ProductOptionViewModel viewModel) {
		this.result = result;
		this.viewModel = viewModel;
	}

	public final void run() {
		CalreDexEventTracker.logEvent$default(CalreDexEventTracker.INSTANCE, null, LiveViewIcon.LIVE_OPTION_CART_WEBVIEW, FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_CART_WEBVIEW, null, 9, null);
		String linkUrl = this.result.getLinkUrl();
		// When the response has no link, giftMessage keeps whatever value it already holds.
		if (linkUrl != null) {
			ProductOptionViewModel.getMutableGiftMessage(this.viewModel).setValue(linkUrl);
		}

	}

	@Override
	public Unit invoke() {
		this.run();
		return Unit.INSTANCE;
	}
}
