package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import go.AppResources.Id;
import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code input_form} layout.
 * It holds a reference to the root view of the layout and references to the views in the layout.
 */
public final class InputFormBinding implements ViewBinding {

    /** The root FrameLayout of the XML. */
    @NonNull
    private final FrameLayout rootView;

    /** The first EditText element in the layout. */
    @NonNull
    public final EditText firstEditText;

    /** The second EditText element in the layout. */
    @NonNull
    public final EditText secondEditText;

    /** The third EditText element in the layout. */
    @NonNull
    public final EditText thirdEditText;

    /** The ConstraintLayout element in the layout. */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** The LinearLayout element in the layout. */
    @NonNull
    public final LinearLayout bottomLayout;

    /** The NestedScrollView element in the layout. */
    @NonNull
    public final NestedScrollView scrollView;

    /** The first TextView element in the layout. */
    @NonNull
    public final TextView textView1;

    /** The second TextView element in the layout. */
    @NonNull
    public final TextView textView2;

    /** The third TextView element in the layout. */
    @NonNull
    public final TextView textView3;

    /** The fourth TextView element in the layout. */
    @NonNull
    public final TextView textView4;

    /** The fifth TextView element in the layout. */
    @NonNull
    public final TextView textView5;

    /** The sixth TextView element in the layout. */
    @NonNull
    public final TextView textView6;

    /** The seventh TextView element in the layout. */
    @NonNull
    public final TextView textView7;

    /** The eighth TextView element in the layout. */
    @NonNull
    public final TextView textView8;

    /**
     * Creates a new instance of InputFormBinding.
     *
     * @param rootView The root FrameLayout of the XML.
     * @param firstEditText The first EditText element in the layout.
     * @param secondEditText The second EditText element in the layout.
     * @param thirdEditText The third EditText element in the layout.
     * @param contentLayout The ConstraintLayout element in the layout.
     * @param bottomLayout The LinearLayout element in the layout.
     * @param scrollView The NestedScrollView element in the layout.
     * @param textView1 The first TextView element in the layout.
     * @param textView2 The second TextView element in the layout.
     * @param textView3 The third TextView element in the layout.
     * @param textView4 The fourth TextView element in the layout.
     * @param textView5 The fifth TextView element in the layout.
     * @param textView6 The sixth TextView element in the layout.
     * @param textView7 The seventh TextView element in the layout.
     * @param textView8 The eighth TextView element in the layout.
     */
    private InputFormBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final EditText firstEditText,
            @NonNull final EditText secondEditText,
            @NonNull final EditText thirdEditText,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final LinearLayout bottomLayout,
            @NonNull final NestedScrollView scrollView,
            @NonNull final TextView textView1,
            @NonNull final TextView textView2,
            @NonNull final TextView textView3,
            @NonNull final TextView textView4,
            @NonNull final TextView textView5,
            @NonNull final TextView textView6,
            @NonNull final TextView textView7,
            @NonNull final TextView textView8
    ) {
        // Three EditText and eight TextView parameters share types, so swapping two arguments in
        // bind compiles silently. The argument order there must match this parameter order.
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View view) {
        // Not final: reassigned before every lookup so that, on failure, it names the view that
        // was missing.
        int id;
        missingId:
        {
            // Fourteen views are checked in this fixed order, and the first missing one stops the
            // block. If several are missing, only the earliest is reported.
            id = Id.first_edit_text;
            EditText editText1 = ViewBindings.findChildViewById(view, id);
            if (editText1 == null) {
                break missingId;
            }
            id = Id.second_edit_text;
            EditText editText2 = ViewBindings.findChildViewById(view, id);
            if (editText2 == null) {
                break missingId;
            }
            id = Id.third_edit_text;
            EditText editText3 = ViewBindings.findChildViewById(view, id);
            if (editText3 == null) {
                break missingId;
            }
            // findChildViewById searches below the root, so these containers may sit at any depth.
            // The text and edit fields may even be nested inside them.
            id = Id.content_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = Id.bottom_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = Id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = Id.text_view1;
            TextView textView1 = ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }
            id = Id.text_view2;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }
            id = Id.text_view3;
            TextView textView3 = ViewBindings.findChildViewById(view, id);
            if (textView3 == null) {
                break missingId;
            }
            id = Id.text_view4;
            TextView textView4 = ViewBindings.findChildViewById(view, id);
            if (textView4 == null) {
                break missingId;
            }
            id = Id.text_view5;
            TextView textView5 = ViewBindings.findChildViewById(view, id);
            if (textView5 == null) {
                break missingId;
            }
            id = Id.text_view6;
            TextView textView6 = ViewBindings.findChildViewById(view, id);
            if (textView6 == null) {
                break missingId;
            }
            id = Id.text_view7;
            TextView textView7 = ViewBindings.findChildViewById(view, id);
            if (textView7 == null) {
                break missingId;
            }
            id = Id.text_view8;
            TextView textView8 = ViewBindings.findChildViewById(view, id);
            if (textView8 == null) {
                break missingId;
            }
            // Reached only after all fourteen lookups succeeded. The root is cast to FrameLayout
            // here, so a different root type fails with ClassCastException only at this point.
            return new InputFormBinding(
                    (FrameLayout) view,
                    editText1,
                    editText2,
                    editText3,
                    constraintLayout,
                    linearLayout,
                    scrollView,
                    textView1,
                    textView2,
                    textView3,
                    textView4,
                    textView5,
                    textView6,
                    textView7,
                    textView8
            );
        }
        // Reached only through a break. The message carries the full resource name of the first
        // missing ID, so a renamed or deleted ID in the layout shows up here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the FrameLayout root and not the parent, which may
        // be of any ViewGroup type.
        View root = inflater.inflate(Layout2.input_form, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout parameters, so the
        // caller sets them when attaching.
        return inflate(inflater, null, false);
    }
}
