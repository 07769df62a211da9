/*
 * Shows a lounge banner held in a ViewStub and keeps it in step with a LoungeBannerHost. The
 * constructor captures the fragment's view lifecycle owner, wraps stub inflation in a Lazy, then
 * subscribes to the host's visibility and banner LiveData through two bound function references.
 * Both callbacks reach the view only through getLoungeBannerViewBinding, so whichever value
 * arrives first inflates the stub, and it is inflated once. A banner click forwards the banner's
 * name value to the host's onBannerClick.
 */
package app.lounge;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solrera.ui.HostFragment;

import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import calredex.viewer.model.CalreDexLoungeResult;

import app.ui.binding.ImageTextBinding2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoungeBannerView {

    /**
     * Null means no observers are registered and clicks report to nobody.
     */
    private final @Nullable LoungeBannerHost listener;

    /**
     * Holds the ImageTextBinding2 made by BindingInitializer; it is typed raw, so
     * getLoungeBannerViewBinding casts its value.
     */
    private final @NotNull Lazy loungeBannerViewBindingLazy;

    private final @NotNull LifecycleOwner lifecycleOwner;

    public LoungeBannerView(@NotNull HostFragment fragment,
                            @NotNull ViewStub loungeBannerViewStub,
                            @Nullable LoungeBannerHost listener) {
        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(loungeBannerViewStub, "loungeBannerViewStub");
        this.listener = listener;
        lifecycleOwner = fragment.getViewLifecycleOwner();
        loungeBannerViewBindingLazy = LazyKt.lazy(new BindingInitializer(loungeBannerViewStub));
        // Runs last because the observer callbacks use lifecycleOwner and the binding Lazy, which
        // must already be assigned.
        observeState();
    }

    private void observeState() {
        LoungeBannerHost listener = this.listener;
        // Without a host nothing is observed, so this class never inflates the stub.
        if (listener == null) {
            return;
        }
        LiveDataExtKt.observeLiveData(listener.isBannerVisible(), lifecycleOwner,
                new VisibilityFunction(this));
        LiveDataExtKt.observeLiveData(listener.getBannerLounge(), lifecycleOwner,
                new BannerFunction(this));
    }

    private void setLoungeBanner(CalreDexLoungeResult banner) {
        String name = banner.getNameValue();
        // A banner with no name changes nothing: the stub stays uninflated if it was, and the
        // previous text and click action stay in place.
        if (name == null) {
            return;
        }
        ImageTextBinding2 binding = getLoungeBannerViewBinding();
        binding.textFirst.setText(name);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");

        // Captures name, so each click reports the name of the banner that set this action, passed
        // as the host's pageUrl argument.
        final class BannerClickAction extends Lambda<Unit> implements Function0<Unit> {
            BannerClickAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                LoungeBannerHost listener = LoungeBannerView.this.listener;
                if (listener != null) {
                    listener.onBannerClick(name);
                }
            }
        }

        // Mask 1 leaves the first optional argument at its default.
        ViewUtils.setDebouncedClick(root, 0L, new BannerClickAction(), 1, null);
    }

    private void setLoungeBannerVisibility(boolean visible) {
        // Fetching the binding inflates the stub on the first call, even when visible is false.
        ConstraintLayout root = getLoungeBannerViewBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "loungeBannerViewBinding.root");
        ViewUtils.setVisible(root, visible);
    }

    private ImageTextBinding2 getLoungeBannerViewBinding() {
        // LazyKt.lazy runs BindingInitializer at most once, which matters because a ViewStub can
        // be inflated only once.
        return (ImageTextBinding2) loungeBannerViewBindingLazy.getValue();
    }

    // Inflates the banner stub on first access.
    static final class BindingInitializer extends Lambda<ImageTextBinding2> implements Function0<ImageTextBinding2> {
        final ViewStub stub;

        BindingInitializer(ViewStub stub) {
            super(0);
            this.stub = stub;
        }

        @Override
        public final @NotNull ImageTextBinding2 invoke() {
            // inflate swaps the stub for its layout in the parent and returns the new view, which
            // bind wraps.
            ImageTextBinding2 binding = ImageTextBinding2.bind(stub.inflate());
            Intrinsics.checkNotNullExpressionValue(binding,
                    "bind(loungeBannerViewStub.inflate())");
            return binding;
        }
    }

    // Bound reference to setLoungeBannerVisibility.
    static final class VisibilityFunction extends FunctionReferenceImpl implements Function1 {
        VisibilityFunction(Object receiver) {
            // Arity 1, bound to the LoungeBannerView passed in; the name and signature strings
            // describe the target method.
            super(1, receiver, LoungeBannerView.class, "setLoungeBannerVisibility",
                    "setLoungeBannerVisibility(Z)V", 0);
        }

        // FunctionReferenceImpl is a raw Function: the typed invoke is reached through this bridge.
        @Override
        public Object invoke(Object p0) {
            return invoke((Boolean) p0);
        }

        public Unit invoke(Boolean p0) {
            // The Boolean is unboxed here, so a null value from isBannerVisible would throw
            // NullPointerException.
            setVisibility(p0);
            return Unit.INSTANCE;
        }

        public final void setVisibility(boolean visible) {
            ((LoungeBannerView) this.receiver).setLoungeBannerVisibility(visible);
        }
    }

    // Bound reference to setLoungeBanner.
    static final class BannerFunction extends FunctionReferenceImpl implements Function1 {
        BannerFunction(Object receiver) {
            super(1, receiver, LoungeBannerView.class, "setLoungeBanner",
                    "setLoungeBanner(Lcom/navercorp/android/selective/livecommerceviewer/data/common/model/CalreDexLoungeResult;)V",
                    0);
        }

        // FunctionReferenceImpl is a raw Function: the typed invoke is reached through this bridge.
        @Override
        public Object invoke(Object p0) {
            return invoke((CalreDexLoungeResult) p0);
        }

        public Unit invoke(CalreDexLoungeResult p0) {
            setBanner(p0);
            return Unit.INSTANCE;
        }

        public final void setBanner(@NotNull CalreDexLoungeResult p0) {
            // A null banner fails this check, naming p0, before setLoungeBanner runs.
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((LoungeBannerView) this.receiver).setLoungeBanner(p0);
        }
    }
}
