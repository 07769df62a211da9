/*
 * No-op message target paired with CompletionCallback, so runOnPlayerThread can use a
 * PlayerMessage purely as a wait latch.
 */
package app.player;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlayerMessage;

final class MessageCallback implements PlayerMessage.Target {
    public static final MessageCallback INSTANCE = new MessageCallback();

    @Override
    public final void handleMessage(int messageType, @Nullable Object payload) {
    }
}
