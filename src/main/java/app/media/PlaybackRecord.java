/*
 * Keeps a bounded, process-wide history of playback events, each tagged with the player it came
 * from, and publishes each one as it is registered. The nested subclasses are the event kinds:
 * stream, media, source, player attached, player detached and error. register() hands a record to
 * the companion, which appends it to a shared list under a lock, trims the oldest entries, logs it
 * and emits it on a subject. forPlayer returns a snapshot of the entries whose player equals the
 * one given.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.player.Player;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class PlaybackRecord {
    @NonNull
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "PlaybackRecord";
    /**
     * Guards recordList and the emission in add2, so the list order and the order of emitted
     * records match.
     */
    private static final Object lock = new Object();

    /**
     * A PublishSubject, so subscribers only receive records registered after they subscribe;
     * earlier ones are reachable only through recordList.
     */
    @NonNull
    private static final PublishSubject<PlaybackRecord> records;
    /**
     * Oldest record first: add2 removes from the front and appends at the back.
     */
    private static final LinkedList<PlaybackRecord> recordList;

    @JvmStatic
    @NonNull
    public static final List<PlaybackRecord> forPlayer(@NonNull Player player) {
        return Companion.recordsFor(player);
    }

    @NonNull
    private final WeakReference<Player> player;
    /**
     * Wall-clock milliseconds taken at construction, not when register() is called.
     */
    private final long createdAt;

    private PlaybackRecord(Player player) {
        this.player = new WeakReference<>(player);
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Constructor the subclasses call; the marker is unused and only separates it from the private
     * one.
     */
    public PlaybackRecord(Player player2, DefaultConstructorMarker defaultConstructorMarker) {
        this(player2);
    }

    public static final class StreamRecord extends PlaybackRecord {
        @NonNull
        private final StreamSource mediaStream;
        @Nullable
        private final String streamName;

        public StreamRecord(@NonNull Player player, @NonNull StreamSource mediaStream, @Nullable String streamName) {
            super(player, null);
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(mediaStream, "mediaStream");
            this.mediaStream = mediaStream;
            this.streamName = streamName;
        }

        /**
         * Bit 4 of i replaces streamName with null.
         */
        public StreamRecord(Player player, StreamSource streamSource, String streamName, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(player, streamSource, (i & 4) != 0 ? null : streamName);
        }

        @NonNull
        public final StreamSource getMediaStream() {
            return this.mediaStream;
        }

        @Nullable
        public final String getStreamName() {
            return this.streamName;
        }

    }

    public static final class MediaRecord extends PlaybackRecord {
        @NonNull
        private final Media media;

        public MediaRecord(@NonNull Player player, @NonNull Media media2) {
            super(player, null);
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(media2, "media");
            this.media = media2;
        }

        @NonNull
        public final Media getMedia() {
            return this.media;
        }

    }

    public static final class SourceRecord extends PlaybackRecord {

        @NonNull
        private final MediaSource source;

        public SourceRecord(@NonNull Player player, @NonNull MediaSource source2) {
            super(player, null);
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(source2, "source");
            this.source = source2;
        }

        @NonNull
        public final MediaSource getSource() {
            return this.source;
        }

        @Override
        @NonNull
        public String toString() {
            return super.toString() + ", source=" + this.source.getClass().getName();
        }
    }

    public static final class PlayerAttached extends PlaybackRecord {

        public PlayerAttached(@NonNull Player player) {
            super(player,null);
            Intrinsics.checkNotNullParameter(player, "player");
        }
    }

    public static final class PlayerDetached extends PlaybackRecord {
        public PlayerDetached(@NonNull Player player) {
            super(player,null);
            Intrinsics.checkNotNullParameter(player, "player");
        }
    }

    public static final class ErrorRecord extends PlaybackRecord {
        @NonNull
        private final String errorCode;
        @NonNull
        private final String errorLocation;
        @NonNull
        private final String message;

        public ErrorRecord(@NonNull Player player, @NonNull String errorCode2, @NonNull String message2, @NonNull String errorLocation2) {

            super(player,null);
            Intrinsics.checkNotNullParameter(player, "player");
            Intrinsics.checkNotNullParameter(errorCode2, "errorCode");
            Intrinsics.checkNotNullParameter(message2, "message");
            Intrinsics.checkNotNullParameter(errorLocation2, "errorLocation");
            this.errorCode = errorCode2;
            this.message = message2;
            this.errorLocation = errorLocation2;

        }

        @NonNull
        public final String getErrorCode() {
            return this.errorCode;
        }

        @NonNull
        public final String getErrorLocation() {
            return this.errorLocation;
        }

        @NonNull
        public final String getMessage() {
            return this.message;
        }

    }

    @NonNull
    public final WeakReference<Player> getPlayerRef() {
        return this.player;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Constructing a record stores nothing; only this call adds it to the shared history and emits
     * it.
     */
    public final void register() {
        Companion.add2(this);
    }

    @Override
    @NonNull
    public String toString() {
        // Prints null for the player once it has been collected.
        return getClass().getSimpleName() + " player=" + ((Player) this.player.get());
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NonNull
        public final Observable<PlaybackRecord> getSubject() {
            return records;
        }

        public final void add2(@NonNull PlaybackRecord record) {
            Intrinsics.checkNotNullParameter(record, "record");
            synchronized (lock) {
                // The trim runs before the append, so the list can hold 51 entries. At size 50
                // nothing is removed and the add makes 51; at 51 one entry is removed and the add
                // restores 51. Each removal is logged.
                while (50 < recordList.size()) {
                    Logger2.log(PlaybackRecord.TAG, "record removed: " + recordList.removeFirst(), null);
                }
                recordList.add(record);
                Logger2.log(PlaybackRecord.TAG, "record added: " + record, null);
                // Subscribers are called while the lock is held, so other threads calling add2 or
                // recordsFor wait until every subscriber returns.
                records.onNext(record);
                Unit unit = Unit.INSTANCE;
            }
        }

        @NonNull
        public final List<PlaybackRecord> recordsFor(@NonNull Player player) {
            Intrinsics.checkNotNullParameter(player, "player");
            List arrayList;
            // Matches are copied into a new list under the lock, so the caller's list does not
            // change when records are added later.
            synchronized (PlaybackRecord.lock) {
                Iterable iterable = recordList;
                arrayList = new ArrayList();
                for (Object element$iv$iv : iterable) {
                    PlaybackRecord it = (PlaybackRecord) element$iv$iv;

                    // areEqual uses equals and accepts null, so a record whose player was
                    // collected yields null and is skipped.
                    if (Intrinsics.areEqual((Player) it.getPlayerRef().get(), player)) {
                        arrayList.add(element$iv$iv);
                    }

                }
            }

            return (List) arrayList;
        }
    }

    static {
        PublishSubject<PlaybackRecord> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<PlaybackRecord>()");
        records = create;
        recordList = new LinkedList();
    }
}
