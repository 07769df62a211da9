/*
 * Holds three identical int tables indexed by ProjectionType ordinal, built once when the class is
 * loaded. Each table maps PROJECTION_PLAIN to 1 and PROJECTION_MULTIVIEW to 2. Every other
 * constant keeps the array default of 0, so callers can switch on small fixed case numbers.
 */
package app.gl;

import app.media.ProjectionType;

public final class ProjectionSwitchMap {

    /**
     * Sized from ProjectionType.values(), so each constant's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$media$ProjectionType = new int[ProjectionType.values().length];
    public static final int[] $SwitchMap$app$media$ProjectionType$;
    public static final int[] $SwitchMap$app$media$ProjectionType$$;

    static {
        // The same two assignments repeat below for the second and third arrays.
        ProjectionType plain = ProjectionType.PROJECTION_PLAIN;
        $SwitchMap$app$media$ProjectionType[plain.ordinal()] = 1;
        ProjectionType multiview = ProjectionType.PROJECTION_MULTIVIEW;
        $SwitchMap$app$media$ProjectionType[multiview.ordinal()] = 2;
        $SwitchMap$app$media$ProjectionType$ = new int[ProjectionType.values().length];
        $SwitchMap$app$media$ProjectionType$[plain.ordinal()] = 1;
        $SwitchMap$app$media$ProjectionType$[multiview.ordinal()] = 2;
        $SwitchMap$app$media$ProjectionType$$ = new int[ProjectionType.values().length];
        $SwitchMap$app$media$ProjectionType$$[plain.ordinal()] = 1;
        $SwitchMap$app$media$ProjectionType$$[multiview.ordinal()] = 2;
    }
}
