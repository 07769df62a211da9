/*
 * Keeps the current build flavor in one static field and derives flavor-dependent values from it.
 * The value is fixed when the class loads and reads the PreferenceStore only if the override flag
 * is on. Every getter reads getFlavor, and setFlavor is the only thing that changes the field.
 * Because setFlavor also writes the preference, the new value is reloaded on the next start once
 * the override is enabled.
 */
package app.calredex.viewer;

import android.content.Context;

import app.viewer.prefs.PreferenceStore;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>App build flavor resolver.
 */
public final class BuildFlavorConfig {

    /**
     * 현재 flavor override 여부.
     * 해당 플래그를 true로 설정하면 PreferenceStore에 저장된 flavor 값으로 override.
     */
    private static final boolean OVERRIDE_ENABLED = false;

    /**
     * Preference key under which setFlavor saves the flavor name and from which the initializer
     * reads it when overriding.
     */
    public static final @NotNull String FLAVOR_KEY = "build_flavor";

    public static final @NotNull BuildFlavorConfig INSTANCE = new BuildFlavorConfig();

    private BuildFlavorConfig() {
    }

    /**
     * INSTANCE is created before this initializer runs, so the call on it is valid. With
     * OVERRIDE_ENABLED false the stored preference is ignored and the flavor always starts as
     * REAL. setFlavor saves flavor.name(), for example "STAGE", and fromFlavor upper-cases its
     * input, so the saved value reads back as the same constant.
     */
    private static @NotNull BuildFlavor currentFlavor = INSTANCE.isOverrideEnabled()
            ? BuildFlavor.Companion.fromFlavor(PreferenceStore.INSTANCE.getString(FLAVOR_KEY, "real"))
            : BuildFlavor.Companion.fromFlavor("real");

    // === Predicates ===

    public boolean isRealFlavor() {
        return INSTANCE.getFlavor() == BuildFlavor.REAL;
    }

    private boolean isStageFlavor() {
        return INSTANCE.getFlavor() == BuildFlavor.STAGE;
    }

    private boolean isBetaFlavor() {
        return INSTANCE.getFlavor() == BuildFlavor.BETA;
    }

    /**
     * True for REAL, STAGE and BETA; false for DEV, QA and QA2.
     */
    public boolean isProductionLike() {
        return isRealFlavor() || isStageFlavor() || isBetaFlavor();
    }

    // === Flavor values ===

    /**
     * 현재 flavor. override 설정이 있으면 override된 값 반환.
     */
    public @NotNull BuildFlavor getFlavor() {
        return currentFlavor;
    }

    public boolean isOverrideEnabled() {
        return OVERRIDE_ENABLED;
    }

    /**
     * flavor에 따른 값 반환.
     */
    public @NotNull String pickByFlavor(@NotNull String devValue, @NotNull String qaValue, @NotNull String qa2Value, @NotNull String betaValue, @NotNull String stageValue, @NotNull String realValue) {
        // Picks the argument in the same position as the current flavor, so under QA2 the third
        // argument is returned.
        BuildFlavor flavorTarget = INSTANCE.getFlavor();
        switch (flavorTarget) {
            case DEV:
                return devValue;
            case QA:
                return qaValue;
            case QA2:
                return qa2Value;
            case BETA:
                return betaValue;
            case STAGE:
                return stageValue;
            case REAL:
                return realValue;
        }
        // Reached only if the enum gains a constant that the switch lacks; all six current
        // constants return above.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * flavor name. dev/qa/qa2는 DEV, beta/stage는 STAGE, 그 외는 REAL 로 감싸서 노출.
     */
    public @NotNull String getFlavorName() {
        // Collapses the six flavors into three names: QA and QA2 report "DEV", BETA reports
        // "STAGE", and REAL reports "REAL".
        BuildFlavor flavor = INSTANCE.getFlavor();
        String flavorName;
        switch (flavor) {
            case DEV:
            case QA:
            case QA2:
                flavorName = BuildFlavor.DEV.name();
                break;
            case BETA:
            case STAGE:
                flavorName = BuildFlavor.STAGE.name();
                break;
            default:
                flavorName = BuildFlavor.REAL.name();
                break;
        }
        return flavorName;
    }

    /**
     * flavor에 대응하는 ServerType 반환.
     */
    public @NotNull ServerType getFlavorType() {
        // Maps each flavor one-to-one onto the ServerType constant of the same name, with REAL
        // also acting as the default branch.
        BuildFlavor flavor = INSTANCE.getFlavor();
        ServerType serverType;
        switch (flavor) {
            case DEV:
                serverType = ServerType.DEV;
                break;
            case QA:
                serverType = ServerType.QA;
                break;
            case QA2:
                serverType = ServerType.QA2;
                break;
            case BETA:
                serverType = ServerType.BETA;
                break;
            case STAGE:
                serverType = ServerType.STAGE;
                break;
            default:
                serverType = ServerType.REAL;
                break;
        }
        return serverType;
    }

    // === MUTATION (override) ===

    /**
     * 런타임 flavor override.
     */
    public void setFlavor(@Nullable Context context, @NotNull BuildFlavor flavor) {
        // A null context leaves both the flavor and the stored preference unchanged, even though
        // the context is not otherwise used.
        if (context == null) return;

        // Updates the in-memory flavor first, so getters called later in the same process see the
        // new value at once.
        currentFlavor = flavor;
        PreferenceStore.INSTANCE.putString(FLAVOR_KEY, flavor.name());
    }
}
