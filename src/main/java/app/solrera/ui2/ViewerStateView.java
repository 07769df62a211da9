package app.solrera.ui2;

import clip.ShortClipInfo;

import w20.m_2;

/**
 * Adds mute, full-screen and per-product show/hide setters to the data source.
 */
public interface ViewerStateView extends SolreRaDataSource {

	void setMuted(boolean state);

	void showProduct(@m_2 ShortClipInfo product);

	void hideProduct(@m_2 ShortClipInfo product);

	void setFullScreen(boolean value);
}
