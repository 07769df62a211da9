/*
 * Ties one MediaSessionCompat, one notification and the currently focused player into an abstract
 * playback session. Subclasses provide the notification, its id, the action list and metadata
 * through getControlInfo, and they handle actions through onControlAction. startSession builds the
 * connector and adopts the focused player, then registerActions publishes the action bits,
 * registers a receiver for action intents and starts the notification. Transport controls, media
 * buttons, broadcasts and custom action 19 all end in onControlAction as an integer type. Focus,
 * state and timeline changes refresh the play/pause control and rebuild the notification. The
 * player, connector, action id list and disposables are shared by these paths.
 */
package media.control;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.core.app.NotificationManagerCompat;

import app.media.Dimension;
import app.media.Media;
import app.media.MediaMeta;
import app.media.MediaText;
import app.media.MultiTrack;

import ads.AdEvent;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlayerFocus2;
import app.player.PlaybackParams;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.service.PlaybackService;
import com.naver.prismplayer.service.PlaybackService.PlaybackSession;
import com.naver.prismplayer.service.PlaybackService.PlaybackSession.SessionAction;

import media.session.MediaSessionConnector;
import media.session.MetaData;
import media.session.PlaybackControl;

import media.action.ActionTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Deprecated;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * {@link MediaSessionCompat}와 {@link android.app.Notification}을 생성하고 관리하는 클래스 입니다.
 */
public abstract class MediaControlSession extends PlaybackSession implements PlayerEventListener {

    private static final String TAG = "MediaControlSession";

    /**
     * The custom action id that onCustomAction accepts; a custom action with any other id, or with
     * null extras, is ignored there.
     */
    public static final int CUSTOM_ACTION_ID = 19;

    /**
     * The Bundle key that onCustomAction reads to get the action type it forwards to
     * onControlAction.
     */
    @NotNull
    public static final String EXTRA_ACTION_KEY = "com.naver.prismplayer.service.session.MediaControlSession.ExtraActionKey";

    @NotNull
    public static final MediaControlSession.Companion DEFAULT = new Companion(null);

    /**
     * 세션의 Meta정보, Notification, Control Action들을 가지고 있는 모델
     */
    public static final class MediaControlInfo {

        /**
         * The id the notification is posted under; invalidateNotification compares it with the
         * session's current id to choose between an in-place update and a full restart.
         */
        private final int notificationId;

        /**
         * 관리할 Notification
         */
        @NotNull
        private final Notification notification;

        /**
         * Notification에 포함되는 유저의 미디어 Control Action 목록
         */
        @NotNull
        private final List<SessionAction> actions;

        /**
         * 유저에게 표시할 Meta정보
         */
        @Nullable
        private final MetaData metaData;

        /**
         * Stores the arguments as given with no null checks and no copy of the list, so the
         * caller's list is shared; copy is the path that checks the notification and the actions.
         */
        public MediaControlInfo(int notificationId, @NotNull Notification notification, @NotNull List<SessionAction> actions, @Nullable MetaData metaData) {
            this.notificationId = notificationId;
            this.notification = notification;
            this.actions = actions;
            this.metaData = metaData;
        }

        /**
         * Fills in copy's arguments: each set bit in the mask keeps this instance's value instead
         * of the passed one, with bit 1 for the id, 2 for the notification, 4 for the actions and
         * 8 for the metadata. For example, mask 6 keeps the notification and actions and takes the
         * new id and metadata. The marker is not read.
         */
        public static MediaControlInfo copy$default(MediaControlInfo info, int notificationId, Notification notification, List actions, MetaData metaData, int mask, Object marker) {
            return info.copy((mask & 1) != 0 ? info.notificationId : notificationId,
                    (mask & 2) != 0 ? info.notification : notification,
                    (mask & 4) != 0 ? info.actions : actions,
                    (mask & 8) != 0 ? info.metaData : metaData);
        }

