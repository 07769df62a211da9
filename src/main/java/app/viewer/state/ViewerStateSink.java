/*
 * Declares setters for banner, live info, loading, paused, reconnecting and closed on top of
 * ViewerState; ViewerStateHolder implements all six.
 */
package app.viewer.state;

import config.ViewerConfig;

import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.Nullable;

public interface ViewerStateSink extends ViewerState {
    void setBanner(@Nullable UserResult value);

    void setLiveInfo(@Nullable ViewerConfig value);

    void setLoading(boolean isLoading);

    void setPaused(boolean isPaused);

    void setReconnecting(boolean isReconnecting);

    void setClosed(boolean isClosed);
}
