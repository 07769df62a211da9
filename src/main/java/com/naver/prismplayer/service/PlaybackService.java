package com.naver.prismplayer.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.app.ServiceCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The player's playback service: a started Service that keeps playback sessions (media controls,
 * picture-in-picture) running while the app is in the background. Its callers are the SDK's
 * CalreDexViewerPlayBackService, the PIP session
 * factory, MediaControlSession and BackgroundDetector.
 *
 * A session starts with an intent carrying {@link #EXTRA_SESSION_ID} (and optionally
 * {@link #EXTRA_ARGUMENTS}); the service builds it with {@link #createSession(int, Bundle)} and
 * stops itself when its last session stops.
 */
public abstract class PlaybackService extends Service {
    public static final String EXTRA_SESSION_ID = "com.naver.prismplayer.service.PlaybackService.SessionId";
    public static final String EXTRA_ARGUMENTS = "com.naver.prismplayer.service.PlaybackService.Arguments";
    public static final String EXTRA_ACTION = "com.naver.prismplayer.service.PlaybackService.Action";
    public static final String ACTION_STOP_SESSION = "com.naver.prismplayer.service.PlaybackService.STOP_SESSION";
    public static final String ACTION_CUSTOM = "com.naver.prismplayer.service.PlaybackService.CUSTOM";

    @NotNull
    public static final Companion Companion = new Companion();

    private static final List<PlaybackSession.Factory> sessionFactories = new CopyOnWriteArrayList<>();
    private static final List<PlaybackSession> runningSessions = new CopyOnWriteArrayList<>();

    private final SparseArray<PlaybackSession> sessions = new SparseArray<>();

    /** Registers a factory that {@link #createSession(int, Bundle)} asks for session ids it does not know. */
    public static void addSessionFactory(@NotNull PlaybackSession.Factory factory) {
        if (!sessionFactories.contains(factory)) {
            sessionFactories.add(factory);
        }
    }

    /** Tells the running session with this id, if any, to refresh what it shows. */
    public static void invalidateSession(@NotNull Context context, int sessionId) {
        for (PlaybackSession session : runningSessions) {
            if (session.getSessionId() == sessionId) {
                session.invalidate();
            }
        }
    }

    /** Builds the session for an id; by default the first registered factory that knows the id. */
    @Nullable
    protected PlaybackSession createSession(int sessionId, @Nullable Bundle extra) {
        for (PlaybackSession.Factory factory : sessionFactories) {
            PlaybackSession session = factory.create(this, sessionId, extra);
            if (session != null) {
                return session;
            }
        }
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null || !intent.hasExtra(EXTRA_SESSION_ID)) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        int sessionId = intent.getIntExtra(EXTRA_SESSION_ID, 0);
        Bundle arguments = intent.getBundleExtra(EXTRA_ARGUMENTS);
        PlaybackSession session = sessions.get(sessionId);
        if (ACTION_STOP_SESSION.equals(intent.getAction())) {
            if (session != null) {
                session.stop(true);
            }
        } else if (ACTION_CUSTOM.equals(intent.getAction())) {
            if (session != null) {
                session.onCustomAction(intent.getIntExtra(EXTRA_ACTION, 0), arguments);
            }
        } else if (session == null) {
            session = createSession(sessionId, arguments);
            if (session != null) {
                sessions.put(sessionId, session);
                runningSessions.add(session);
                session.running = true;
                session.enabled = session.startSession();
                if (!session.enabled) {
                    session.stop(true);
                }
            }
        }
        stopIfIdle();
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(@Nullable Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        for (int i = sessions.size() - 1; i >= 0; i--) {
            PlaybackSession session = sessions.valueAt(i);
            session.onSessionEnded(session.getSessionId(), null);
        }
    }

    @Override
    public void onDestroy() {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            sessions.valueAt(i).stop(true);
        }
        super.onDestroy();
    }

    void onSessionStopped(@NotNull PlaybackSession session) {
        if (sessions.get(session.getSessionId()) == session) {
            sessions.remove(session.getSessionId());
        }
        runningSessions.remove(session);
        // Checked after the current call, so a session that stops and starts again at once
        // (MediaControlSession's move to a new notification id) keeps the service.
        new Handler(Looper.getMainLooper()).post(this::stopIfIdle);
    }

    void onSessionStarted(@NotNull PlaybackSession session) {
        sessions.put(session.getSessionId(), session);
        if (!runningSessions.contains(session)) {
            runningSessions.add(session);
        }
    }

    private void stopIfIdle() {
        if (sessions.size() == 0) {
            stopSelf();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Whether a running session of any playback service matches the predicate. */
        public boolean hasSession(@NotNull Function1<? super PlaybackSession, Boolean> predicate) {
            for (PlaybackSession session : runningSessions) {
                if (predicate.invoke(session)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One piece of background playback the service keeps alive (a media notification, a PIP window). */
    public abstract static class PlaybackSession {
        @NotNull
        private final PlaybackService service;
        private final int sessionId;
        boolean running;
        boolean enabled;
        @Nullable
        private Integer notificationId;

        public PlaybackSession(@NotNull PlaybackService service, int sessionId) {
            this.service = service;
            this.sessionId = sessionId;
        }

        @NotNull
        public final PlaybackService getService() {
            return service;
        }

        public final int getSessionId() {
            return sessionId;
        }

        /** Started successfully and not stopped since. */
        public final boolean isEnabled() {
            return enabled && running;
        }

        public final boolean isRunning() {
            return running;
        }

        @NotNull
        public final Context getContext() {
            return service;
        }

        /** The id of the notification the session keeps the service in the foreground with; null before start and after stop. */
        @Nullable
        public final Integer getNotificationId() {
            return notificationId;
        }

        /** Keeps the service in the foreground with this notification under id; a stopped session runs again. */
        public final void start(int id, @NotNull Notification notification) {
            notificationId = id;
            service.startForeground(id, notification);
            if (!running) {
                running = true;
                service.onSessionStarted(this);
            }
        }

        /** Running in the foreground: started and not stopped since. */
        public final boolean isActive() {
            return running && notificationId != null;
        }

        /** Ends the session. */
        public void finish() {
            stop(true);
        }

        /** Called once when the service starts the session; false gives up and stops it. */
        public boolean startSession() {
            return true;
        }

        /** A custom action sent to the service for this session. */
        public void onCustomAction(int action, @Nullable Bundle extra) {
        }

        /** The app's task went away: by default the session ends. */
        public void onSessionEnded(long sid, @Nullable Bundle extra) {
            stop(false);
        }

        /** Refresh what the session shows; see {@link PlaybackService#invalidateSession}. */
        public void invalidate() {
        }

        /** Stops the session; the service stops when no session is left. */
        public void stop(boolean force) {
            if (!running) {
                return;
            }
            running = false;
            if (notificationId != null) {
                notificationId = null;
                ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
            }
            service.onSessionStopped(this);
        }

        public static void stop$default(PlaybackSession session, boolean force, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stop");
            }
            session.stop((mask & 1) != 0 ? false : force);
        }

        /** Makes the session for a session id, or null for an id it does not serve. */
        public interface Factory {
            @Nullable
            PlaybackSession create(@NotNull PlaybackService service, int sessionId, @Nullable Bundle extra);
        }

        /** A control a session offers (play, pause, skip ...), identified by its action id. */
        public static class SessionAction {
            private final int actionId;
            @NotNull
            private final String name;
            private final boolean enabled;

            public SessionAction(int actionId, @NotNull String name, boolean enabled) {
                this.actionId = actionId;
                this.name = name;
                this.enabled = enabled;
            }

            public final int getActionId() {
                return actionId;
            }

            @NotNull
            public final String getName() {
                return name;
            }

            public final boolean isEnabled() {
                return enabled;
            }
        }
    }
}
