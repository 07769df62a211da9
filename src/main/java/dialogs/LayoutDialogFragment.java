package dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.solrera.ui2.WinnerDialogItem;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

/**
 * LayoutDialogFragment is a fragment responsible for displaying a layout-based dialog.
 * It handles layout inflation, view binding, and applies custom animations.
 */
public final class LayoutDialogFragment extends DialogFragment {

    /**
     * Static access to dismissCallback. The field is static, so the latest onCreate of any
     * instance replaces it, and that instance's onDestroy sets it to null.
     */
    public static final Companion Companion = new Companion(null);

    // Callback to dismiss the dialog
    @Nullable
    private static Function0<Unit> dismissCallback;

    /**
     * Maps view ids to views found by findCachedView. It is emptied in onDestroyView so no entry
     * outlives the view hierarchy it came from.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // The layout and view type data for the dialog
    @NotNull
    private final WinnerDialogItem layoutData;

    private final Function0<Unit> ownDismissCallback = () -> {
        this.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    };

    /**
     * Constructor for LayoutDialogFragment.
     *
     * @param data The WinnerDialogItem containing layout and view type details.
     */
    public LayoutDialogFragment(@NotNull WinnerDialogItem data) {
        // Fails fast on a null item, since every lifecycle step reads layoutData.
        Intrinsics.checkNotNullParameter(data, "data");
        this.layoutData = data;
    }

    /**
     * Applies the window animations after a delay for API levels >= 28.
     */
    private final void applyDelayedWindowAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs 100 ms later on the main thread. By then the dialog or its window may be gone,
            // so both are re-read and null-checked inside the task.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Dialog dialog = getDialog();
                Window window = dialog != null ? dialog.getWindow() : null;
                if (window != null) {
                    // The item's layout resource is used as the window animation style.
                    window.setWindowAnimations(getLayoutData().getLayoutRes());
                }
            }, 100);
        }
    }

    /**
     * Clears the window animations for API levels >= 28.
     */
    private final void clearWindowAnimations() {
        // Called from onPause, so the window keeps no animation from pause until the delayed
        // re-apply after the next resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                window.setWindowAnimations(-1);
            }
        }
    }

    /**
     * Called when the fragment is first created.
     * Initializes the dismiss callback.
     *
     * @param savedInstanceState The saved instance state, if any.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss lets the callback run after state is saved without the
        // IllegalStateException that dismiss() would throw.
        dismissCallback = ownDismissCallback;
    }

    /**
     * Called to have the fragment instantiate its layout.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate views.
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.
     *                           The fragment should not add the view itself, but this can be used to generate
     *                           the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the view itself. The item's view type
        // serves as the layout resource id.
        return inflater.inflate(this.layoutData.getViewType(), container, false);
    }

    /**
     * Called when the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        // Cleared before super so the static callback no longer points to this fragment once it is
        // destroyed.
        if (dismissCallback == ownDismissCallback) dismissCallback = null;
        super.onDestroy();
    }

    /**
     * Called when the fragment is paused.
     * Clears the dialog's window animations for recent API levels.
     */
    @Override
    public void onPause() {
        // Animations are cleared before super.onPause and re-applied only after super.onResume.
        clearWindowAnimations();
        super.onPause();
    }

    /**
     * Called when the fragment is resumed.
     * Applies delayed window animations for recent API levels.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyDelayedWindowAnimations();
    }

    /**
     * Called immediately after onCreateView() has returned.
     * Binds the dialog data to the view.
     *
     * @param view               The View returned by onCreateView().
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binding runs on every view creation, after inflation in onCreateView.
        this.layoutData.bind(view, this);
    }

    public static final Function0<Unit> accessDismissCallback() {
        return dismissCallback;
    }

    // Companion object to provide static access to the dismiss callback
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Nullable
        public final Function0<Unit> getDismissCallback() {
            return LayoutDialogFragment.accessDismissCallback();
        }
    }

    @NotNull
    public final WinnerDialogItem getLayoutData() {
        return layoutData;
    }

    /**
     * Returns the theme resource ID for this fragment's dialog.
     *
     * @return The theme resource ID.
     */
    @Override
    public int getTheme() {
        return AppResources.Style.LayoutDialogTheme;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cached views belong to the destroyed hierarchy, so they are dropped after
        // super.onDestroyView.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Nullable
    public View findCachedView(int id) {
        // Returns the cached view if present. Otherwise it looks the id up under the root view and
        // caches only non-null hits. It returns null when there is no root view yet or the id is
        // not found.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);

        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
