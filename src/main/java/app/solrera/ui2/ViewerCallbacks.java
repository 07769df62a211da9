/*
 * Extends the data source with a setter for a registration-result callback, a typed product-list
 * request and back-press handling.
 */
package app.solrera.ui2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import request.RequestParamsType;

public interface ViewerCallbacks extends SolreRaDataSource {

	void setOnRegistrationResult(@NotNull Function0<Unit> registrationResult);

	void requestProductList(@NotNull RequestParamsType type);

	void onBackPressed();
}
