/*
 * Picks the ViewModelProvider.Factory for the lazily built BroadcastLoungeViewModel, preferring
 * the owner's default factory and falling back to the captured fragment's default factory.
 */
package app.replay.headsup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class LoungeDialogVmFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Fallback factory source; the controller passes the same fragment that the owner lazy
     * resolves to.
     */
    final Fragment $this_viewModels;
    final Lazy $ownerLazy;

    public LoungeDialogVmFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$ownerLazy = lazy;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        // Reads the owner shared with the store and extras providers, running the owner supplier
        // if it has not run yet.
        ViewModelStoreOwner ownerOf = ((ViewModelStoreOwner) this.$ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
        // Example: an owner that does not implement HasDefaultViewModelProviderFactory leaves this
        // null, so the fragment's own factory is used instead.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
