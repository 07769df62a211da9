package app.media;

/* Maps ApiConfig.ApiStage (ReleaseInfo.Stage in the field name) ordinals to switch case indices. */
public final class ModeOrdinalMap {
    /**
     * Indexed by ordinal. An ordinal not listed stays 0, so a switch on this table falls to
     * default for any other stage.
     */
    public static final int[] $SwitchMap$app$media$ReleaseInfo$Stage = new int[ApiConfig.ApiStage.values().length];

    static {
        $SwitchMap$app$media$ReleaseInfo$Stage[ApiConfig.ApiStage.DEVELOPMENT.ordinal()] = 1;
        $SwitchMap$app$media$ReleaseInfo$Stage[ApiConfig.ApiStage.CANDIDATE.ordinal()] = 2;
        $SwitchMap$app$media$ReleaseInfo$Stage[ApiConfig.ApiStage.RELEASE.ordinal()] = 3;
    }
}
