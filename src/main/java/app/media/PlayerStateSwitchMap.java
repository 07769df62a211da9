/*
 * Indexed by PlayerState ordinal: CREATED gives 1, STARTED 2 and STOPPED 3. Any state not listed
 * keeps 0, which sends a switch to its default branch.
 */
package app.media;

// Case indexes used when switching over PlayerState.
public final class PlayerStateSwitchMap {
    public static final int[] $SwitchMap$app$media$PlayerState = new int[PlayerState.values().length];

    static {
        $SwitchMap$app$media$PlayerState[PlayerState.CREATED.ordinal()] = 1;
        $SwitchMap$app$media$PlayerState[PlayerState.STARTED.ordinal()] = 2;
        $SwitchMap$app$media$PlayerState[PlayerState.STOPPED.ordinal()] = 3;
    }
}
