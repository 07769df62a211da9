/*
 * Provides five live action kinds, each paired with a display label looked up from the app's
 * string resources when the enum class is initialized.
 */
package app.fenviria.cart;

import org.jetbrains.annotations.NotNull;
import go.AppResources;
import app.ui.util.ResourceUtil;

public enum LiveActionType {
    PURCHASE(ResourceUtil.getString(AppResources.StringIds.action_purchase)),
    CART(ResourceUtil.getString(AppResources.StringIds.action_cart)),
    GIFT(ResourceUtil.getString(AppResources.StringIds.action_gift)),
    LOOKUP(ResourceUtil.getString(AppResources.StringIds.action_lookup)),
    LOG_EYE(ResourceUtil.getString(AppResources.StringIds.action_log_eye));

    @NotNull
    private final String label;

    /**
     * Stores the looked-up text once, so getLabel returns that stored value rather than repeating
     * the lookup.
     */
    LiveActionType(String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
