/*
 * Binds a LinearLayout-rooted form made of two EditTexts, a nested LinearLayout container and two
 * TextViews. inflate creates the view tree from the layout resource and passes it to bind. bind
 * checks the five children in a fixed order and builds the binding only when all five exist. If
 * any lookup fails, no binding is returned, and the exception names the id that failed first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Private, so bind is the only way to obtain an instance; each argument has already been
     * checked for null there.
     */
    private EditTextFormBinding(@NonNull LinearLayout root, @NonNull EditText nameInput,
            @NonNull EditText emailInput, @NonNull LinearLayout buttonContainer,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
        this.root = root;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.buttonContainer = buttonContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching. The returned root has no parent until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so that attaching stays under the flag below; the parent
        // argument still lets layout params from the resource apply. attachToParent may be true
        // only when parent is non-null.
        View root = inflater.inflate(AppResources.Layout2.editTextForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextFormBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order nameInput, emailInput, buttonContainer, firstLabel,
        // secondLabel. When several views are missing, only the earliest in this order is
        // reported. For example, with both labels absent the message names firstLabel.
        missingId: {
            id = AppResources.Id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput != null) {
                id = AppResources.Id.emailInput;
                EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = AppResources.Id.buttonContainer;
                    LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
                    if (buttonContainer != null) {
                        id = AppResources.Id.firstLabel;
                        TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                        if (firstLabel != null) {
                            id = AppResources.Id.secondLabel;
                            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                            if (secondLabel != null) {
                                // Reached only after all five lookups succeed. Casting the root to
                                // LinearLayout throws ClassCastException if bind is given a root
                                // of another type.
                                return new EditTextFormBinding((LinearLayout) rootView, nameInput, emailInput,
                                        buttonContainer, firstLabel, secondLabel);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
