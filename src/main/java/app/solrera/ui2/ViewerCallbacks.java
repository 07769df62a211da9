package app.solrera.ui2;

import px.s2_2;

import w20.l_2;

import oy.a_2;

import request.RequestParamsType;

/**
 * requestProductList has the same signature as in ViewerContract, so one implementation can serve
 * both.
 */
public interface ViewerCallbacks extends SolreRaDataSource {

	void setOnRegistrationResult(@l_2 a_2<s2_2> registrationResult);

	void requestProductList(@l_2 RequestParamsType type);

	void onBackPressed();
}
