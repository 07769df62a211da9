/*
 * Binds a ConstraintLayout-rooted layout with three AppCompatTextViews and exposes each one under
 * two field names. inflate produces the tree and hands it to bind. bind finds the three children
 * by id, fails with a NullPointerException naming the first that is absent, and otherwise passes
 * them to the constructor. The constructor stores each view in both of its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class ThreeTextBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /** The group live chart's names of the same views (app/live/detail/LiveStatsController). */
    @NonNull
    public final AppCompatTextView firstStatText;

    /**
     * Holds the same object as secondText, not a copy, so text set through either field shows on
     * the same view.
     */
    @NonNull
    public final AppCompatTextView secondStatText;

    @NonNull
    public final AppCompatTextView thirdStatText;

    /**
     * Takes three views but fills six fields. Each StatText field is a second reference to the
     * matching Text field, so the pairs can never point at different views.
     */
    private ThreeTextBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstStatText = firstText;
        this.secondStatText = secondText;
        this.thirdStatText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent-based layout params; the caller is responsible
        // for adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the addView below dereferences
        // it.
        View root = inflater.inflate(AppResources.Layout2.threeText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked in first, second, third order. With the second and third both missing, the
            // message names AppResources.Id.threeTextSecond.
            id = AppResources.Id.threeTextFirst;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = AppResources.Id.threeTextSecond;
                AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = AppResources.Id.threeTextThird;
                    AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if bind
                        // is handed a root of another type.
                        return new ThreeTextBinding2((ConstraintLayout) rootView, firstText, secondText,
                                thirdText);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
