package solrera;

import app.extensions.BooleanExtensionKt;

import live.state.LiveInfo;
import live.state.PanelState;

import calredex.viewer.model.CalreDexSessionStatus;

import androidx.arch.core.util.Function;

/**
 * Mapper for Transformations.map that turns LiveInfo into a session status. A null LiveInfo, or a
 * null status when the panel is not closed, yields null.
 */
public final class LivePhaseMapper<I, O> implements Function, kotlin.jvm.functions.Function1 {
    /** Transformations.map (lifecycle 2.6+) takes a Kotlin function: the same mapping. */
    @Override
    public final Object invoke(Object it) {
        return apply(it);
    }

    @Override
    public final Object apply(Object it) {
        // Input must be LiveInfo or null; anything else throws ClassCastException.
        LiveInfo liveInfo = (LiveInfo) it;
        PanelState panelState = liveInfo != null ? liveInfo.getPanelState() : null;
        Boolean bool = panelState != null ? panelState.isClosed() : null;
        CalreDexSessionStatus result;
        // A closed panel is reported as BLIND regardless of the session status.
        if (BooleanExtensionKt.isTrue(bool)) {
            result = CalreDexSessionStatus.BLIND;
        } else {
            result = (liveInfo != null ? liveInfo.getSessionStatus() : null);
        }
        return result;
    }
}
