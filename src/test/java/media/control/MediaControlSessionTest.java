package media.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import app.media.DefaultPlayerFactory;
import app.media.PlayerConfig;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerFocus;
import app.player.PlayerFocus2;
import app.player.PlayerFocusManager;

import com.naver.prismplayer.service.PlaybackService;
import com.naver.prismplayer.service.PlaybackService.PlaybackSession.SessionAction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.session.MetaData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A MediaControlSession run by its PlaybackService: it follows the focused player, maps controls to action types, moves its notification. */
@RunWith(RobolectricTestRunner.class)
public class MediaControlSessionTest {

    public static class TestService extends PlaybackService {
    }

    static class TestSession extends MediaControlSession {
        final List<Integer> actions = new ArrayList<>();
        int notificationId;
        List<SessionAction> items = Arrays.asList(new SessionAction(1, "PLAY", true), new SessionAction(2, "PAUSE", false),
                new SessionAction(3, "PLAY_PAUSE", true));

        TestSession(PlaybackService service, int notificationId) {
            super(service, notificationId);
            this.notificationId = notificationId;
        }

        @Override
        protected MediaControlInfo getControlInfo() {
            Notification notification = new NotificationCompat.Builder(getContext(), "media").setSmallIcon(android.R.drawable.ic_media_play).build();
            return new MediaControlInfo(notificationId, notification, items, new MetaData("Live " + notificationId, "host", null));
        }

        @Override
        protected boolean onControlAction(int type, Bundle bundle) {
            actions.add(type);
            return true;
        }
    }

    private static final List<PlayerEventListener> playerListeners = new ArrayList<>();
    private static final List<TestSession> sessions = new ArrayList<>();
    private static Player.PlayerState playerState = Player.PlayerState.PAUSED;

    private static Player player() {
        return (Player) Proxy.newProxyInstance(MediaControlSessionTest.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "player";
                        case "addPlayerListener": return playerListeners.add((PlayerEventListener) args[0]);
                        case "removePlayerListener": return playerListeners.remove(args[0]);
                        case "getState": return playerState;
                        case "getPlaybackSpeed": return 100;
                        case "getDuration": return 60_000L;
                        default:
                    }
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return type == float.class ? (Object) 0f : null;
                });
    }

    private static TestSession startSession(ServiceController<TestService> controller, int id) {
        TestSession[] created = new TestSession[1];
        PlaybackService.addSessionFactory((service, sessionId, extra) ->
                service == controller.get() && sessionId == id ? (created[0] = new TestSession(service, sessionId)) : null);
        controller.withIntent(new Intent().putExtra(PlaybackService.EXTRA_SESSION_ID, id)).startCommand(0, 1);
        sessions.add(created[0]);
        return created[0];
    }

    /** Focus observers are process-wide: sessions of a finished test stop following them. */
    @After
    public void tearDown() {
        sessions.forEach(MediaControlSession::teardownSession);
        sessions.clear();
    }

    private static Intent key(int action, int code) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
    }

    @Test
    public void startedByTheServiceTheSessionFollowsTheFocusedPlayerAndEndsWithTheFocus() {
        Player.companion.install(new PlayerConfig(RuntimeEnvironment.getApplication(), 0, "TEST", new DefaultPlayerFactory()));
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class).create();
        TestSession session = startSession(controller, 41);
        assertEquals(Integer.valueOf(41), session.getNotificationId());
        assertEquals(41, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertNull(session.getPlayer());

        ((PlayerFocusManager) PlayerFocus.Companion.getDefaultGroup()).setPlayer(player());
        PlayerFocus2 focus = PlayerFocus2.Companion.createAt(5, null);
        assertTrue(session.getMediaSession().isActive());
        playerState = Player.PlayerState.PLAYING;
        new ArrayList<>(playerListeners).forEach(l -> l.onStateChanged(Player.PlayerState.PLAYING));
        PlaybackStateCompat state = session.getMediaSession().getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        // Enabled actions only: PLAY and PLAY_PAUSE, not the disabled PAUSE.
        assertEquals(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE, state.getActions());
        assertFalse(session.getPlaybackControl().isPlayShown());

        focus.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session.getPlayer());
        assertFalse(session.isRunning());
        assertFalse(session.getMediaSession().isActive());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /** Two focuses of one priority are both kept: when the later one is released, the first holds the player. */
    @Test
    public void theFirstOfTwoFocusesOfOnePriorityTakesThePlayerWhenTheOtherIsReleased() {
        Player.companion.install(new PlayerConfig(RuntimeEnvironment.getApplication(), 0, "TEST", new DefaultPlayerFactory()));
        Player player = player();
        ((PlayerFocusManager) PlayerFocus.Companion.getDefaultGroup()).setPlayer(player);
        PlayerFocus2 first = PlayerFocus2.Companion.createAt(5, null);
        PlayerFocus2 second = PlayerFocus2.Companion.createAt(5, null);
        second.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, PlayerFocus.Companion.getDefaultGroup().getFocus());
        assertSame(player, first.getPlayer());
        first.release();
    }

    @Test
    public void mediaKeysBroadcastsAndCustomActionsMapToActionTypes() {
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class).create();
        TestSession session = startSession(controller, 42);
        // PLAY_PAUSE (3) is listed, so play and pause keys toggle; key-up is ignored.
        session.onHandleMediaButton(null, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        session.onHandleMediaButton(null, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        session.onHandleMediaButton(null, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        assertFalse(session.onHandleMediaButton(null, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        // One mask bit gives its type; combined bits match nothing.
        assertTrue(session.onHandleControlAction(null, PlaybackStateCompat.ACTION_SKIP_TO_NEXT, null));
        assertFalse(session.onHandleControlAction(null, PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE, null));
        Context context = controller.get();
        context.sendBroadcast(new Intent("ACTION_" + SessionAction.class.getCanonicalName() + ".PLAY").putExtra("__ACTION_TYPE__", 8));
        context.sendBroadcast(new Intent("ACTION_" + SessionAction.class.getCanonicalName() + ".PLAY"));
        shadowOf(Looper.getMainLooper()).idle();
        Bundle extra = new Bundle();
        extra.putInt(MediaControlSession.EXTRA_ACTION_KEY, 6);
        controller.withIntent(new Intent(PlaybackService.ACTION_CUSTOM).putExtra(PlaybackService.EXTRA_SESSION_ID, 42)
                .putExtra(PlaybackService.EXTRA_ACTION, MediaControlSession.CUSTOM_ACTION_ID).putExtra(PlaybackService.EXTRA_ARGUMENTS, extra)).startCommand(0, 2);
        assertEquals(Arrays.asList(3, 4, 7, 5, 8, 6), session.actions);
    }

    @Test
    public void aNewNotificationIdMovesTheRunningSessionToIt() {
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class).create();
        TestSession session = startSession(controller, 43);
        NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        session.notificationId = 44;
        PlaybackService.invalidateSession(controller.get(), 43);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(44), session.getNotificationId());
        assertTrue(session.isActive());
        assertEquals(44, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertNull(shadowOf(manager).getNotification(43));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        session.onSessionEnded(43, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isActive());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