        /**
         * The positional accessors return the id, notification, actions and metadata in
         * declaration order, which matches the parameter order of copy.
         */
        public final int component1() {
            return notificationId;
        }

        @NotNull
        public final Notification component2() {
            return notification;
        }

        @NotNull
        public final List<SessionAction> component3() {
            return actions;
        }

        @Nullable
        public final MetaData component4() {
            return metaData;
        }

        @NotNull
        public final MediaControlInfo copy(int notificationId, @NotNull Notification notification, @NotNull List<SessionAction> actions, @Nullable MetaData metaData) {
            Intrinsics.checkNotNullParameter(notification, "notification");
            Intrinsics.checkNotNullParameter(actions, "actions");
            return new MediaControlInfo(notificationId, notification, actions, metaData);
        }

        /**
         * Two infos are equal when they are the same object or when all four fields compare equal;
         * any other type is never equal.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof MediaControlInfo) {
                    MediaControlInfo info = (MediaControlInfo) other;
                    if (notificationId == info.notificationId && Intrinsics.areEqual(notification, info.notification)
                            && Intrinsics.areEqual(actions, info.actions) && Intrinsics.areEqual(metaData, info.metaData)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * These return the same fields as component3 and component4; the session reads control
         * info through these named getters.
         */
        @NotNull
        public final List<SessionAction> getActionItems() {
            return actions;
        }

        @Nullable
        public final MetaData getMetaDataInfo() {
            return metaData;
        }

        /**
         * Folds the fields with multiplier 31 in the order id, notification, actions, metadata,
         * with null as 0, so equal infos hash alike. For example, id 2 with every other part
         * hashing to 0 gives 2·31·31·31 = 59582.
         */
        @Override
        public int hashCode() {
            int result = notificationId * 31;
            Notification currentNotification = notification;
            result = (result + (currentNotification != null ? currentNotification.hashCode() : 0)) * 31;
            List<SessionAction> currentActions = actions;
            result = (result + (currentActions != null ? currentActions.hashCode() : 0)) * 31;
            MetaData currentMetaData = metaData;
            return result + (currentMetaData != null ? currentMetaData.hashCode() : 0);
        }

        @NotNull
        public final Notification getNotificationValue() {
            return notification;
        }

        public final int getNotificationIdValue() {
            return notificationId;
        }

        @Override
        @NotNull
        public String toString() {
            return "MediaControlInfo(notificationId=" + notificationId + ", notification=" + notification + ", actions=" + actions
                    + ", metaData=" + metaData + ")";
        }

    }

    /**
     * The focus entry whose player is attached; attachPlayer and setupSession set it from the
     * focus manager, and detachPlayer clears it.
     */
    @Nullable
    private PlayerFocus2 playerSource;

    /**
     * Built once in the constructor from the media session token; updatePlaybackState and
     * teardownSession switch it between showing play and showing pause.
     */
    @NotNull
    private final PlaybackControl playbackControl;

    /**
     * The player this session listens to and hands to the connector; in this class only
     * switchPlayer writes it, and it does so after moving the listener.
     */
    @Nullable
    private Player player;

    /**
     * Created by setupSession and cleared by teardownSession; every use null-checks it, so action
     * bits and metadata pushed while it is null are dropped.
     */
    @Nullable
    private MediaSessionConnector mediaSessionConnector;

    /**
     * Holds the MediaSessionCompat; the constructor reads it at once, so the session is created
     * during construction and not on first later use.
     */
    @NotNull
    private final Lazy mediaSessionLazy;

    /**
     * Reacts to focus priority changes by attaching the newly focused player or detaching;
     * setupSession adds it to the focus manager and teardownSession removes it.
     */
    private final PlayerFocus2.PriorityObserver playerSwitchListener;

    /**
     * Holds the action ids from the last registerActions or invalidateNotification;
     * onHandleMediaButton checks it for type 3 to decide whether the play and pause keys act as
     * the toggle.
     */
    private List<Integer> enabledActionIds = CollectionsKt.emptyList();

