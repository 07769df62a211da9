package app.download;

import app.media.DrmScheme;

/**
 * Ordinal-indexed case numbers. Schemes other than WIDEVINE and NCG stay 0 and match neither
 * numbered case.
 */
public final class DrmSchemeSwitchMap {
    public static final int[] $SwitchMap$app$media$DrmScheme = new int[DrmScheme.values().length];

    static {
        $SwitchMap$app$media$DrmScheme[DrmScheme.WIDEVINE.ordinal()] = 1;
        $SwitchMap$app$media$DrmScheme[DrmScheme.NCG.ordinal()] = 2;
    }
}
