/*
 * Binds a ConstraintLayout-rooted item to twelve child views: three AppCompatImageViews, three
 * nested ConstraintLayouts, five AppCompatTextViews and a divider typed as plain View. Either
 * inflate overload produces the view tree and calls bind. bind then resolves the children one at a
 * time in constructor order, with each lookup nested inside the success of the one before. Only
 * when all twelve are found does it build the binding. Any failure leads to one
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class ImageTextItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Fields are public and final, so callers read the views directly. The references are fixed
     * for the life of the binding, and bind guarantees none is null.
     */
    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView thirdImage;

    /**
     * These three containers are ConstraintLayouts nested under the root, separate from the root
     * itself, which only getRoot() exposes.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final AppCompatTextView fifthLabel;

    /**
     * Typed as plain View, so any widget carrying the divider id satisfies the lookup. No cast to
     * a more specific class can fail for this field.
     */
    @NonNull
    public final View divider;

    /**
     * Private and given already-checked views, so bind is the only path that creates an instance.
     * The parameter order matches the lookup order in bind.
     */
    private ImageTextItemBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
            @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer,
            @NonNull ConstraintLayout thirdContainer, @NonNull AppCompatTextView firstLabel,
            @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
            @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView fifthLabel,
            @NonNull View divider) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so layout params from the resource root are not applied, and the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; the flag below does it with addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.imageTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Twelve nested checks share one exit. Every failing branch reaches the break, and success
        // returns from the innermost branch, so code after the block runs only for a missing view.
        missingId: {
            // Ids here carry an item prefix while the fields do not; firstImage, for instance,
            // comes from AppResources.Id.itemFirstImage. The next lookup of that kind is assigned
            // before it runs, keeping id in step with the view being checked.
            id = AppResources.Id.itemFirstImage;
            // findChildViewById is generic; if the view at this id is not an AppCompatImageView,
            // assigning it throws ClassCastException instead of reaching the null check.
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = AppResources.Id.itemSecondImage;
                AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = AppResources.Id.itemThirdImage;
                    AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                    if (thirdImage != null) {
                        id = AppResources.Id.itemFirstContainer;
                        ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
                        if (firstContainer != null) {
                            id = AppResources.Id.itemSecondContainer;
                            ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                            if (secondContainer != null) {
                                id = AppResources.Id.itemThirdContainer;
                                ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
                                if (thirdContainer != null) {
                                    id = AppResources.Id.itemFirstLabel;
                                    AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (firstLabel != null) {
                                        id = AppResources.Id.itemSecondLabel;
                                        AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (secondLabel != null) {
                                            id = AppResources.Id.itemThirdLabel;
                                            AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdLabel != null) {
                                                id = AppResources.Id.itemFourthLabel;
                                                AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (fourthLabel != null) {
                                                    id = AppResources.Id.itemFifthLabel;
                                                    AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (fifthLabel != null) {
                                                        id = AppResources.Id.itemDivider;
                                                        // Any view type is accepted for the divider, so this
                                                        // lookup can fail only by the id being absent.
                                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                                        if (divider != null) {
                                                            // All twelve children are non-null at this point.
                                                            // Casting the root to ConstraintLayout throws
                                                            // ClassCastException if bind is given a root of
                                                            // another type.
                                                            return new ImageTextItemBinding2((ConstraintLayout) rootView,
                                                                    firstImage, secondImage, thirdImage,
                                                                    firstContainer, secondContainer, thirdContainer,
                                                                    firstLabel, secondLabel, thirdLabel, fourthLabel,
                                                                    fifthLabel, divider);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry form of the id that failed first. For
        // example, if all three images and containers exist but itemFirstLabel does not, that
        // entry is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
