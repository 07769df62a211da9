package castdevice;

import android.content.Context;
import android.net.Uri;
import app.player.AsyncPlayer;
import app.player.MediaPlayerImpl;
import app.player.MediaState;
import app.player.PlaybackEngine;
import app.scheduler.PlayerSchedulersKt;
import cast.CastProvider;
import cast.CastProviderDefaults;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a cast technology's provider (a cast SDK and its devices are not rebuilt). Once started it lists one
 * device, "this machine"; selecting it connects at once, and the device plays what the player's cast bridge hands
 * it with the player's own ExoPlayer engine on the player thread (as the player runs its local one): the device's playing state turns on at the first
 * prepare, and the handed stream's address is kept.
 */
public final class LocalCastProvider implements CastProvider {
    public static final String TYPE = "local";

    private final ConcurrentHashMap<String, CastDevice> devices = new ConcurrentHashMap<>();
    private final AtomicBoolean connected = new AtomicBoolean(false);
    private final CastDevice device = new CastDevice("local-device", TYPE);
    private CastEventListener eventListener;
    private volatile Uri playedUri;

    public LocalCastProvider(Context context) {
        device.setName("this machine");
        device.setPlayerFactory(new AsyncPlayer.AsyncPlayerFactory(new PlaybackEngine.PlayerFactory() {
            @Override
            public PlaybackEngine create() {
                PlaybackEngine engine = new MediaPlayerImpl(context.getApplicationContext(), null, null, null, null,
                        PlayerSchedulersKt.getPlayerLooper(), null);
                return (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(),
                        new Class<?>[]{PlaybackEngine.class}, (proxy, method, args) -> {
                            if (method.getName().equals("prepare") && args != null && args[0] instanceof MediaState) {
                                MediaState state = (MediaState) args[0];
                                playedUri = state.getUri() != null ? state.getUri()
                                        : state.getItems().get(0).getMediaStreams().get(0).getUri();
                                device.getPlayingState().setValue(true);
                            }
                            try {
                                return method.invoke(engine, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        });
            }

            @Override
            public PlaybackEngine withSource(MediaState mediaState) {
                return create();
            }
        }));
    }

    /** The address of the stream the device was last handed, else null. */
    public Uri getPlayedUri() {
        return playedUri;
    }

    @Override public String getType() { return TYPE; }
    @Override public CastEventListener getEventListener() { return eventListener; }
    @Override public void setEventListener(CastEventListener eventListener) { this.eventListener = eventListener; }
    @Override public CastEventListener getCastListener() { return CastProviderDefaults.getCastListener(this); }
    @Override public void setCastListener(CastEventListener castListener) { CastProviderDefaults.setCastListener(this, castListener); }
    @Override public AtomicBoolean getConnected() { return connected; }
    @Override public ConcurrentHashMap<String, CastDevice> getDevices() { return devices; }
    @Override public CastDevice getDefaultDevice() { return CastProviderDefaults.getDefaultDevice(this); }
    @Override public PlaybackEngine.PlayerFactory getPlayerFactory() { return device.getPlayerFactory(); }
    @Override public Object getPayload() { return null; }

    /** The device is selected and connected at once; null (or another device) ends the selection. */
    @Override
    public void selectDevice(CastDevice selected) {
        if (selected == device) {
            onDeviceSelected(device);
            onDeviceConnected(device);
        } else if (device.getSelectedState().getValue()) {
            onDeviceUnselected(device);
            onDeviceDisconnected(device);
        }
    }

    @Override public void onDeviceAdded(CastDevice castDevice) { CastProviderDefaults.onDeviceAdded(this, castDevice); }
    @Override public void onDeviceRemoved(CastDevice castDevice) { CastProviderDefaults.onDeviceRemoved(this, castDevice); }
    @Override public void onDeviceSelected(CastDevice castDevice) { CastProviderDefaults.onDeviceSelected(this, castDevice); }
    @Override public void onDeviceUnselected(CastDevice castDevice) { CastProviderDefaults.onDeviceUnselected(this, castDevice); }
    @Override public void onDeviceConnected(CastDevice castDevice) { CastProviderDefaults.onDeviceConnected(this, castDevice); }
    @Override public void onDeviceDisconnected(CastDevice castDevice) { CastProviderDefaults.onDeviceDisconnected(this, castDevice); }
    @Override public void start() { CastProviderDefaults.start(this); }
    @Override public void stop() { CastProviderDefaults.stop(this); }
    @Override public void onStart() { onDeviceAdded(device); }
    @Override public void onStop() { onDeviceRemoved(device); }
}
