/*
 * Binds the card layout, which has two icons and a title and description text. The inflate
 * overloads inflate it and pass the root to bind, which looks up those four children and builds an
 * immutable holder of public view fields. Lookups run in a fixed order and stop at the first
 * missing view, so a layout missing several ids reports only the first one in that order. The root
 * is kept twice, as the private field returned by getRoot and as the public cardLayout field, and
 * both are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class CardBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconStart;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconEnd;

    /**
     * Not a child view: bind sets it to the root itself, so it and getRoot refer to one
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout cardLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView descriptionText;

    private CardBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull AppCompatImageView iconStart, @androidx.annotation.NonNull AppCompatImageView iconEnd,
            @androidx.annotation.NonNull ConstraintLayout cardLayout, @androidx.annotation.NonNull AppCompatTextView titleText,
            @androidx.annotation.NonNull AppCompatTextView descriptionText) {
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static CardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout parameters
        // for that parent while leaving the add to the step below.
        View root = inflater.inflate(R.layout.layout_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // This order sets which id the error reports; for example, if both icon_end and
            // card_title_text are absent, the exception names icon_end, since it is tried first.
            id = R.id.icon_start;
            AppCompatImageView iconStart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = R.id.icon_end;
            AppCompatImageView iconEnd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            // The root view itself serves as the card layout.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            // Reached only after the root cast above succeeds; a root of another type ends bind
            // with ClassCastException before this lookup, not with the missing-view exception.
            id = R.id.card_title_text;
            AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_description_text;
            AppCompatTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is passed twice, once for the private root and once as cardLayout, which is
            // already the same cast object.
            return new CardBinding((ConstraintLayout) rootView, iconStart, iconEnd, cardLayout,
                    titleText, descriptionText);
        }
        // id holds the lookup that failed; if only card_title_text is absent, for example, the
        // message carries that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
