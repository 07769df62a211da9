/*
 * Zero-argument lambda that picks the CreationExtras for the jalvoVanViewModel lazy in
 * JalvoVanController. It tries three sources in order: the optional provider function, then the
 * owner's default extras, then CreationExtras.Empty. The owner Lazy is read only when the provider
 * is absent or gives null.
 */
package app.jalvovan;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 provider;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 provider, Lazy ownerLazy) {
        super(0);
        this.provider = provider;
        this.ownerLazy = ownerLazy;
    }

    @NotNull
    @Override
    public CreationExtras invoke() {
        CreationExtras extras = null;
        // JalvoVanController passes null for provider, so for it the owner defaults are always
        // used.
        if (provider != null) {
            extras = (CreationExtras) provider.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        // An owner that does not implement HasDefaultViewModelProviderFactory gives null here,
        // which falls through to the Empty case below.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) (owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
        if (hasDefaultViewModelProviderFactory != null) {
            extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Ensures the result is never null, as the @NotNull return requires.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
