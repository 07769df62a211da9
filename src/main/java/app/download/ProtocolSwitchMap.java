/*
 * Builds two lookup tables, indexed by enum ordinal, that turn DrmSystem and StreamType values
 * into fixed case numbers for switch statements. Any value not assigned keeps 0; in the DrmSystem
 * table NCG is 1 and SECURE_VOD is 2.
 */
package app.download;

import app.media.DrmSystem;
import app.media.StreamType;

public final class ProtocolSwitchMap {
    public static final int[] $SwitchMap$app$media$DrmScheme = new int[DrmSystem.values().length];
    public static final int[] $SwitchMap$app$media$StreamProtocol;

    static {
        $SwitchMap$app$media$DrmScheme[DrmSystem.NCG.ordinal()] = 1;
        $SwitchMap$app$media$DrmScheme[DrmSystem.SECURE_VOD.ordinal()] = 2;
        // The StreamType table numbers FILE 1, PD 2, HLS 3, DASH 4, SS 5 and UNKNOWN 6, and any
        // StreamType not listed reads 0.
        $SwitchMap$app$media$StreamProtocol = new int[StreamType.values().length];
        $SwitchMap$app$media$StreamProtocol[StreamType.FILE.ordinal()] = 1;
        $SwitchMap$app$media$StreamProtocol[StreamType.PD.ordinal()] = 2;
        $SwitchMap$app$media$StreamProtocol[StreamType.HLS.ordinal()] = 3;
        $SwitchMap$app$media$StreamProtocol[StreamType.DASH.ordinal()] = 4;
        $SwitchMap$app$media$StreamProtocol[StreamType.SS.ordinal()] = 5;
        $SwitchMap$app$media$StreamProtocol[StreamType.UNKNOWN.ordinal()] = 6;
    }
}
