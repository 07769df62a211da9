/*
 * Binds one ImageView and two TextViews of the live_viewer_info layout under a ConstraintLayout
 * root. Callers get an instance either from bind on an existing view, or from an inflate overload
 * that inflates the layout first. bind searches the three IDs in order and builds the holder only
 * if all are found. The first absent ID is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.live_viewer_info
 * 역할: 아이콘과 텍스트 2개 바인딩.
 */
public final class SolreRaInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found through R.id.infoIconImage, not an ID named iconImage, so the field name cannot be
     * used to search the layout.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Private; bind supplies only non-null views.
     */
    private SolreRaInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolreRaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolreRaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches, so the returned view
        // is this layout's root. attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.live_viewer_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolreRaInfoBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID. With the icon and primaryText present but secondaryText
        // absent, the block is left with i equal to R.id.secondaryText, which the exception then
        // names.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.infoIconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, i);
        if (iconImage == null) {
            break missingId;
        }

        i = R.id.primaryText;
        TextView primaryText = ViewBindings.findChildViewById(rootView, i);
        if (primaryText == null) {
            break missingId;
        }

        i = R.id.secondaryText;
        TextView secondaryText = ViewBindings.findChildViewById(rootView, i);
        if (secondaryText == null) {
            break missingId;
        }

        // Reached only when all three lookups succeed. The root cast throws a ClassCastException
        // if rootView is not a ConstraintLayout.
        return new SolreRaInfoBinding((ConstraintLayout) rootView, iconImage, primaryText, secondaryText);
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
