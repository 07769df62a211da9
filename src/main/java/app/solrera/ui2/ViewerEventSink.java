package app.solrera.ui2;

import org.jetbrains.annotations.Nullable;

/**
 * Adds live-id change and chat on/off events to the data source reads.
 */
public interface ViewerEventSink extends SolreRaDataSource {

	void onLiveIdChanged(@Nullable Long liveId);

	void setChatEnabled(boolean isEnabled);
}
