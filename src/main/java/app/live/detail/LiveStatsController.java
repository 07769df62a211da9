/*
 * Drives a group-live stats panel inside a view binding from a shared ViewModel. The constructor
 * fetches the ViewModel through the given store owner and subscribes to two LiveData streams,
 * scoped to the view lifecycle owner. Each stats emission writes one label and two
 * thousands-formatted numbers into three text views, then registers a click on the panel root that
 * opens that emission's URL. Each visibility emission shows or hides the same root. The views are
 * read from the binding's info sub-binding lazily, on first use.
 */
package app.live.detail;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.extensions.LiveDataExtKt;
import app.extensions.TimeExtKt;
import app.extensions.ViewUtils;
import app.live.promotion.CalreDexViewerGroupLiveViewModel;
import app.ui.binding.CalreDexViewerBinding;

import grouplive.GroupLiveState;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

public final class LiveStatsController {
    
    @NonNull
    private final CalreDexViewerBinding binding;
    
    @NonNull
    private final ViewModelStoreOwner viewModelOwner;
    
    @NonNull
    private final LifecycleOwner lifecycleOwner;
    
    /**
     * Resolved from viewModelOwner, so any other ViewModelProvider using the same owner gets this
     * same instance and shares its state.
     */
    @NonNull
    private final Lazy<CalreDexViewerGroupLiveViewModel> viewModel;
    
    @NonNull
    private final Lazy<ConstraintLayout> layoutGroupLive;
    
    @NonNull
    private final Lazy<AppCompatTextView> firstStatView;
    
    @NonNull
    private final Lazy<AppCompatTextView> secondStatView;
    
    @NonNull
    private final Lazy<AppCompatTextView> thirdStatView;

    /**
     * 직접 ViewModelStoreOwner를 받음
     */
    public LiveStatsController(@NonNull CalreDexViewerBinding binding,
                               @NonNull ViewModelStoreOwner viewModelStoreOwner,
                               @NonNull LifecycleOwner viewLifecycleOwner) {
        this.binding = binding;
        this.viewModelOwner = viewModelStoreOwner;
        this.lifecycleOwner = viewLifecycleOwner;
        // Lazy in form only: the constructor's last call reads it, so the ViewModel is created
        // during construction.
        this.viewModel = LazyKt.lazy(new Function0<CalreDexViewerGroupLiveViewModel>() {
            @Override
            @NonNull
            public CalreDexViewerGroupLiveViewModel invoke() {
                return new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerGroupLiveViewModel.class);
            }
        });
        // These four lazies read binding.infoBinding only when an observer first touches a view,
        // not at construction.
        this.layoutGroupLive = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NonNull
            public ConstraintLayout invoke() {
                return binding.infoBinding.getRoot();
            }
        });
        this.firstStatView = LazyKt.lazy(new Function0<AppCompatTextView>() {
            @Override
            @NonNull
            public AppCompatTextView invoke() {
                return binding.infoBinding.firstStatText;
            }
        });
        this.secondStatView = LazyKt.lazy(new Function0<AppCompatTextView>() {
            @Override
            @NonNull
            public AppCompatTextView invoke() {
                return binding.infoBinding.secondStatText;
            }
        });
        this.thirdStatView = LazyKt.lazy(new Function0<AppCompatTextView>() {
            @Override
            @NonNull
            public AppCompatTextView invoke() {
                return binding.infoBinding.thirdStatText;
            }
        });

        // Must stay last: the observers call the getters, which need every lazy field above to be
        // assigned already.
        observeViewModel();
    }

    private void observeViewModel() {
        CalreDexViewerGroupLiveViewModel viewModel = getViewModel();

        // Every GroupLiveState delivered for lifecycleOwner goes straight to showStats.
        LiveDataExtKt.observeLiveData(viewModel.getStatsState(), lifecycleOwner, new Function1<GroupLiveState, Unit>() {
            @Override
            public Unit invoke(GroupLiveState liveCountState) {
                handleStats(liveCountState);
                return Unit.INSTANCE;
            }
            public final void handleStats(@NonNull GroupLiveState stats) {
                showStats(stats);
            }
        });

        // The Boolean is unboxed when passed to handleLiveFlag, so a null emission would throw
        // there instead of hiding the panel.
        LiveDataExtKt.observeLiveData(viewModel.getExpandedViewVisible(), lifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean visible) {
                handleLiveFlag(visible);
                return Unit.INSTANCE;
            }
            public final void handleLiveFlag(boolean visible) {
                setGroupVisible(visible);
            }
        });

    }

    private void showStats(GroupLiveState stats) {
        getFirstStatView().setText(stats.getFirstLabel());
        // The second and third values go through formatThousands, while the first label is shown
        // as given.
        getSecondStatView().setText(TimeExtKt.formatThousands(stats.getSecondValue()));
        getThirdStatView().setText(TimeExtKt.formatThousands(stats.getThirdValue()));

        ConstraintLayout layoutGroupLive = getLayoutGroupLive();
        // Throws if the lazily read root is null, before a listener is attached.
        Intrinsics.checkNotNullExpressionValue(layoutGroupLive, "layoutGroupLive");
        // A new listener is registered on every stats emission and captures that emission's stats,
        // so a click asks the ViewModel to open the URL of the stats passed in that call.
        ViewUtils.setDebouncedClickListener(layoutGroupLive, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                getViewModel().openLinkUrl(stats.getOpenUrl());
            }
        }, 1, null);
    }

    private void setGroupVisible(boolean visible) {
        ConstraintLayout layoutGroupLive = getLayoutGroupLive();
        Intrinsics.checkNotNullExpressionValue(layoutGroupLive, "layoutGroupLive");
        // Only the panel root is toggled; the text views keep their last values while hidden.
        ViewUtils.setVisible(layoutGroupLive, visible);
    }

    // ===== 헬퍼 getter =====
    private CalreDexViewerGroupLiveViewModel getViewModel() {
        // The first call runs the initializer and later calls return the cached instance; the view
        // getters below work the same way.
        return viewModel.getValue();
    }
    private ConstraintLayout getLayoutGroupLive() {
        return layoutGroupLive.getValue();
    }
    private AppCompatTextView getFirstStatView() {
        return firstStatView.getValue();
    }
    private AppCompatTextView getSecondStatView() {
        return secondStatView.getValue();
    }
    private AppCompatTextView getThirdStatView() {
        return thirdStatView.getValue();
    }
}
