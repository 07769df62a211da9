/*
 * Binds an ImageView and a TextView of the image_text_label layout under a ConstraintLayout root.
 * bind looks them up in order, icon first, and builds the holder only when both exist. Otherwise
 * it throws a NullPointerException with the resource name of the first missing ID.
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
 * Layout: R.layout.image_text_label
 * 역할: 아이콘+텍스트 바인딩.
 */
public final class ImageTextLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is looked up through R.id.labelIconImage, so renaming the field does not change
     * which view is found.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private ImageTextLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the label's own root. Attaching happens next and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.image_text_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextLabelBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched. If labelIconImage is found but labelText is not, i equals
        // R.id.labelText when the block is left, and that name appears in the message.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.labelIconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, i);
        if (iconImage == null) {
            break missingId;
        }

        i = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, i);
        if (labelText == null) {
            break missingId;
        }

        // Reached only after both lookups succeed. The cast throws a ClassCastException if the
        // root is not a ConstraintLayout.
        return new ImageTextLabelBinding((ConstraintLayout) rootView, iconImage, labelText);
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
