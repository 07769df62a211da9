/*
 * Gives typed references to the two double-tap effect views in a layout whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each child by id, throws a
 * NullPointerException naming the first id it cannot find, and otherwise builds the binding. bind
 * can also be called directly on a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomDoubleTapEffectView;

import go.AppResources;

public final class DoubleTapEffectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CalreDexCustomDoubleTapEffectView firstEffectView;

    @NonNull
    public final CalreDexCustomDoubleTapEffectView secondEffectView;

    private DoubleTapEffectBinding(@NonNull LinearLayout root,
            @NonNull CalreDexCustomDoubleTapEffectView firstEffectView,
            @NonNull CalreDexCustomDoubleTapEffectView secondEffectView) {
        this.root = root;
        this.firstEffectView = firstEffectView;
        this.secondEffectView = secondEffectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DoubleTapEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's own layout params are dropped and the root is
        // attached to nothing. The caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleTapEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is handed to the inflater only to resolve the root's layout params; the
        // addView below does any attaching. A true attachToParent with a null parent fails there
        // with a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.doubleTapEffect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleTapEffectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the view that
        // was missing. For example, if firstEffectView is found but secondEffectView is not, the
        // message names the secondEffectView id.
        missingId: {
            id = AppResources.Id.firstEffectView;
            CalreDexCustomDoubleTapEffectView firstEffectView = ViewBindings.findChildViewById(rootView, id);
            if (firstEffectView != null) {
                id = AppResources.Id.secondEffectView;
                CalreDexCustomDoubleTapEffectView secondEffectView = ViewBindings.findChildViewById(rootView, id);
                if (secondEffectView != null) {
                    return new DoubleTapEffectBinding((LinearLayout) rootView, firstEffectView, secondEffectView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
