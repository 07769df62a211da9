/*
 * Re-sets a player's shared surface after the screen turns on while the player is paused. A
 * SCREEN_ON receiver and a subscription to the activity lifecycle share two counters: receiveCount
 * counts broadcasts and savedValue records the count already handled. A broadcast arriving while
 * the lifecycle is stopped-pending is only counted; the next lifecycle event that is not
 * stopped-pending sees the counters differ and performs the reattach then.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Surface;

import app.media.ActivityLifecycleTracker;
import app.media.PlayerState;
import com.naver.prismplayer.ui.SharedSurface;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenStateReceiver extends BroadcastReceiver implements Disposable {
    @NotNull
    private final Context context;
    private boolean disposed;
    @NotNull
    private final Player player;
    private long receiveCount;
    private long savedValue;
    private final Disposable subscription;

    // Detaches and reattaches a shared surface while playback is paused.
    private final void reattachSharedSurface() {
        if (this.player.getSurface() instanceof SharedSurface) {
            if (this.player.getState() != Player.PlayerState.PAUSED) {
                return;
            }
            Surface surface = this.player.getSurface();
            this.player.setSurface(null);
            this.player.setSurface(surface);
        }
    }

    @Override
    public void dispose() {
        // The disposed flag turns repeated calls into no-ops, so the subscription and receiver are
        // released at most once.
        if (!this.disposed) {
            this.disposed = true;
            this.subscription.dispose();
            try {
                this.context.unregisterReceiver(this);
            } catch (Exception e) {
                // Failures while unregistering are ignored.
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        this.receiveCount += 1;
        if (ActivityLifecycleTracker.INSTANCE.getCurrentState().isStoppedPending()) {
            return;
        }
        // Marking the broadcast handled before reattaching keeps the lifecycle subscriber from
        // repeating the same reattach.
        this.savedValue = this.receiveCount;
        reattachSharedSurface();
    }

    public ScreenStateReceiver(@NotNull Context context, @NotNull Player player) {
        super();
        this.context = context;
        this.player = player;
        // Registration happens in the constructor, so the receiver is live as soon as it is built
        // and stays so until dispose.
        this.context.registerReceiver(this, new IntentFilter("android.intent.action.SCREEN_ON"));
        this.subscription = ActivityLifecycleTracker.INSTANCE.getLifecycleSubject().subscribe(new Consumer<PlayerState>() {
            @Override
            public final void accept(PlayerState state) {
                // Entering stopped-pending syncs the counters, so only broadcasts that arrive
                // during the stop cause a reattach on resume.
                if (state.isStoppedPending()) {
                    savedValue = receiveCount;
                } else if (savedValue != receiveCount) {
                    savedValue = receiveCount;
                    reattachSharedSurface();
                }
            }
        });
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final Player getPlayer() {
        return this.player;
    }
}
