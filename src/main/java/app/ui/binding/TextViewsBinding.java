/*
 * Binds the text_views layout: four text views and a divider under a FrameLayout root. inflate
 * builds the tree and passes its root to bind. bind looks each child up by ID in order and throws
 * naming the first absent one, so holders are only created with every view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextViewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView topLabel;

  /**
   * Filled from the protectedText ID, not a tertiaryText one.
   */
  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Typed as plain View, so bind accepts any view type under the divider ID.
   */
  @NonNull
  public final View divider;

  private TextViewsBinding(@NonNull FrameLayout rootView, @NonNull TextView startLabel,
      @NonNull TextView topLabel, @NonNull TextView tertiaryText,
      @NonNull TextView secondaryText, @NonNull View divider) {
    this.rootView = rootView;
    this.startLabel = startLabel;
    this.topLabel = topLabel;
    this.tertiaryText = tertiaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.startLabel;
      TextView startLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The ID used here is protectedText, so if this view is missing, the exception names
      // protectedText rather than tertiaryText.
      id = R.id.protectedText;
      TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only with all five children found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new TextViewsBinding((FrameLayout) rootView, startLabel, topLabel, tertiaryText,
          secondaryText, divider);
    }
    // getResourceName gives the package:type/entry name of the last ID tried, for example the
    // divider's when only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.text_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
