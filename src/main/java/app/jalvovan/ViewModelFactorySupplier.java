/*
 * Zero-argument lambda that supplies the factory for JalvoVanController's popupViewModel lazy. It
 * reads the owner through the same Lazy used for the store and extras, so all three come from one
 * owner instance.
 */
package app.jalvovan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the view model factory: the owner's default one if owner implements
 * HasDefaultViewModelProviderFactory, else the fragment's. As wired in JalvoVanController the
 * owner is the fragment, so both routes agree.
 */
public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy ownerLazy;

    public ViewModelFactorySupplier(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @NotNull
    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        // Safe cast: an owner without the interface gives null here.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) (owner instanceof HasDefaultViewModelProviderFactory ? owner : null);
        ViewModelProvider.Factory factory = null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        // Reached when the owner lacks the interface or its default factory is null.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // Guards the @NotNull return, so a null factory from the fragment as well ends in an
        // exception.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
