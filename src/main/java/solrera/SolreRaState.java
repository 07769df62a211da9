/*
 * Exposes the live viewer's state as read-only LiveData: session status, two boolean flags,
 * detail, live info and visibility; writes go through the separate setter interfaces.
 */
package solrera;

import androidx.lifecycle.LiveData;

import app.viewer.state.ViewerState;

import detail.LiveDetail;

import live.state.LiveInfo;

import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;

public interface SolreRaState extends ViewerState {
    @NotNull
    LiveData<CalreDexSessionStatus> getStatus();

    @NotNull
    LiveData<Boolean> isReady();

    @NotNull
    LiveData<Boolean> isActive();

    @NotNull
    LiveData<LiveDetail> getDetail();

    @NotNull
    LiveData<LiveInfo> getLiveInfo3();

    @NotNull
    LiveData<Boolean> isVisible();
}
