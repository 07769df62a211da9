/*
 * Snippet predicate that ignores the snippet and answers with the captured listener's hasAdUrl(),
 * so its result changes as that listener's ad entry is set or cleared.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UrlPresentFilter extends Lambda<Boolean> implements Function1<EventSnippet, Boolean> {
    final BaseAdEventListener listener;

    public final boolean accept(@NotNull EventSnippet it) {
        return listener.hasAdUrl();
    }

    UrlPresentFilter(BaseAdEventListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Boolean invoke(EventSnippet it) {
        return accept(it);
    }
}
