package app.solrera.ui2;

import w20.m_2;

/**
 * Adds live-id change and chat on/off events to the data source reads.
 */
public interface ViewerEventSink extends SolreRaDataSource {

	void onLiveIdChanged(@m_2 Long liveId);

	void setChatEnabled(boolean isEnabled);
}
