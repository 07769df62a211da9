package media.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.player.Player;
import app.player.PlayerEventListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Connects a {@link MediaSessionCompat} to the app's {@link Player}: publishes the player's state,
 * the enabled actions and the {@link MetaData} on the session, and hands the session's transport
 * controls (as their PlaybackStateCompat action bit) and media buttons to the handlers that
 * MediaControlSession sets (ExoPlayer's connector binds ExoPlayer's own player).
 */
public final class MediaSessionConnector {
    /** Extras key of the target position (ms) handed on with ACTION_SEEK_TO. */
    public static final String EXTRA_SEEK_POSITION = "media.session.MediaSessionConnector.SeekPosition";

    @NotNull
    private final MediaSessionCompat mediaSession;
    @Nullable
    private Player player;
    private long enabledActions;
    @Nullable
    private MetaData metaData;
    @Nullable
    private Function3<? super Player, ? super Long, ? super Bundle, Boolean> controlHandler;
    @Nullable
    private Function2<? super Player, ? super Intent, Boolean> mediaButtonHandler;

    private final PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onStateChanged(@NotNull Player.PlayerState state) {
            publishState();
        }

        @Override
        public void onSeekFinished(long position, boolean isSeekByUser) {
            publishState();
        }

        @Override
        public void onTimelineChanged(boolean live) {
            publishMetaData();
        }
    };

    public MediaSessionConnector(@NotNull MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                dispatch(PlaybackStateCompat.ACTION_PLAY, null);
            }

            @Override
            public void onPause() {
                dispatch(PlaybackStateCompat.ACTION_PAUSE, null);
            }

            @Override
            public void onSkipToNext() {
                dispatch(PlaybackStateCompat.ACTION_SKIP_TO_NEXT, null);
            }

            @Override
            public void onSkipToPrevious() {
                dispatch(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS, null);
            }

            @Override
            public void onFastForward() {
                dispatch(PlaybackStateCompat.ACTION_FAST_FORWARD, null);
            }

            @Override
            public void onRewind() {
                dispatch(PlaybackStateCompat.ACTION_REWIND, null);
            }

            @Override
            public void onSeekTo(long pos) {
                Bundle extras = new Bundle();
                extras.putLong(EXTRA_SEEK_POSITION, pos);
                dispatch(PlaybackStateCompat.ACTION_SEEK_TO, extras);
            }

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                Function2<? super Player, ? super Intent, Boolean> handler = mediaButtonHandler;
                if (handler != null && handler.invoke(player, mediaButtonEvent)) {
                    return true;
                }
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
    }

    /**
     * The form MediaControlSession calls: mask 12 leaves the third and fourth arguments to their
     * defaults. No file states what they are, so they are taken and not kept (nor is the context:
     * the session is all the connector works on).
     */
    public MediaSessionConnector(@NotNull Context context, @NotNull MediaSessionCompat mediaSession, @Nullable Object third,
                                 long fourth, int mask, @Nullable DefaultConstructorMarker marker) {
        this(mediaSession);
    }

    /** Handles the session's transport controls: (player, action bit, extras) -> handled. */
    public void setControlHandler(@Nullable Function3<? super Player, ? super Long, ? super Bundle, Boolean> handler) {
        this.controlHandler = handler;
    }

    /** Sees the session's media button intents first: (player, intent) -> handled. */
    public void setMediaButtonHandler(@Nullable Function2<? super Player, ? super Intent, Boolean> handler) {
        this.mediaButtonHandler = handler;
    }

    /** The PlaybackStateCompat action bits the session offers; only these reach the control handler. */
    public void setEnabledActions(long actions) {
        this.enabledActions = actions;
        publishState();
    }

    public void setMetaData(@Nullable MetaData metaData) {
        this.metaData = metaData;
        publishMetaData();
    }

    /** Follows the player's state on the session, which becomes active. */
    public void attachPlayer(@NotNull Player player) {
        if (this.player != null) {
            this.player.removePlayerListener(playerListener);
        }
        this.player = player;
        player.addPlayerListener(playerListener);
        mediaSession.setActive(true);
        publishState();
        publishMetaData();
    }

    public void detachPlayer() {
        if (player != null) {
            player.removePlayerListener(playerListener);
            player = null;
        }
        publishState();
        mediaSession.setActive(false);
    }

    private boolean dispatch(long action, @Nullable Bundle extras) {
        Function3<? super Player, ? super Long, ? super Bundle, Boolean> handler = controlHandler;
        return (enabledActions & action) != 0 && handler != null && handler.invoke(player, action, extras);
    }

    private void publishState() {
        Player current = player;
        int state = PlaybackStateCompat.STATE_NONE;
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        float speed = 0f;
        if (current != null) {
            position = current.getCurrentPosition();
            switch (current.getState()) {
                case LOADING:
                case LOADED:
                case INITIAL_BUFFERING:
                case BUFFERING:
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                case PAUSED:
                    state = PlaybackStateCompat.STATE_PAUSED;
                    break;
                case PLAYING:
                    state = PlaybackStateCompat.STATE_PLAYING;
                    speed = current.getPlaybackSpeed() / 100f;
                    break;
                case STOPPED:
                case FINISHED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                case ERROR:
                    state = PlaybackStateCompat.STATE_ERROR;
                    break;
                default:
                    break;
            }
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(enabledActions)
                .setState(state, position, speed)
                .build());
    }

    private void publishMetaData() {
        MetaData data = metaData;
        if (data == null) {
            mediaSession.setMetadata(null);
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, data.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, data.getArtist())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, data.getAlbumArt());
        if (player != null && player.getDuration() > 0) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
        }
        mediaSession.setMetadata(builder.build());
    }
}
