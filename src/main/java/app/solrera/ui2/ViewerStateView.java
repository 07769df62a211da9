/*
 * Adds mute and full-screen setters, plus show and hide calls for a nullable product, to the data
 * source.
 */
package app.solrera.ui2;

import clip.ShortClipInfo;

import org.jetbrains.annotations.Nullable;

public interface ViewerStateView extends SolreRaDataSource {

	void setMuted(boolean state);

	void showProduct(@Nullable ShortClipInfo product);

	void hideProduct(@Nullable ShortClipInfo product);

	void setFullScreen(boolean value);
}
