/*
 * Forwards a cue text string to a listener's cue-text callback; the dispatcher invokes it once per
 * registered listener.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class CueTextEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Stored as given, with no trimming or validation.
     */
    final String text;

    CueTextEvent(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onCueText(text);
        return Unit.INSTANCE;
    }

}
