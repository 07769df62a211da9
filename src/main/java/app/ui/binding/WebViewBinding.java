/*
 * Binds an inflated layout whose root is a CommonWebView, exposing a LottieAnimationView and a
 * BaseWebView found beneath it. Both inflate overloads inflate the layout detached and pass its
 * root to bind. bind first casts the root, then looks up the animation view and the inner web view
 * in turn. It throws a NullPointerException naming each one absent, so no partial binding is ever
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.BaseWebView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.CommonWebView;

import go.AppResources;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final CommonWebView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final BaseWebView baseWebView;

  /**
   * Same object as rootView, since bind passes the cast root for both. It is not a child view.
   */
  @NonNull
  public final CommonWebView webView;

  private WebViewBinding(@NonNull CommonWebView rootView, @NonNull CommonWebView webView,
      @NonNull LottieAnimationView animationView, @NonNull BaseWebView baseWebView) {
    this.rootView = rootView;
    this.webView = webView;
    this.animationView = animationView;
    this.baseWebView = baseWebView;
  }

  @Override
  @NonNull
  public CommonWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, keeping the returned view as the CommonWebView root that bind
    // casts. Attaching with a null parent throws at addView.
    View root = inflater.inflate(AppResources.Layout2.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup. A root that is not a CommonWebView throws
    // ClassCastException before a missing child can be reported.
    CommonWebView webView = (CommonWebView) rootView;

    // Unlike the labeled-block form, each missing child throws right at its own check. The
    // animation view is checked first, so if both children are missing, only web_view_animation is
    // named.
    int id = AppResources.Id.web_view_animation;
    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
    if (animationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.Id.base_web_view;
    BaseWebView baseWebView = ViewBindings.findChildViewById(rootView, id);
    if (baseWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both children were checked above, so every field is non-null, and webView and rootView
    // receive the same root object.
    return new WebViewBinding((CommonWebView) rootView, webView, animationView, baseWebView);
  }
}
