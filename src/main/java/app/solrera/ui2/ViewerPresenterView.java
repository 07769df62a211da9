/*
 * Joins the data source with ViewerExtraState, adding a nullable setter for a lounge-registration
 * callback and a loading flag.
 */
package app.solrera.ui2;

import app.viewer.state.ViewerExtraState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface ViewerPresenterView extends SolreRaDataSource, ViewerExtraState {

	void setOnLoungeRegistered(@Nullable Function0<Unit> callback);

	void setLoading2(boolean state);
}
