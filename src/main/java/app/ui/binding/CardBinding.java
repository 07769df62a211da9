package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class CardBinding implements p5.c_2 {
    @j.o0_2
    private final ConstraintLayout rootLayout;

    @j.o0_2
    public final AppCompatImageView iconStart;

    @j.o0_2
    public final AppCompatImageView iconEnd;

    /**
     * Same object as the root. bind assigns the root here instead of looking up a child.
     */
    @j.o0_2
    public final ConstraintLayout cardLayout;

    @j.o0_2
    public final AppCompatTextView titleText;

    @j.o0_2
    public final AppCompatTextView descriptionText;

    private CardBinding(@j.o0_2 ConstraintLayout rootLayout,
            @j.o0_2 AppCompatImageView iconStart, @j.o0_2 AppCompatImageView iconEnd,
            @j.o0_2 ConstraintLayout cardLayout, @j.o0_2 AppCompatTextView titleText,
            @j.o0_2 AppCompatTextView descriptionText) {
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @j.o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @j.o0_2
    public static CardBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static CardBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching is done by addView below, so bind sees the
        // inflated root.
        View root = inflater.inflate(R.layout.layout_card, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static CardBinding bind(@j.o0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.icon_start;
            AppCompatImageView iconStart = p5.d_2.a(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = R.id.icon_end;
            AppCompatImageView iconEnd = p5.d_2.a(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            // The root view itself serves as the card layout.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            // No id is assigned for cardLayout, so id always names a real lookup. The cardLayout
            // cast runs after the icon lookups, so a missing icon is reported before a wrong root
            // type.
            id = R.id.card_title_text;
            AppCompatTextView titleText = p5.d_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_description_text;
            AppCompatTextView descriptionText = p5.d_2.a(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as cardLayout, so getRoot() and cardLayout
            // return the same view.
            return new CardBinding((ConstraintLayout) rootView, iconStart, iconEnd, cardLayout,
                    titleText, descriptionText);
        }
        // Reached only through a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
