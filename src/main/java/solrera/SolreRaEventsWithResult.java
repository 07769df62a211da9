/*
 * Adds a way to pass a result callback, possibly null, on to listeners.
 */
package solrera;

import app.viewer.state.ViewerExtraState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface SolreRaEventsWithResult extends SolreRaState, ViewerExtraState {
    void publishResult(@Nullable Function0<Unit> callback);
}
