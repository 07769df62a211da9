/*
 * Maps each ad event type to a case number from 1 to 7 so a switch over the type can branch on an
 * int. The table is indexed by ordinal and filled once when the class loads. Types not listed keep
 * 0, which matches no case.
 */
package app.player;

public final class AdEventSwitchMap {
    public static final int[] $SwitchMap$co$AdEvent$AdEventType = new int[ads.AdEvent.AdEventType.values().length];

    static {
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.LOADED.ordinal()] = 1;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED.ordinal()] = 2;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.ordinal()] = 3;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.ALL_ADS_COMPLETED.ordinal()] = 4;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.PROGRESS.ordinal()] = 5;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.SKIPPED.ordinal()] = 6;
        $SwitchMap$co$AdEvent$AdEventType[ads.AdEvent.AdEventType.COMPLETED.ordinal()] = 7;
    }
}
