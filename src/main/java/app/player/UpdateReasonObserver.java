/*
 * Observable property that logs each new reason string through Logger2, skipping unchanged and
 * empty values.
 */
package app.player;

import androidx.annotation.NonNull;

import java.util.Objects;

import logging.Logger2;

public final class UpdateReasonObserver extends kotlin.properties.ObservableProperty {
    /**
     * Kept here only; the delegate starts from the second constructor argument.
     */
    final Object initialValue;

    public UpdateReasonObserver(Object initialValue, Object value) {
        super(value);
        this.initialValue = initialValue;
    }

    @Override
    protected void afterChange(@NonNull kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        String oldReason = (String) oldValue;
        String newReason = (String) newValue;
        // Example: setting "seekFinished" twice logs once; setting an empty string logs nothing
        // but lets the next reason log again.
        if (!Objects.equals(oldReason, newReason)) {
            if (newReason.length() > 0) {
                if (Logger2.isEnabled()) {
                    Logger2.e(
                            "AsyncPlayer",
                            "updatePosition: reason=" + newReason,
                            null, 4, null
                    );
                }
            }
        }
    }
}
