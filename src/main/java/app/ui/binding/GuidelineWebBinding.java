/*
 * Binds the guideline_web layout, gathering two guidelines, an inner container, four text views
 * and a web view under a ConstraintLayout root into one holder. inflate builds the tree and passes
 * its root to bind. bind checks the children in a fixed order and throws on the first absent one,
 * so the private constructor only receives a complete set. The root itself is stored twice, as
 * rootView and as descriptionLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout layoutCoverInnerView;

  /**
   * Same object as the root; bind assigns it from rootView rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final AppCompatTextView helpText;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView protectedText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final WebView webView;

  private GuidelineWebBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout layoutCoverInnerView,
      @NonNull ConstraintLayout descriptionLayout, @NonNull AppCompatTextView helpText,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView protectedText,
      @NonNull AppCompatTextView secondaryText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.layoutCoverInnerView = layoutCoverInnerView;
    this.descriptionLayout = descriptionLayout;
    this.helpText = helpText;
    this.primaryText = primaryText;
    this.protectedText = protectedText;
    this.secondaryText = secondaryText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups run guideline, guideline2, layoutCoverInnerView, then the text views and finally
    // webView. id is overwritten before each one, so with the first three present and helpText
    // absent, the exception names helpText.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layoutCoverInnerView;
      ConstraintLayout layoutCoverInnerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverInnerView == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so this field is rootView
      // itself. The cast also runs before the text view lookups, so a root of another type throws
      // ClassCastException before those children are checked.
      ConstraintLayout descriptionLayout = (ConstraintLayout) rootView;

      id = R.id.helpText;
      AppCompatTextView helpText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.protectedText;
      AppCompatTextView protectedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (protectedText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new GuidelineWebBinding((ConstraintLayout) rootView, guideline, guideline2,
          layoutCoverInnerView, descriptionLayout, helpText, primaryText, protectedText,
          secondaryText, webView);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; an ID
    // unknown to the root's resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelineWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params. Attachment happens via addView,
    // which dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.guideline_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
