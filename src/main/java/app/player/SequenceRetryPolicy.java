/*
 * Hands out a fixed list of retry results one per handle call in the given order, ignoring the
 * error and retry arguments; once the list is used up, handle returns null.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class SequenceRetryPolicy implements ErrorHandler {

    private final List<Result> results;

    public SequenceRetryPolicy(@NotNull Result... results) {
        this.results = kotlin.collections.ArraysKt.toMutableList(results);
    }

    @Override
    @Nullable
    public Result handle(@NotNull Throwable e, int retry, long passed, @NotNull PlaybackEngine player) {
        if (results.isEmpty()) {
            return null;
        }

        return results.remove(0);
    }
}
