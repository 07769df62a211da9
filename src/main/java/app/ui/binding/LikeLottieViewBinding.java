package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.navercorp.android.selective.livecommerceviewer.ui.common.view.ShoppingLiveLikeLottieView;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;

/**
 * Wraps a layout whose root is the single ShoppingLiveLikeLottieView. No children are looked up.
 */
public final class LikeLottieViewBinding implements c_2 {
  @o0_2
  private final ShoppingLiveLikeLottieView rootView;

  private LikeLottieViewBinding(@o0_2 ShoppingLiveLikeLottieView rootView) {
    this.rootView = rootView;
  }

  @Override
  @o0_2
  public ShoppingLiveLikeLottieView getRoot() {
    return rootView;
  }

  @o0_2
  public static LikeLottieViewBinding bind(@o0_2 View rootView) {
    // A null root throws NullPointerException naming "rootView". A root of another type fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LikeLottieViewBinding((ShoppingLiveLikeLottieView) rootView);
  }

  @o0_2
  public static LikeLottieViewBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static LikeLottieViewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_lottie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
