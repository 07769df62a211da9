/*
 * Builds the like view model lazily for the controller. On the first read, invoke asks a
 * ViewModelProvider over the given store owner for CalreDexViewerReplayLikeViewModel, which
 * returns any instance already held in that owner's store.
 */
package app.replay.headsup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LikeViewModelProvider extends Lambda implements Function0 {
    final ViewModelStoreOwner viewModelStoreOwner;

    LikeViewModelProvider(ViewModelStoreOwner viewModelStoreOwner) {
        super(0);
        this.viewModelStoreOwner = viewModelStoreOwner;
    }

    @Override
    @NotNull
    public final CalreDexViewerReplayLikeViewModel invoke() {
        return (CalreDexViewerReplayLikeViewModel)new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerReplayLikeViewModel.class);
    }
}
