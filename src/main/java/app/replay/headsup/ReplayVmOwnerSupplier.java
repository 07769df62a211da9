/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer; the controller wraps it in
 * a lazy, so its result is cached after the first successful call.
 */
package app.replay.headsup;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReplayVmOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 $ownerProducer;

    public ReplayVmOwnerSupplier(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    @NotNull
    public final ViewModelStoreOwner invoke() {
        // Throws ClassCastException if the producer returns something that is not an owner.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
