package app.player;

import androidx.annotation.NonNull;

import ua.z3_2;

/**
 * No-op singleton passed when building the blocking message in runOnPlayerThread.
 */
final class  CompletionCallback implements z3_2.a_2 {
    public static final CompletionCallback INSTANCE = new CompletionCallback();

    @Override
    public final void d(@NonNull z3_2 it) {
    }
}
