/*
 * Binds the modal web view layout, whose root is a custom modal web view class, to its Lottie
 * animation view and its web view child. bind finds both children by ID in that order and throws
 * naming the first missing one. Only after both are found does it cast the root. inflate expands
 * the layout, optionally attaches it and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview.CalreDexViewerModalWebView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.BaseWebView;

public final class ModalWebViewBinding implements ViewBinding {
  @NonNull
  private final CalreDexViewerModalWebView rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final BaseWebView webView;

  private ModalWebViewBinding(@NonNull CalreDexViewerModalWebView rootView,
      @NonNull LottieAnimationView animation, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.animation = animation;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type to the custom root class, so callers can use that class's
   * methods without casting.
   */
  @Override
  @NonNull
  public CalreDexViewerModalWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalWebViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the message after a break names the absent child.
    int id;
    missingId: {
      id = AppResources.Id.modal_web_view_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = AppResources.Id.modal_web_view_content;
      // BaseWebView is matched by ID. A view of another class under this ID throws
      // ClassCastException on assignment instead of breaking out.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. An inflated root of another type
      // fails here with ClassCastException.
      return new ModalWebViewBinding((CalreDexViewerModalWebView) rootView, animation, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Otherwise the parent is optional and is
    // used only for layout params.
    View root = inflater.inflate(AppResources.Layout2.modal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
