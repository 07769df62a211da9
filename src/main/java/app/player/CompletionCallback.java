/*
 * No-op message sender, so a sent PlayerMessage stays pending until it is marked processed.
 */
package app.player;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlayerMessage;

final class  CompletionCallback implements PlayerMessage.Sender {
    public static final CompletionCallback INSTANCE = new CompletionCallback();

    @Override
    public final void sendMessage(@NonNull PlayerMessage it) {
    }
}
