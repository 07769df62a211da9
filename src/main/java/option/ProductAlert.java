package option;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The alert the option sheet shows (or hides): its type, whether it shows, and what its button
 * does. In the $default constructor bit 1 leaves the type null.
 */
public final class ProductAlert {
    @Nullable
    private final ProductAlertType type;
    private final boolean visible;
    @Nullable
    private final Function0<Unit> callback;

    public ProductAlert(@Nullable ProductAlertType type, boolean visible, @Nullable Function0<Unit> callback) {
        this.type = type;
        this.visible = visible;
        this.callback = callback;
    }

    public ProductAlert(ProductAlertType type, boolean visible, Function0<Unit> callback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : type, visible, callback);
    }

    @Nullable
    public final ProductAlertType getType() {
        return type;
    }

    public final boolean isVisible() {
        return visible;
    }

    @Nullable
    public final Function0<Unit> getCallback() {
        return callback;
    }

    /** The option sheet controller's names: whether the error layout shows, its type (NONE when hidden without one), its retry. */
    public final boolean isError() {
        return visible;
    }

    @NotNull
    public final ProductAlertType getErrorType() {
        return type != null ? type : ProductAlertType.NONE;
    }

    @Nullable
    public final Function0<Unit> getRetryAction() {
        return callback;
    }
}
