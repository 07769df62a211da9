/*
 * Maps DrmSystem ordinals to case numbers for a switch: WIDEVINE is 1, NCG is 2 and every other
 * value is 0.
 */
package app.download;

import app.media.DrmSystem;

public final class DrmSchemeSwitchMap {
    public static final int[] $SwitchMap$app$media$DrmScheme = new int[DrmSystem.values().length];

    static {
        $SwitchMap$app$media$DrmScheme[DrmSystem.WIDEVINE.ordinal()] = 1;
        $SwitchMap$app$media$DrmScheme[DrmSystem.NCG.ordinal()] = 2;
    }
}
