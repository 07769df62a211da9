/*
 * Tags each error category with a one-letter char code, read back through getCode, and marks the
 * whole enum deprecated.
 */
package app.player;

import kotlin.Deprecated;

@Deprecated(message = "PrismPlayerException \uc5d0 \uc815\uc758\ub41c \uc0c1\uc218 \uc0ac\uc6a9")
public enum ErrorCategory {
    LOAD('L'),
    PLAYER('P'),
    AD('A'),
    DEV('D'),
    LIVE('V'),
    UNKNOWN('U');
    
    private final char code;

    ErrorCategory(char code) {
        this.code = code;
    }

    public final char getCode() {
        return this.code;
    }
}
