package media.action;

import org.jetbrains.annotations.NotNull;

/**
 * The media control action types that {@code MediaControlSession} hands to {@code onControlAction}
 * (its action masks, media keys and action broadcasts): 1 play, 2 pause, 3 play/pause toggle, 4 previous, 5 next,
 * 6 fast forward, 7 rewind, 8 seek to, 999 none.
 */
public final class ActionTypes {
    private ActionTypes() {
    }

    /** The type's name for logs; an unknown type gives its number. */
    @NotNull
    public static String nameOf(int type) {
        switch (type) {
            case 1:
                return "PLAY";
            case 2:
                return "PAUSE";
            case 3:
                return "PLAY_PAUSE";
            case 4:
                return "PREVIOUS";
            case 5:
                return "NEXT";
            case 6:
                return "FAST_FORWARD";
            case 7:
                return "REWIND";
            case 8:
                return "SEEK_TO";
            case 999:
                return "NONE";
            default:
                return "UNKNOWN(" + type + ")";
        }
    }
}
