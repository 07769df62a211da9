/*
 * Serves as the shared default snippet printer: one instance that renders any EventSnippet through
 * its own toString. DebugAnalyticsLogger's default-arguments constructor supplies it when no
 * printer is given.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultSnippetPrinter extends Lambda<String> implements Function1<EventSnippet, String> {
    public static final DefaultSnippetPrinter INSTANCE = new DefaultSnippetPrinter();

    @Override
    @NotNull
    public final String invoke(@NotNull final EventSnippet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.toString();
    }

    DefaultSnippetPrinter() {
        super(1);
    }
}
