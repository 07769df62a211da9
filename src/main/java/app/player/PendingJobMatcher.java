/*
 * Predicate used with removeAll over the pending job queue: it is true for a pair whose first
 * element, the job key, equals the stored key, compared null-safely.
 */
package app.player;

final class PendingJobMatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final String key;

    PendingJobMatcher(String str) {
        super(1);
        this.key = str;
    }

    public final boolean matches(@org.jetbrains.annotations.NotNull kotlin.Pair<String, ? extends kotlin.jvm.functions.Function0<kotlin.Unit>> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.jvm.internal.Intrinsics.areEqual((String) it.getFirst(), this.key);
    }

    @Override
    public Object invoke(Object p1) {
        return Boolean.valueOf(matches((kotlin.Pair) p1));
    }

}
