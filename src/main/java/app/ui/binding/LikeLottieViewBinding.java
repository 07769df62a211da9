/*
 * Wraps the like_lottie_view layout. Its root is itself the like animation view, and no child
 * views are looked up, so bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.navercorp.android.selective.livecommerceviewer.ui.common.view.ShoppingLiveLikeLottieView;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LikeLottieViewBinding implements ViewBinding {
  @NonNull
  private final ShoppingLiveLikeLottieView rootView;

  private LikeLottieViewBinding(@NonNull ShoppingLiveLikeLottieView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShoppingLiveLikeLottieView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeLottieViewBinding bind(@NonNull View rootView) {
    // An explicit null argument fails here with a NullPointerException whose message is rootView,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root not of this view type throws ClassCastException.
    return new LikeLottieViewBinding((ShoppingLiveLikeLottieView) rootView);
  }

  @NonNull
  public static LikeLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.like_lottie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
