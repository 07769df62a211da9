/*
 * Binds a player layout's landscape background image to viewer state for live or replay playback.
 * The constructor sets up lazy holders and then subscribes at once. Observers are installed only
 * for the mode the request info reports, so each view model is fetched only when its mode is
 * active. Both modes feed an image source and a visibility flag into the same two handlers, which
 * inflate the background stub on first use. Observers follow the view lifecycle owner, while view
 * models are scoped to the store owner.
 */
package app.solrera.ui;

import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.ui.binding.ConstraintImageBinding;
import app.ui.binding.PlayerLayoutBinding;

public final class SolreRaBinder {

    private final PlayerLayoutBinding binding;
    private final ViewModelStoreOwner viewModelStoreOwner;
    private final LifecycleOwner viewLifecycleOwner;
    /**
     * Its isLive and isReplay flags decide which observer set is installed.
     */
    private final CalreDexViewerRequestInfo viewerRequestInfo;

    /**
     * Cached because a ViewStub can be inflated only once; a second inflate call would throw.
     */
    private final Lazy<ImageView> landscapeBgViewLazy;

    /**
     * ViewModelProvider returns the same instance for a given store owner and class, so these
     * share state with other users of that owner.
     */
    private final Lazy<CalreDexViewerLiveViewModel> liveViewModelLazy;

    private final Lazy<CalreDexViewerReplayViewModel> replayViewModelLazy;

    public SolreRaBinder(
            PlayerLayoutBinding binding,
            ViewModelStoreOwner viewModelStoreOwner,
            LifecycleOwner viewLifecycleOwner,
            CalreDexViewerRequestInfo viewerRequestInfo
    ) {
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewerRequestInfo = viewerRequestInfo;

        // The landscape background view lives in a ViewStub and is inflated on first access.
        landscapeBgViewLazy = LazyKt.lazy(() ->
                ConstraintImageBinding.bind(getBinding().stubContent.inflate()).image
        );

        liveViewModelLazy = LazyKt.lazy(() ->
                new ViewModelProvider(getViewModelStoreOwner()).get(CalreDexViewerLiveViewModel.class)
        );

        replayViewModelLazy = LazyKt.lazy(() ->
                new ViewModelProvider(getViewModelStoreOwner()).get(CalreDexViewerReplayViewModel.class)
        );

        // Must run after the lazies are assigned, since the observers resolve them.
        observeViewModels();
    }

    private ImageView getLandscapeBgView() {
        return landscapeBgViewLazy.getValue();
    }

    private CalreDexViewerLiveViewModel getLiveViewModel() {
        return liveViewModelLazy.getValue();
    }

    private CalreDexViewerReplayViewModel getReplayViewModel() {
        return replayViewModelLazy.getValue();
    }

    private void observeViewModels() {
        observeLiveViewModel();
        observeReplayViewModel();
    }

    private void observeLiveViewModel() {
        // The live and replay checks are separate, so a request reporting both modes subscribes to
        // both view models, and both then drive the same image.
        if (!viewerRequestInfo.isLive()) {
            return;
        }

        CalreDexViewerLiveViewModel liveViewModel = getLiveViewModel();

        // Each emission reloads the background; the first one also inflates the stub.
        LiveDataExtKt.observeLiveData(liveViewModel.getBannerText(), viewLifecycleOwner, it -> {
            loadBgThumbnail(it);
            return Unit.INSTANCE;
        });

        LiveDataExtKt.observeLiveData(liveViewModel.getShowLandscapeBg(), viewLifecycleOwner, it -> {
            setBgVisible(it);
            return Unit.INSTANCE;
        });
    }

    private void observeReplayViewModel() {
        if (!viewerRequestInfo.isReplay()) {
            return;
        }

        CalreDexViewerReplayViewModel replayViewModel = getReplayViewModel();

        // Replay supplies a dedicated background image URL to the same loader used for live.
        LiveDataExtKt.observeLiveData(replayViewModel.getLandscapeBgImageUrl(), viewLifecycleOwner, it -> {
            loadBgThumbnail(it);
            return Unit.INSTANCE;
        });

        LiveDataExtKt.observeLiveData(replayViewModel.getShowLandscapeBg(), viewLifecycleOwner, it -> {
            setBgVisible(it);
            return Unit.INSTANCE;
        });
    }

    private void loadBgThumbnail(String image) {
        ImageView view = getLandscapeBgView();
        // Loads the given source into the background view at thumbnail size.
        GlideImageLoaderKt.loadResizedBitmap$default(view, image, null, true, ImageSizeType.THUMBNAIL, 2, null);
    }

    /**
     * Either true or false forces the stub to inflate, even before any image has arrived.
     */
    private void setBgVisible(boolean isVisible) {
        ImageView view = getLandscapeBgView();
        ViewUtils.toggleVisibility(view, isVisible);
    }

    /**
     * Also read by the stub lazy, so the binding must be set before first access, which the
     * constructor ensures.
     */
    public PlayerLayoutBinding getBinding() {
        return binding;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return viewLifecycleOwner;
    }

    public ViewModelStoreOwner getViewModelStoreOwner() {
        return viewModelStoreOwner;
    }

    public CalreDexViewerRequestInfo getViewerRequestInfo() {
        return viewerRequestInfo;
    }
}
