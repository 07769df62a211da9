/*
 * Binds the two TextViews with IDs firstText and secondText of the two_text layout under a
 * ConstraintLayout root. Callers either call bind on an existing view or use an inflate overload,
 * which inflates the layout and then calls bind. bind searches firstText first and builds the
 * holder only when both exist. Otherwise it throws a NullPointerException with the resource name
 * of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.two_text
 * 역할: 텍스트 2개 바인딩.
 */
public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both text fields are final and set once from bind's lookups.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns this layout's root for bind. Attaching happens
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        // Tracks the ID being searched. If firstText is missing, i is R.id.firstText at the break
        // and secondText is never looked up.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        i = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, i);
        if (firstText == null) {
            break missingId;
        }

        i = R.id.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, i);
        if (secondText == null) {
            break missingId;
        }

        // Reached only when both lookups succeed. The cast requires rootView to be a
        // ConstraintLayout.
        return new TwoTextBinding2((ConstraintLayout) rootView, firstText, secondText);
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
