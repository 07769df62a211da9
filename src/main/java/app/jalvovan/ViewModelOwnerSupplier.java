/*
 * Casts the result of the wrapped function to ViewModelStoreOwner on every call, throwing if it is
 * not one. It serves as the owner source for jalvoVanViewModel.
 */
package app.jalvovan;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 provider;

    public ViewModelOwnerSupplier(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @NotNull
    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
