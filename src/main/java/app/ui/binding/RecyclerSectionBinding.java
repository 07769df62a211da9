/*
 * Binds a ConstraintLayout-rooted section made of a nested ConstraintLayout header, a RecyclerView
 * and three TextViews. inflate builds the tree from the layout resource and calls bind. bind
 * resolves the five children in a fixed order and fails with a NullPointerException naming the
 * first one that is absent. A successful result therefore always holds five non-null views
 * alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class RecyclerSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout nested inside the root, distinct from the root returned by getRoot().
     */
    @NonNull
    public final ConstraintLayout header;

    /**
     * Resolved from AppResources.Id.sectionList, not an id called list, so renaming the field does
     * not affect the lookup.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    private RecyclerSectionBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout header,
            @NonNull RecyclerView list, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached. The caller must add
        // it to a container before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attach as false keeps attaching under the flag below. A null parent combined
        // with attachToParent true fails at addView with a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.recyclerSection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order of checks: header, sectionList, then the three section labels. When, say,
            // header and sectionThirdLabel are both missing, only header is reported, because the
            // search stops at the first failure.
            id = AppResources.Id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = AppResources.Id.sectionList;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = AppResources.Id.sectionFirstLabel;
                    TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                    if (firstLabel != null) {
                        id = AppResources.Id.sectionSecondLabel;
                        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                        if (secondLabel != null) {
                            id = AppResources.Id.sectionThirdLabel;
                            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                            if (thirdLabel != null) {
                                // All five lookups have succeeded here. The root must really be a
                                // ConstraintLayout, or this cast throws ClassCastException.
                                return new RecyclerSectionBinding((ConstraintLayout) rootView, header, list,
                                        firstLabel, secondLabel, thirdLabel);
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
