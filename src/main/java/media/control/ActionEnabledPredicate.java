/*
 * A singleton one-argument function that reports whether a SessionAction is enabled;
 * computeActionBits in MediaControlSession uses it to filter disabled actions out of the
 * playback-state bits, and a null action fails the parameter check.
 */
package media.control;

import com.naver.prismplayer.service.PlaybackService.PlaybackSession.SessionAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ActionEnabledPredicate extends Lambda<Boolean> implements Function1<SessionAction, Boolean> {
    public static final ActionEnabledPredicate INSTANCE = new ActionEnabledPredicate();

    public final boolean isActionEnabled(@NotNull SessionAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEnabled();
    }

    ActionEnabledPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(SessionAction sessionAction) {
        return isActionEnabled(sessionAction);
    }
}
