/*
 * Gives createViewModelLazy the ViewModelStore that holds the replay more ViewModel, taken from
 * the shared owner lazy.
 */
package app.replay.headsup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class LoungeVmStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $ownerLazy;

    public LoungeVmStoreProvider(Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    @NotNull
    public final ViewModelStore invoke() {
        // The first read of the lazy runs the owner supplier; later calls reuse the cached owner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerLazy.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
