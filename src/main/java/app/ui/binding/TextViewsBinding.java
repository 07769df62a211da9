package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to text_views. The root must be a FrameLayout, and all five children are
 * required.
 */
public final class TextViewsBinding implements c_2 {
  @o0_2
  private final FrameLayout rootView;

  @o0_2
  public final TextView startLabel;

  @o0_2
  public final TextView topLabel;

  @o0_2
  public final TextView tertiaryText;

  @o0_2
  public final TextView secondaryText;

  @o0_2
  public final View divider;

  private TextViewsBinding(@o0_2 FrameLayout rootView, @o0_2 TextView startLabel,
      @o0_2 TextView topLabel, @o0_2 TextView tertiaryText,
      @o0_2 TextView secondaryText, @o0_2 View divider) {
    this.rootView = rootView;
    this.startLabel = startLabel;
    this.topLabel = topLabel;
    this.tertiaryText = tertiaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static TextViewsBinding bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.startLabel;
      TextView startLabel = (TextView) d_2.a(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = (TextView) d_2.a(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The field tertiaryText reads R.id.protectedText, so a missing view is reported under that
      // ID.
      id = R.id.protectedText;
      TextView tertiaryText = (TextView) d_2.a(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) d_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so a view of any type with this ID passes without a
      // cast.
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TextViewsBinding((FrameLayout) rootView, startLabel, topLabel, tertiaryText,
          secondaryText, divider);
    }
    // Names the first ID not found, in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static TextViewsBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextViewsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.text_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
