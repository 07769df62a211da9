/*
 * A proxy player built on media.proxy.ProxyPlayer that wraps a newly created OemPlayer and reacts
 * to option changes. setOption updates the selected track, then, depending on the option, passes
 * it to the superclass, re-prepares the current source at the same content position, and notifies
 * the state listener with an OptionChanged event. playProxyStream sends preparation to the inner
 * player, and Factory keeps its constructor arguments so it can build a fresh ProxyPlayer on each
 * request.
 */
package app.player;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import app.media.StreamSource;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxyPlayer extends media.proxy.ProxyPlayer {
    // Constructor used for Kotlin default arguments.
    public ProxyPlayer(Context context, PlaybackStateQuery playbackStateQuery, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 in mask marks the list argument as omitted; for example, a mask of 4 makes the
        // list null whatever value was passed.
        this(context, playbackStateQuery, (mask & 4) != 0 ? null : list);
    }

    // Re-prepares the source at the current position if it has a selectable stream with the given track id.
    private final void reloadSource(MediaState mediaState, String trackId) {
        StreamSource streamSource;
        // Lazily flattens every item's streams through ItemListSelector and drops audio tracks
        // through UnfinishedFilter. Because the sequence is lazy, the loop stops pulling streams
        // at the first track id match.
        Iterator it = SequencesKt.filter(SequencesKt.flatMapIterable(CollectionsKt.asSequence((Iterable) mediaState.getItems()), ItemListSelector.INSTANCE), UnfinishedFilter.INSTANCE).iterator();
        while (true) {
            if (!it.hasNext()) {
                streamSource = null;
                break;
            } else {
                streamSource = (StreamSource) it.next();
                if (Intrinsics.areEqual(streamSource.getTrackId(), trackId)) {
                    break;
                }
            }
        }
        // When no non-audio stream carries the track id, nothing is re-prepared and playback is
        // left as it is.
        if (streamSource == null) {
            return;
        }
        // The position is captured before prepare, so the seekTo afterwards can put playback back
        // at the same content position.
        long contentPosition = getContentPosition();
        prepare(mediaState, getPlaybackParams(), false);
        seekTo(contentPosition);
    }

    @Override
    public void setOption(final int option, @Nullable String value) {
        MediaState currentSource = getCurrentSource();
        // Both guards run before anything else: without a current source, or before preparation,
        // the option is ignored entirely, and no listener event is sent.
        if (currentSource == null) {
            return;
        }
        if (!isPrepared()) {
            return;
        }
        // Reports the changed option to the event listener, if one is set.
        final class FireIfReady extends Lambda implements Function2 {
            FireIfReady() {
                super(2);
            }

            public final void dispatch(int option, @Nullable String value) {
                Function1<app.player.PlayerState, Unit> listener = ProxyPlayer.this.getStateListener();
                if (listener != null) {
                    listener.invoke(new app.player.PlayerState.OptionChanged(option, value));
                }
            }

            @Override
            public Object invoke(Object option, Object value) {
                dispatch(((Number) option).intValue(), (String) value);
                return Unit.INSTANCE;
            }
        }
        FireIfReady fireIfReady = new FireIfReady();
        // Option 2 updates the selection, goes to the superclass and notifies. Options 1 and 3
        // update and notify without calling the superclass. Any other non-zero option does
        // nothing. Option 0 falls through to the code below.
        if (option != 0) {
            if (option == 2) {
                PlayerUtilsKt.updateSelectedTrack(this, option, value);
                super.setOption(option, value);
                fireIfReady.dispatch(option, value);
                return;
            }
            if (option == 1 || option == 3) {
                PlayerUtilsKt.updateSelectedTrack(this, option, value);
                fireIfReady.dispatch(option, value);
            }
            return;
        }
        PlayerUtilsKt.updateSelectedTrack(this, option, value);
        // For option 0 a null value still updates the selection but skips both the reload and the
        // notification; for example, setOption(0, null) sends no event.
        if (value != null) {
            reloadSource(currentSource, value);
            fireIfReady.dispatch(option, value);
        }
    }

    @Override
    protected void playProxyStream(@NotNull MediaState proxyStreamSource, @NotNull PlaybackParams playbackParams, boolean flag) {
        Intrinsics.checkNotNullParameter(proxyStreamSource, "proxyStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        getPlayer().prepare(proxyStreamSource, playbackParams, flag);
    }

    public ProxyPlayer(@NotNull Context context, @Nullable PlaybackStateQuery playbackStateQuery, @Nullable List<? extends DataFetcher> list) {
        // Each ProxyPlayer gets its own new OemPlayer, built from the same context and query it
        // was given.
        super(context, new OemPlayer(context, playbackStateQuery), null, list, 4, null);
    }

    public static final class Factory implements PlaybackEngine.PlayerFactory {
        private final Context context;
        private final PlaybackStateQuery cacheConfig;
        private final List<DataFetcher> interceptors;

        @Override
        @NotNull
        public PlaybackEngine create() {
            return new ProxyPlayer(this.context, this.cacheConfig, this.interceptors);
        }

        @Override
        @NotNull
        public PlaybackEngine withSource(@Nullable MediaState mediaState) {
            // The source is ignored, so this behaves exactly like create().
            return create();
        }

        public Factory(@NotNull Context context, @Nullable PlaybackStateQuery playbackStateQuery, @Nullable List<? extends DataFetcher> list) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.cacheConfig = playbackStateQuery;
            // The interceptor list is stored as given and handed to every ProxyPlayer this factory
            // creates.
            this.interceptors = (List<DataFetcher>) list;
        }

        // Constructor used for Kotlin default arguments.
        public Factory(Context context, PlaybackStateQuery playbackStateQuery, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 2 in mask marks the query as omitted and bit 4 the list; each omitted argument
            // becomes null.
            this(context, (mask & 2) != 0 ? null : playbackStateQuery, (mask & 4) != 0 ? null : list);
        }
    }
}
