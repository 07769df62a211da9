package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.ui.common.BackKeyEventEditText;

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class SearchInputBinding implements p5.c_2 {
    /**
     * bind casts the root to ConstraintLayout, so this binding fits only layouts with that root
     * type.
     */
    @j.o0_2
    private final ConstraintLayout rootLayout;

    @j.o0_2
    public final BackKeyEventEditText inputField;

    @j.o0_2
    public final ImageView clearIcon;

    @j.o0_2
    public final TextView hintText;

    @j.o0_2
    public final View underlineView;

    private SearchInputBinding(@j.o0_2 ConstraintLayout rootLayout,
            @j.o0_2 BackKeyEventEditText inputField, @j.o0_2 ImageView clearIcon,
            @j.o0_2 TextView hintText, @j.o0_2 View underlineView) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
        this.hintText = hintText;
        this.underlineView = underlineView;
    }

    @Override
    @j.o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @j.o0_2
    public static SearchInputBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static SearchInputBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the layout params. Attaching is done by addView, so bind sees
        // the same root either way.
        View root = inflater.inflate(R.layout.layout_search_input, parent, false);
        // attachToParent set to true with a null parent is not allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static SearchInputBinding bind(@j.o0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.input_field;
            BackKeyEventEditText inputField = p5.d_2.a(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            ImageView clearIcon = p5.d_2.a(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = p5.d_2.a(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The underline field is looked up under the id divider_view.
            id = R.id.divider_view;
            View underlineView = p5.d_2.a(rootView, id);
            if (underlineView == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed. Any other root type throws
            // ClassCastException here.
            return new SearchInputBinding((ConstraintLayout) rootView, inputField, clearIcon,
                    hintText, underlineView);
        }
        // Reached only through a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
