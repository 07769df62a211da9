/*
 * Text view that shows the name of the cast device the player is using with a "연결 중" or "재생 중"
 * suffix, and hides itself when the remote session ends. The NextVideoListener callbacks drive it:
 * removeListener stores the UiContext, shows the current device's state at once and subscribes an
 * observer to the context's remote events. The observer updates text and visibility according to
 * the event type. addListener only clears the stored context.
 */
package app.cast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import cast.CastEvent;
import cast.CastProvider;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.Player;

import app.extensions.ViewUtils;

public class RemoteStatusView extends AppCompatTextView implements NextVideoListener {
    /**
     * Set by removeListener and cleared by addListener; nothing else in this class reads it.
     */
    private UiContext uiContext;

    @JvmOverloads
    public RemoteStatusView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public RemoteStatusView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public RemoteStatusView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        Player player = uiContext.getPlayer();
        if (player != null) {
            CastProvider.CastDevice device = player.getCastDevice();
            // With no cast device the view keeps whatever text and visibility it already had; only
            // an active device makes it visible here.
            if (device != null) {
                setVisibility(View.VISIBLE);
                // The playing state is unboxed, so its value must be non-null; true picks the "재생
                // 중" suffix and false picks "연결 중", matching DeviceReadyEvent and DeviceStateEvent
                // below.
                if (((Boolean) device.getPlayingState().getValue()).booleanValue()) {
                    setText(device.getName() + " 재생 중");
                } else {
                    setText(device.getName() + " 연결 중");
                }
            }
        }
        // Shows the connecting/playing device name and hides the view when the remote session ends.
        final class RemoteEventObserver extends Lambda implements Function1 {
            public final void onRemoteEvent(@NotNull CastEvent remoteEvent) {
                // DeviceStateEvent and DeviceReadyEvent show the view with the device name.
                // DeviceLostEvent and DeviceSessionEvent clear the text and use GONE, so the view
                // takes no layout space. Any other event type changes nothing.
                if (remoteEvent instanceof CastEvent.DeviceStateEvent) {
                    ViewUtils.setText(RemoteStatusView.this, ((CastEvent.DeviceStateEvent) remoteEvent).getCastDevice().getName() + " 연결 중");
                    RemoteStatusView.this.setVisibility(View.VISIBLE);
                } else if (remoteEvent instanceof CastEvent.DeviceLostEvent) {
                    ViewUtils.setText(RemoteStatusView.this, "");
                    RemoteStatusView.this.setVisibility(View.GONE);
                } else if (remoteEvent instanceof CastEvent.DeviceReadyEvent) {
                    ViewUtils.setText(RemoteStatusView.this, ((CastEvent.DeviceReadyEvent) remoteEvent).getCastDevice().getName() + " 재생 중");
                    RemoteStatusView.this.setVisibility(View.VISIBLE);
                } else if (remoteEvent instanceof CastEvent.DeviceSessionEvent) {
                    ViewUtils.setText(RemoteStatusView.this, "");
                    RemoteStatusView.this.setVisibility(View.GONE);
                }
            }

            RemoteEventObserver() {
                super(1);
            }

            /**
             * The cast requires every published item to be a CastEvent; Unit is returned because
             * Function1 must return a value.
             */
            @Override
            public Object invoke(Object o) {
                onRemoteEvent((CastEvent) o);
                return Unit.INSTANCE;
            }
        }
        // Each call subscribes a new observer, and this class keeps no reference to it.
        uiContext.getRemoteEvents().subscribe(false, new RemoteEventObserver());
    }

    // Kotlin default-argument constructor; set bits in mask mark the omitted arguments.
    public RemoteStatusView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 omits both optional arguments and gives (context, null, 0), the same
        // as the one-argument constructor.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
