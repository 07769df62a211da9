package app.player;

import androidx.annotation.Nullable;

import ua.z3_2;

/**
 * No-op singleton passed when building the blocking message in runOnPlayerThread.
 */
final class MessageCallback implements z3_2.b_2 {
    public static final MessageCallback INSTANCE = new MessageCallback();

    @Override
    public final void j(int messageType, @Nullable Object payload) {
    }
}
