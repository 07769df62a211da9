package app.player;

import com.naver.prismplayer.live.LiveStatus;

// Ordinal lookup tables used by switches over the state enums.
public final class PlayerStateSwitchMaps {
    /**
     * Each array maps an enum ordinal to a case number from 1 upward. An unlisted constant keeps 0
     * and falls to the default branch. Sizing from values().length keeps every ordinal in range.
     */
    public static final int[] $SwitchMap$player$PlaybackSession$State = new int[PlaybackSession.State.values().length];
    public static final int[] $SwitchMap$player$PlaybackSession$State$;
    public static final int[] $SwitchMap$com$naver$prismplayer$live$LiveStatus;
    public static final int[] $SwitchMap$player$PlaybackSession$State$$;
    public static final int[] $SwitchMap$player$PlaybackEngine$State;
    public static final int[] $SwitchMap$player$PlaybackSession$State$$$;

    static {
        // These locals are reused by the later tables for the same constants.
        PlaybackSession.State loading = PlaybackSession.State.LOADING;
        $SwitchMap$player$PlaybackSession$State[loading.ordinal()] = 1;
        PlaybackSession.State initialBuffering = PlaybackSession.State.INITIAL_BUFFERING;
        $SwitchMap$player$PlaybackSession$State[initialBuffering.ordinal()] = 2;
        // Each PlaybackSession.State table numbers its own switch. For example, LOADED is 1 here
        // but 2 in the $$ table and 1 again in the $$$ table.
        $SwitchMap$player$PlaybackSession$State$ = new int[PlaybackSession.State.values().length];
        PlaybackSession.State loaded = PlaybackSession.State.LOADED;
        $SwitchMap$player$PlaybackSession$State$[loaded.ordinal()] = 1;
        PlaybackSession.State paused = PlaybackSession.State.PAUSED;
        $SwitchMap$player$PlaybackSession$State$[paused.ordinal()] = 2;
        PlaybackSession.State playing = PlaybackSession.State.PLAYING;
        $SwitchMap$player$PlaybackSession$State$[playing.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$[PlaybackSession.State.ERROR.ordinal()] = 4;
        // Only STARTED, STOPPED and ENDED get cases. Any other status maps to 0.
        $SwitchMap$com$naver$prismplayer$live$LiveStatus = new int[LiveStatus.values().length];
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.STARTED.ordinal()] = 1;
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.STOPPED.ordinal()] = 2;
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.ENDED.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$$ = new int[PlaybackSession.State.values().length];
        $SwitchMap$player$PlaybackSession$State$$[loading.ordinal()] = 1;
        $SwitchMap$player$PlaybackSession$State$$[loaded.ordinal()] = 2;
        $SwitchMap$player$PlaybackSession$State$$[initialBuffering.ordinal()] = 3;
        // All six engine states listed here get a case number.
        $SwitchMap$player$PlaybackEngine$State = new int[PlaybackEngine.State.values().length];
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.IDLE.ordinal()] = 1;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.PREPARING.ordinal()] = 2;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.PAUSED.ordinal()] = 3;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.PLAYING.ordinal()] = 4;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.BUFFERING.ordinal()] = 5;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.State.FINISHED.ordinal()] = 6;
        // This table covers five session states, including BUFFERING, which no other table here
        // lists.
        $SwitchMap$player$PlaybackSession$State$$$ = new int[PlaybackSession.State.values().length];
        $SwitchMap$player$PlaybackSession$State$$$[loaded.ordinal()] = 1;
        $SwitchMap$player$PlaybackSession$State$$$[paused.ordinal()] = 2;
        $SwitchMap$player$PlaybackSession$State$$$[initialBuffering.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$$$[playing.ordinal()] = 4;
        $SwitchMap$player$PlaybackSession$State$$$[PlaybackSession.State.BUFFERING.ordinal()] = 5;
    }
}
