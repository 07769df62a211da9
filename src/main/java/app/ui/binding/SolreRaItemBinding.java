/*
 * Binds two ImageViews, a TextView and a nested ConstraintLayout of the live_viewer_item layout
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to
 * bind. bind searches the four IDs in a fixed order and builds the holder only if each is found.
 * The first missing one is reported through a NullPointerException carrying its resource name.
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
 * Layout: R.layout.live_viewer_item
 * 역할: 이미지 2개, 텍스트, 레이아웃 바인딩.
 */
public final class SolreRaItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * firstImage, secondImage and titleText are looked up through the IDs itemFirstImage,
     * itemSecondImage and itemTitleText, so their field names do not match those IDs.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView titleText;

    /**
     * A ConstraintLayout nested inside the root, distinct from the root returned by getRoot. bind
     * requires it like the other views.
     */
    @NonNull
    public final ConstraintLayout liveLayout;

    private SolreRaItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull TextView titleText, @NonNull ConstraintLayout liveLayout) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.liveLayout = liveLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolreRaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolreRaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated item root, not the parent, is passed to bind. The manual
        // attach needs a non-null parent.
        View root = inflater.inflate(R.layout.live_viewer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolreRaItemBinding bind(@NonNull View rootView) {
        // i follows each lookup. For example, if itemTitleText is absent, both images are found,
        // the block exits with i at R.id.itemTitleText, and liveLayout is never searched.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.itemFirstImage;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, i);
        if (firstImage == null) {
            break missingId;
        }

        i = R.id.itemSecondImage;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, i);
        if (secondImage == null) {
            break missingId;
        }

        i = R.id.itemTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, i);
        if (titleText == null) {
            break missingId;
        }

        i = R.id.liveLayout;
        ConstraintLayout liveLayout = ViewBindings.findChildViewById(rootView, i);
        if (liveLayout == null) {
            break missingId;
        }

        // Reached only when all four lookups succeed. The root must be a ConstraintLayout or the
        // cast throws.
        return new SolreRaItemBinding((ConstraintLayout) rootView, firstImage, secondImage,
                titleText, liveLayout);
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