    /**
     * Holds the receiver's unregistration action; clearing it in teardownSession or detachPlayer
     * disposes it and so unregisters the receiver.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Receives the action intents registered in registerActions and turns each into an
     * onControlAction call with no extras.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@Nullable Context context, @Nullable Intent intent) {
            if (intent != null) {
                // A missing type extra reads as 999, which this receiver treats as no action, so
                // only the log line runs.
                int type = intent.getIntExtra("__ACTION_TYPE__", 999);

                Logger2.info$default(TAG, "Action Broadcast: " + intent.getAction() + " type=" + ActionTypes.nameOf(type),
                        null, 4, null);
                if (type != 999) {
                    onControlAction(type, null);
                }
            }
        }
    };

    /**
     * Maps action types to PlaybackStateCompat action bits; computeActionBits reads it forward and
     * buildBitsToActionMap inverts it. Types outside 1 to 8 have no bit. All reads go through
     * getActionMasks, which a subclass can override.
     */
    @NotNull
    private final Map<Integer, Long> actionMasks = MapsKt.mapOf(
            TuplesKt.to(1, PlaybackStateCompat.ACTION_PLAY),
            TuplesKt.to(2, PlaybackStateCompat.ACTION_PAUSE),
            TuplesKt.to(3, PlaybackStateCompat.ACTION_PLAY_PAUSE),
            TuplesKt.to(5, PlaybackStateCompat.ACTION_SKIP_TO_NEXT),
            TuplesKt.to(4, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS),
            TuplesKt.to(6, PlaybackStateCompat.ACTION_FAST_FORWARD),
            TuplesKt.to(7, PlaybackStateCompat.ACTION_REWIND),
            TuplesKt.to(8, PlaybackStateCompat.ACTION_SEEK_TO)
    );

    /**
     * Takes the default tag: bit 4 in the mask makes the delegating constructor substitute
     * "MediaControlSession".
     */
    @JvmOverloads
    public MediaControlSession(@NotNull PlaybackService service, int notificationId) {
        this(service, notificationId, null, 4, null);
    }

