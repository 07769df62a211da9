package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to guideline_web. descriptionLayout and rootView are the same object, and
 * layoutCoverInnerView is a separate child.
 */
public final class GuidelineWebBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final Guideline guideline;

  @o0_2
  public final Guideline guideline2;

  @o0_2
  public final ConstraintLayout layoutCoverInnerView;

  @o0_2
  public final ConstraintLayout descriptionLayout;

  @o0_2
  public final AppCompatTextView helpText;

  @o0_2
  public final AppCompatTextView primaryText;

  @o0_2
  public final AppCompatTextView protectedText;

  @o0_2
  public final AppCompatTextView secondaryText;

  @o0_2
  public final WebView webView;

  private GuidelineWebBinding(@o0_2 ConstraintLayout rootView, @o0_2 Guideline guideline,
      @o0_2 Guideline guideline2, @o0_2 ConstraintLayout layoutCoverInnerView,
      @o0_2 ConstraintLayout descriptionLayout, @o0_2 AppCompatTextView helpText,
      @o0_2 AppCompatTextView primaryText, @o0_2 AppCompatTextView protectedText,
      @o0_2 AppCompatTextView secondaryText, @o0_2 WebView webView) {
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
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are required in the order guideline, guideline2, layoutCoverInnerView, helpText,
   * primaryText, protectedText, secondaryText, webView. The first one missing decides the
   * exception message.
   */
  @o0_2
  public static GuidelineWebBinding bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id must be assigned before each lookup, because the code after the block reads it to name
    // the missing view.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) d_2.a(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) d_2.a(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layoutCoverInnerView;
      ConstraintLayout layoutCoverInnerView = (ConstraintLayout) d_2.a(rootView, id);
      if (layoutCoverInnerView == null) {
        break missingId;
      }

      // There is no lookup here. The root itself serves as descriptionLayout, so it is never
      // reported missing and must be a ConstraintLayout.
      ConstraintLayout descriptionLayout = (ConstraintLayout) rootView;

      id = R.id.helpText;
      AppCompatTextView helpText = (AppCompatTextView) d_2.a(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      AppCompatTextView primaryText = (AppCompatTextView) d_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.protectedText;
      AppCompatTextView protectedText = (AppCompatTextView) d_2.a(rootView, id);
      if (protectedText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      AppCompatTextView secondaryText = (AppCompatTextView) d_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new GuidelineWebBinding((ConstraintLayout) rootView, guideline, guideline2,
          layoutCoverInnerView, descriptionLayout, helpText, primaryText, protectedText,
          secondaryText, webView);
    }
    // Throws Resources.NotFoundException instead if id does not name a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static GuidelineWebBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static GuidelineWebBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.guideline_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
