/*
 * Supplies the CreationExtras for the lazily built CalreDexViewerReplayAlarmViewModel: a non-null
 * result from the optional producer wins, then the owner's default extras, then
 * CreationExtras.Empty, so the result is never null.
 */
package app.replay.headsup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AlarmVmExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Lazy $ownerLazy;
    /**
     * Optional; the replay controller passes null, so every call there takes the owner fallback.
     */
    final Function0 $extrasProducer;

    public AlarmVmExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$extrasProducer = function0;
        this.$ownerLazy = lazy;
    }

    @Override
    @NotNull
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 function0 = this.$extrasProducer;
        // The condition both tests and stores the producer's result. Example: producer null and
        // owner a Fragment, which implements HasDefaultViewModelProviderFactory, so the fragment's
        // default creation extras are returned.
        if (function0 == null || (defaultViewModelCreationExtras = (CreationExtras) function0.invoke()) == null) {
            ViewModelStoreOwner ownerOf = ((ViewModelStoreOwner) this.$ownerLazy.getValue());
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
            return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
        }
        return defaultViewModelCreationExtras;
    }
}
