/*
 * Builds six int tables indexed by enum ordinal, each mapping chosen constants of
 * Player.PlayerState, PlaybackEngine.PlayerState or LiveStatus to small case numbers counting from
 * 1. All are filled once, in the static initialiser, when the class first initialises.
 */
package app.player;

import com.naver.prismplayer.live.LiveStatus;

// Ordinal lookup tables used by switches over the state enums.
public final class PlayerStateSwitchMaps {
    /**
     * Sized by Player.PlayerState.values().length and allocated at its declaration, which runs
     * before the static block, so the block can write into it at once; only LOADING (1) and
     * INITIAL_BUFFERING (2) are set, and every other slot keeps the array default 0.
     */
    public static final int[] $SwitchMap$player$PlaybackSession$State = new int[Player.PlayerState.values().length];
    public static final int[] $SwitchMap$player$PlaybackSession$State$;
    public static final int[] $SwitchMap$com$naver$prismplayer$live$LiveStatus;
    public static final int[] $SwitchMap$player$PlaybackSession$State$$;
    public static final int[] $SwitchMap$player$PlaybackEngine$State;
    public static final int[] $SwitchMap$player$PlaybackSession$State$$$;

    static {
        // These locals are reused by the later tables, so the same constant fills the same ordinal
        // slot in each.
        Player.PlayerState loading = Player.PlayerState.LOADING;
        $SwitchMap$player$PlaybackSession$State[loading.ordinal()] = 1;
        Player.PlayerState initialBuffering = Player.PlayerState.INITIAL_BUFFERING;
        $SwitchMap$player$PlaybackSession$State[initialBuffering.ordinal()] = 2;
        // Each Player.PlayerState table numbers its own switch. For example, LOADED is 1 here
        // but 2 in the $$ table and 1 again in the $$$ table.
        $SwitchMap$player$PlaybackSession$State$ = new int[Player.PlayerState.values().length];
        Player.PlayerState loaded = Player.PlayerState.LOADED;
        $SwitchMap$player$PlaybackSession$State$[loaded.ordinal()] = 1;
        Player.PlayerState paused = Player.PlayerState.PAUSED;
        $SwitchMap$player$PlaybackSession$State$[paused.ordinal()] = 2;
        Player.PlayerState playing = Player.PlayerState.PLAYING;
        $SwitchMap$player$PlaybackSession$State$[playing.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$[Player.PlayerState.ERROR.ordinal()] = 4;
        // LiveStatus table: STARTED 1, STOPPED 2, ENDED 3; LiveStatus constants outside these
        // three read 0.
        $SwitchMap$com$naver$prismplayer$live$LiveStatus = new int[LiveStatus.values().length];
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.STARTED.ordinal()] = 1;
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.STOPPED.ordinal()] = 2;
        $SwitchMap$com$naver$prismplayer$live$LiveStatus[LiveStatus.ENDED.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$$ = new int[Player.PlayerState.values().length];
        $SwitchMap$player$PlaybackSession$State$$[loading.ordinal()] = 1;
        $SwitchMap$player$PlaybackSession$State$$[loaded.ordinal()] = 2;
        $SwitchMap$player$PlaybackSession$State$$[initialBuffering.ordinal()] = 3;
        // Sized by PlaybackEngine.PlayerState rather than Player.PlayerState; six of its constants
        // get 1–6, in order from IDLE to FINISHED.
        $SwitchMap$player$PlaybackEngine$State = new int[PlaybackEngine.PlayerState.values().length];
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.IDLE.ordinal()] = 1;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PREPARING.ordinal()] = 2;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PAUSED.ordinal()] = 3;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PLAYING.ordinal()] = 4;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.BUFFERING.ordinal()] = 5;
        $SwitchMap$player$PlaybackEngine$State[PlaybackEngine.PlayerState.FINISHED.ordinal()] = 6;
        // Each array is allocated just before it is filled; moving a fill above its allocation
        // would hit a null field and fail class initialisation with a NullPointerException.
        $SwitchMap$player$PlaybackSession$State$$$ = new int[Player.PlayerState.values().length];
        $SwitchMap$player$PlaybackSession$State$$$[loaded.ordinal()] = 1;
        $SwitchMap$player$PlaybackSession$State$$$[paused.ordinal()] = 2;
        $SwitchMap$player$PlaybackSession$State$$$[initialBuffering.ordinal()] = 3;
        $SwitchMap$player$PlaybackSession$State$$$[playing.ordinal()] = 4;
        $SwitchMap$player$PlaybackSession$State$$$[Player.PlayerState.BUFFERING.ordinal()] = 5;
    }
}
