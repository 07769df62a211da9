package app.solrera.ui2;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds live-id change and chat on/off events to the data source reads.
 */
public interface ViewerEventSink extends SolreRaDataSource {

	void onLiveIdChanged(@Nullable Long liveId);

	void setChatEnabled(boolean isEnabled);

	/** The page's full-screen flag (observeChatEnabled: the store's fullScreen), the group live chart's second hide flag. */
	@NotNull
	default LiveData<Boolean> observeSecondaryFlag() {
		return observeChatEnabled();
	}
}
