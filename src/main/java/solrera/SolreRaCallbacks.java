/*
 * Setters for live info, detail and the ready flag, which update the state read through
 * SolreRaState.
 */
package solrera;

import app.viewer.state.ViewerStateSink;

import live.state.LiveInfo;

import detail.LiveDetail;

import org.jetbrains.annotations.Nullable;

public interface SolreRaCallbacks extends SolreRaState, ViewerStateSink {
    void setLiveInfo(@Nullable LiveInfo liveInfo);
    void setReady2(boolean visible);
    void setDetail(@Nullable LiveDetail detail);
}
