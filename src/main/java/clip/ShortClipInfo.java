package clip;

import org.jetbrains.annotations.Nullable;

/**
 * A short-clip item (coupon or notice) that the shopping viewer's data source publishes
 * (SolreRaDataSource.observeCoupons/observeNotices). The socket's notice and layer events send it
 * (read by Gson): its id and message, whether the notice stays fixed, and which layer it opens.
 */
public final class ShortClipInfo {
    @Nullable
    private Long id;
    @Nullable
    private String message;
    private boolean fixed;
    private boolean userLayer;
    private boolean maintenanceLayer;

    @Nullable
    public final Long getId() {
        return id;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    /** A fixed notice stays on screen; the listeners get a notice only when it is not fixed. */
    public final boolean isFixed() {
        return fixed;
    }

    /** A layer addressed to the user: it takes precedence over a maintenance layer. */
    public final boolean isUserLayer() {
        return userLayer;
    }

    public final boolean isMaintenanceLayer() {
        return maintenanceLayer;
    }

    @Override
    public String toString() {
        return "ShortClipInfo(id=" + id + ", message=" + message + ", fixed=" + fixed + ", userLayer=" + userLayer + ", maintenanceLayer=" + maintenanceLayer + ")";
    }
}
