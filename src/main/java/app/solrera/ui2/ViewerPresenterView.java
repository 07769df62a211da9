package app.solrera.ui2;

import app.viewer.state.ViewerExtraState;

import px.s2_2;

import oy.a_2;

import w20.m_2;

/**
 * Combines the data source with ViewerExtraState, adding a lounge-registration callback and a
 * loading flag.
 */
public interface ViewerPresenterView extends SolreRaDataSource, ViewerExtraState {

	void setOnLoungeRegistered(@m_2 a_2<s2_2> callback);

	void setLoading2(boolean state);
}