    @JvmOverloads
    public MediaControlSession(@NotNull PlaybackService service, int notificationId, @NotNull String tag) {
        super(service, notificationId);

        // The lazy holder must be assigned before getMediaSession on the next line, which creates
        // the session immediately so its token can be passed to PlaybackControl.
        this.mediaSessionLazy = LazyKt.lazy(new MediaSessionCreator(service, tag));
        MediaSessionCompat.Token mediaSessionToken = getMediaSession().getSessionToken();
        Intrinsics.checkNotNullExpressionValue(mediaSessionToken, "mediaSession.sessionToken");
        this.playbackControl = new PlaybackControl(service, mediaSessionToken,true);

        playerSwitchListener = new PlayerFocus2.PriorityObserver() {
            @Override
            public void onChanged(int oldValue, int newValue) {
                PlayerFocus2.PriorityObserver.Defaults.onChanged(this, oldValue, newValue);
                // Acts only on a real priority change. A current focus that has a player is
                // attached, and no current focus calls detachPlayer, which may finish the session.
                // A focus without a player leaves everything unchanged.
                if (oldValue != newValue) {
                    PlayerFocus2.FocusManager focusManager = PlayerFocus2.Companion;
                    if (focusManager.getCurrent() != null) {
                        PlayerFocus2 current = focusManager.getCurrent();
                        if (current != null) {
                            Player focusedPlayer = current.getPlayer();
                            if (focusedPlayer != null) {
                                attachPlayer(focusedPlayer, oldValue, newValue);
                            }
                        }
                    } else {
                        detachPlayer();
                    }
                }
            }

            @Override
            public void onAdded(int value) {
                PlayerFocus2.PriorityObserver.Defaults.onAdded(this, value);
            }

            @Override
            public void onRemoved(int value) {
                PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, value);
            }
        };
    }

    /**
     * Uses the default tag when bit 4 of the mask is set; otherwise the given tag is passed
     * through.
     */
    public MediaControlSession(PlaybackService playbackService, int i, String str, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(playbackService, i, (i2 & 4) != 0 ? "MediaControlSession" : str);
    }

    /**
     * Returning null makes invalidateNotification and registerActions do nothing at all, including
     * posting no notification.
     */
    @Nullable
    protected abstract MediaControlInfo getControlInfo();

    /**
     * 유저가 {@link SessionAction}을 수행하였을때 호출됩니다.
     * @param type {@link SessionAction#getActionId()}
     * @param bundle 추가 데이터
     * @return 해당 액션을 핸들링했으면 true, 아니면 false
     */
    protected abstract boolean onControlAction(int type, @Nullable Bundle bundle);

    @NotNull
    public PlaybackControl getPlaybackControl() {
        return playbackControl;
    }

    @Nullable
    protected final PlayerFocus2 getPlayerSource() {
        return playerSource;
    }

    protected final void setPlayerSource(@Nullable PlayerFocus2 playerFocus) {
        this.playerSource = playerFocus;
    }

    /**
     * Public and overridable; both the forward lookup in computeActionBits and the reverse map in
     * onHandleControlAction read masks through this getter.
     */
    @NotNull
    public Map<Integer, Long> getActionMasks() {
        return actionMasks;
    }

    @JvmOverloads
    protected final void invalidateNotification() {
        // Delegates with mask bit 1 set, so the reason becomes an empty string.
        invalidateNotification$default(this, null, 1, null);
    }

    @JvmOverloads
    protected final void invalidateNotification(@NotNull String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");

        Logger2.debug$default(TAG, "invalidateNotification: `" + reason + "`", null, 4, null);
        MediaControlInfo controlInfo = getControlInfo();
        if (controlInfo != null) {
            Iterable<SessionAction> actionItems = controlInfo.getActionItems();
            // Records the id of every listed action, whether enabled or not, while the bits pushed
            // below count only the enabled ones.
            Collection actionIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(actionItems, 10));
            for (SessionAction item : actionItems) {
                actionIds.add(item.getActionId());
            }
            enabledActionIds = (List) actionIds;
            MediaSessionConnector mediaSessionConnector2 = this.mediaSessionConnector;
            if (mediaSessionConnector2 != null) {
                mediaSessionConnector2.setEnabledActions(computeActionBits(controlInfo.getActionItems()));
            }
            MediaSessionConnector mediaSessionConnector3 = this.mediaSessionConnector;
            if (mediaSessionConnector3 != null) {
                mediaSessionConnector3.setMetaData(controlInfo.getMetaDataInfo());
            }
            Integer currentId = getNotificationId();
            int nid = controlInfo.getNotificationIdValue();
            // A missing current id, or one that differs from the info's id, restarts the session:
            // the old notification is canceled, stop(false) runs, and start posts under the new
            // id. For current id 7 and info id 8, notification 7 is canceled and 8 is started.
            // With equal ids the code only reposts through updateNotification.
            if (currentId == null || currentId.intValue() != nid) {
                Integer previousId = getNotificationId();
                if (previousId != null) {
                    cancelNotification(previousId.intValue());
                }
                stop(false);
                start(controlInfo.getNotificationIdValue(), controlInfo.getNotificationValue());
                return;
            }
            updateNotification(controlInfo.getNotificationValue());
        }
    }

    /**
     * Bit 1 of the mask swaps in an empty reason; a non-null last argument throws
     * UnsupportedOperationException before anything runs.
     */
    public static void invalidateNotification$default(MediaControlSession mediaControlSession, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invalidateControlInfo");
        }
        if ((i & 1) != 0) {
            str = "";
        }
        mediaControlSession.invalidateNotification(str);
    }

    /**
     * Posts only when the session has a current notification id, so with no id nothing is shown;
     * any exception from the notification manager is swallowed.
     */
    protected final void updateNotification(@NotNull Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        Integer currentId = getNotificationId();
        if (currentId != null) {
            int id = currentId.intValue();
            try {
                NotificationManagerCompat.from(getContext()).notify(id, notification);
            } catch (Throwable th) {
                // ignored: the notification is not shown
            }
        }
    }

    @JvmOverloads
    protected final void cancelNotification(@Nullable Integer notificationId) {
        if (notificationId != null) {
            int it = notificationId.intValue();
            try {
                NotificationManagerCompat.from(getContext()).cancel(it);
            } catch (Throwable th) {
                // ignored: the notification stays
            }
        }
    }

    /**
     * With bit 1 set, the session's current notification id replaces the argument, so a null
     * current id makes the cancel a no-op.
     */
    public static void cancelNotification$default(MediaControlSession mediaControlSession, Integer num, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelNotification");
        }
        if ((i & 1) != 0) {
            num = mediaControlSession.getNotificationId();
        }
        mediaControlSession.cancelNotification(num);
    }

    @JvmOverloads
    protected final void cancelCurrentNotification() {
        cancelNotification$default(this, null, 1, null);
    }

    /**
     * PLAYING and BUFFERING show the pause control and every other state shows play; no player, or
     * a null state, leaves the control as it is.
     */
    public void updatePlaybackState() {
        Player player2 = this.player;
        if (player2 != null) {
            Player.PlayerState state = player2.getState();
            if (state != null) {
                switch (state) {
                    case PLAYING:
                    case BUFFERING:
                        getPlaybackControl().showPause();
                        break;
                    default:
                        getPlaybackControl().showPlay();
                        break;
                }
            }
        }
    }

    /**
     * ORs together the masks of enabled actions whose type has an entry in getActionMasks. For
     * example, enabled types 1 and 5 with a disabled type 7 give ACTION_PLAY |
     * ACTION_SKIP_TO_NEXT; an empty list, or only unknown types, gives 0.
     */
    protected final long computeActionBits(@NotNull List<SessionAction> $this$toPlaybackStateAction) {
        Intrinsics.checkNotNullParameter($this$toPlaybackStateAction, "$this$toPlaybackStateAction");
        long controlBits = 0;
        Iterator it = SequencesKt.filter(CollectionsKt.asSequence($this$toPlaybackStateAction), ActionEnabledPredicate.INSTANCE).iterator();
        while (it.hasNext()) {
            SessionAction item = (SessionAction) it.next();
            Number number = getActionMasks().get(item.getActionId());
            if (number != null) {
                long mask = number.longValue();
                controlBits |= mask;
            }
        }
        return controlBits;
    }

    protected final void setupSession() {
        // Tearing down first lets setupSession run again without leaving an older connector, focus
        // observer or registered receiver behind.
        teardownSession();
        PackageManager mgr = getService().getPackageManager();
        PendingIntent pendingIntent = null;
        // Without a package manager or a launch intent, the session activity is set to null.
        Intent launchIntent = mgr != null ? mgr.getLaunchIntentForPackage(getService().getPackageName()) : null;
        if (launchIntent != null) {
            pendingIntent = PendingIntent.getActivity(getService(), 0, launchIntent, 67108864);
        }
        getMediaSession().setSessionActivity(pendingIntent);
        final MediaSessionConnector msc = new MediaSessionConnector(getService(), getMediaSession(), null, 0L, 12, null);

        // Reference to onHandleControlAction handed to the connector
        final class ControlActionReference extends FunctionReferenceImpl implements Function3 {
            ControlActionReference(MediaControlSession session) {
                super(3, session, MediaControlSession.class, "onHandleControlAction",
                        "onHandleControlAction(Lcom/naver/prismplayer/player/PrismPlayer;JLandroid/os/Bundle;)Z", 0);
            }

            public final boolean handle(@Nullable Player source, long actionCode, @Nullable Bundle extras) {
                return ((MediaControlSession) receiver).onHandleControlAction(source, actionCode, extras);
            }

            @Override
            public Object invoke(Object source, Object actionCode, Object extras) {
                return handle((Player) source, ((Number) actionCode).longValue(), (Bundle) extras);
            }
        }
        msc.setControlHandler(new ControlActionReference(this));

        // Reference to onHandleMediaButton handed to the connector
        final class MediaButtonReference extends FunctionReferenceImpl implements Function2 {
            MediaButtonReference(MediaControlSession session) {
                super(2, session, MediaControlSession.class, "onHandleMediaButton",
                        "onHandleMediaButton(Lcom/naver/prismplayer/player/PrismPlayer;Landroid/content/Intent;)Z", 0);
            }

            public final boolean handle(@Nullable Player source, @NotNull Intent p2) {
                Intrinsics.checkNotNullParameter(p2, "p2");
                return ((MediaControlSession) receiver).onHandleMediaButton(source, p2);
            }

            @Override
            public Object invoke(Object source, Object intent) {
                return handle((Player) source, (Intent) intent);
            }
        }
        msc.setMediaButtonHandler(new MediaButtonReference(this));
        Unit unit = Unit.INSTANCE;
        this.mediaSessionConnector = msc;
        // Adopts the player that already has focus, so a session started during playback controls
        // it without waiting for a priority change.
        PlayerFocus2.FocusManager focusManager = PlayerFocus2.Companion;
        PlayerFocus2 current = focusManager.getCurrent();
        if (current != null) {
            Player focusedPlayer = current.getPlayer();
            if (focusedPlayer != null) {
                switchPlayer(focusedPlayer);
                PlayerFocus2 current2 = focusManager.getCurrent();
                setPlayerSource(current2);
            }
        }
        focusManager.addObserver(this.playerSwitchListener);
    }

    protected final void teardownSession() {
        MediaSessionConnector mediaSessionConnector2 = this.mediaSessionConnector;
        if (mediaSessionConnector2 != null) {
            mediaSessionConnector2.setMediaButtonHandler(null);
        }
        // Runs while the connector is still set, so the connector is told to detach the old player
        // before the reference is dropped.
        switchPlayer(null);
        this.mediaSessionConnector = null;
        getPlaybackControl().showPlay();
        PlayerFocus2.Companion.removeObserver(this.playerSwitchListener);
        // Disposing the stored action unregisters any receiver that registerActions added.
        this.disposables.clear();
    }

    protected final void registerActions() {
        MediaControlInfo controlInfo = getControlInfo();
        if (controlInfo != null) {
            // The id list, bits and receiver are refreshed only when the list is not empty; with
            // an empty list the previous ids stay and no receiver is registered, but the metadata
            // and start below still run.
            if (!controlInfo.getActionItems().isEmpty()) {
                Iterable<SessionAction> actionItems = controlInfo.getActionItems();
                Collection actionIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(actionItems, 10));
                for (SessionAction item : actionItems) {
                    actionIds.add(item.getActionId());
                }
                this.enabledActionIds = (List) actionIds;
                MediaSessionConnector mediaSessionConnector2 = this.mediaSessionConnector;
                if (mediaSessionConnector2 != null) {
                    mediaSessionConnector2.setEnabledActions(computeActionBits(controlInfo.getActionItems()));
                }
                Context context = getContext();
                BroadcastReceiver broadcastReceiver = this.actionReceiver;
                IntentFilter intentFilter = new IntentFilter();
                for (SessionAction element : controlInfo.getActionItems()) {
                    // An action matches the intent action "ACTION_" plus its class's canonical
                    // name, a dot and its name; a sender must build the same string and put the
                    // type under __ACTION_TYPE__.
                    intentFilter.addAction("ACTION_" + element.getClass().getCanonicalName() + "." + element.getName());
                }
                // From Android 13 the receiver is not exported, so broadcasts from other apps are
                // not delivered to it.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(broadcastReceiver, intentFilter);
                }
                // Deferring the unregistration into disposables lets teardownSession and
                // detachPlayer undo the registration without tracking it separately.
                this.disposables.add(io.reactivex.disposables.Disposables.fromAction(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        getContext().unregisterReceiver(actionReceiver);
                    }
                }));
            }
            MediaSessionConnector mediaSessionConnector3 = this.mediaSessionConnector;
            if (mediaSessionConnector3 != null) {
                mediaSessionConnector3.setMetaData(controlInfo.getMetaDataInfo());
            }
            start(controlInfo.getNotificationIdValue(), controlInfo.getNotificationValue());
        }
    }

    /**
     * Does nothing for the same player. Otherwise it moves this listener from the old player to
     * the new one and attaches or detaches on the connector before storing the new player.
     */
    protected final void switchPlayer(@Nullable Player player2) {
        if (!Intrinsics.areEqual(this.player, player2)) {
            Player prevPlayer = this.player;
            if (prevPlayer != null) {
                prevPlayer.removePlayerListener(this);
            }
            if (player2 != null) {
                player2.addPlayerListener(this);
            }
            if (player2 != null) {
                MediaSessionConnector mediaSessionConnector2 = this.mediaSessionConnector;
                if (mediaSessionConnector2 != null) {
                    mediaSessionConnector2.attachPlayer(player2);
                }
            } else {
                MediaSessionConnector mediaSessionConnector3 = this.mediaSessionConnector;
                if (mediaSessionConnector3 != null) {
                    mediaSessionConnector3.detachPlayer();
                }
            }
            this.player = player2;
        }
    }

    @NotNull
    protected final MediaSessionCompat getMediaSession() {
        return (MediaSessionCompat) this.mediaSessionLazy.getValue();
    }

    @Nullable
    protected final Player getPlayer() {
        return this.player;
    }

    /**
     * The order matters: updatePlaybackState reads the player stored by switchPlayer, and the
     * notification is rebuilt only after the focus source is recorded.
     */
    public void attachPlayer(@NotNull Player player2, int oldValue, int newValue) {
        Intrinsics.checkNotNullParameter(player2, "player");
        switchPlayer(player2);
        this.playerSource = PlayerFocus2.Companion.getCurrent();
        updatePlaybackState();
        invalidateNotification("Attaching Player");
    }

    /**
     * Looks up the action type whose mask equals actionCode exactly, in a map rebuilt on each
     * call; ACTION_PAUSE yields type 2. A code that is not in the map, such as two bits combined,
     * returns false without calling onControlAction.
     */
    public boolean onHandleControlAction(@Nullable Player source, long actionCode, @Nullable Bundle extras) {
        long j = actionCode;
        Bundle bundle = extras;
        Map<Long, Integer> buildBitsToActionMap = buildBitsToActionMap();
        Number number = buildBitsToActionMap.get(Long.valueOf(j));
        if (number != null) {
            return onControlAction(number.intValue(), bundle);
        }
        return false;
    }

    public boolean onHandleMediaButton(@Nullable Player player2, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // An intent without a key event counts as not handled.
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (keyEvent == null) {
            return false;
        }
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        Logger2.debug$default(TAG, "onHandleMediaButton : keycode = " + keyCode + " action = " + action, null, 4, null);
        // Only key events whose action is 0 are dispatched; every other action returns false
        // before any mapping.
        if (action != 0) {
            return false;
        }
        // Media key codes to action types; play and pause keys toggle when action 3 is enabled
        int i = 4;
        // i starts at 4, so key 88 falls through with type 4, which getActionMasks pairs with
        // skip-to-previous. Keys 126 and 127 become types 1 and 2 unless type 3 is listed. Any
        // other key passes 999, the value the receiver and onCustomAction treat as no action.
        switch (keyCode) {
            case 85:
                i = 3;
                break;
            case 87:
                i = 5;
                break;
            case 88:
                break;
            case 89:
                i = 7;
                break;
            case 90:
            case 125:
                i = 6;
                break;
            case 126:
                i = this.enabledActionIds.contains(3) ? 3 : 1;
                break;
            case 127:
                i = this.enabledActionIds.contains(3) ? 3 : 2;
                break;
            default:
                i = 999;
                break;
        }
        return onControlAction(i, null);
    }

    /**
     * Swaps the keys and values of getActionMasks into a map of at least 16 buckets; if two types
     * share one mask, the later entry wins.
     */
    private final Map<Long, Integer> buildBitsToActionMap() {
        Iterable entries = getActionMasks().entrySet();
        Map bitsToAction = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
        for (Object element : entries) {
            Map.Entry it = (Map.Entry) element;
            Pair pair = TuplesKt.to(Long.valueOf(((Number) it.getValue()).longValue()), Integer.valueOf(((Number) it.getKey()).intValue()));
            bitsToAction.put(pair.getFirst(), pair.getSecond());
        }
        return bitsToAction;
    }

    /**
     * Clears the player, focus source and receiver, then finishes the session only while it is
     * still active.
     */
    public void detachPlayer() {
        switchPlayer(null);
        setPlayerSource(null);
        disposables.clear();
        if (isActive()) {
            finish();
        }
    }

    @Override
    public boolean startSession() {
        // setupSession must come first so that registerActions finds a connector for the action
        // bits and metadata.
        setupSession();
        registerActions();
        return true;
    }

    @Override
    @CallSuper
    public void onCustomAction(int action, @Nullable Bundle extra) {
        // 19 is CUSTOM_ACTION_ID. Bundle.getInt yields 0 for a missing key, so only an explicit
        // 999 is dropped here.
        if (action == 19 && extra != null) {
            int actionId = extra.getInt(EXTRA_ACTION_KEY);
            if (actionId != 999) {
                onControlAction(actionId, null);
            }
        }
    }

    /**
     * PlaybackService.invalidateSession (the volume receiver of the SDK's service) reaches the
     * session here.
     */
    @Override
    public void invalidate() {
        invalidateNotification("invalidate");
    }

    @Override
    public void onSessionEnded(long sid, @Nullable Bundle extra) {
        // Releases the connector and focus observer, cancels the current notification, then calls
        // stop through its default-argument helper.
        teardownSession();
        cancelNotification$default(this, null, 1, null);
        PlaybackSession.stop$default(this, false, 1, null);
    }

    /**
     * This callback and the others that only delegate to the PlayerEventListener defaults add no
     * behavior of their own; among the player callbacks, only onProgress, onStateChanged and
     * onTimelineChanged do more here.
     */
    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
    }

    @Override
    public void onAudioFocusChange(int change) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, change);
    }

    @Override
    public void onAudioSessionId(int sessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, sessionId);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus prevStatus) {
        Intrinsics.checkNotNullParameter(status, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, prevStatus);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
        Media media;
        MediaMeta mediaMeta;
        Player player2 = this.player;
        // Goes on only when the player, its media and its media meta all exist and the meta
        // reports time machine; every other case returns without rebuilding the notification.
        if (!((player2 == null || (media = player2.getMedia()) == null || (mediaMeta = media.getMediaMeta()) == null || !mediaMeta.isTimeMachine()) ? false : true)) {
            return;
        }
        invalidateNotification("Progress");
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The play/pause control is refreshed before the notification is rebuilt, so the control
        // info is built after the control already shows the new state.
        updatePlaybackState();
        invalidateNotification("timeline changed");
    }

    @Override
    public void onTimelineChanged(boolean live) {
        // A timeline change takes the same refresh path as a state change, including the same
        // logged reason.
        updatePlaybackState();
        invalidateNotification("timeline changed");
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    /**
     * Has no members; DEFAULT is the only instance created in the code shown.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
