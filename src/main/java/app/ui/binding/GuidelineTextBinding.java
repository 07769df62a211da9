package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import go.AppResources;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Binding for layout AppResources.Layout.G1: three guidelines, three icons and three texts, all
 * required.
 */
public final class GuidelineTextBinding implements c_2 {
    @o0_2
    private final ConstraintLayout rootLayout;

    @o0_2
    public final Guideline startGuideline;

    @o0_2
    public final Guideline middleGuideline;

    @o0_2
    public final Guideline endGuideline;

    @o0_2
    public final AppCompatImageView leadingIcon;

    @o0_2
    public final AppCompatImageView centerIcon;

    @o0_2
    public final AppCompatImageView trailingIcon;

    @o0_2
    public final AppCompatTextView titleText;

    @o0_2
    public final AppCompatTextView subtitleText;

    @o0_2
    public final AppCompatTextView detailText;

  private GuidelineTextBinding(@o0_2 final ConstraintLayout rootLayout,
      @o0_2 final Guideline startGuideline, @o0_2 final Guideline middleGuideline,
      @o0_2 final Guideline endGuideline, @o0_2 final AppCompatImageView leadingIcon,
      @o0_2 final AppCompatImageView centerIcon, @o0_2 final AppCompatImageView trailingIcon,
      @o0_2 final AppCompatTextView titleText, @o0_2 final AppCompatTextView subtitleText,
      @o0_2 final AppCompatTextView detailText) {
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.leadingIcon = leadingIcon;
    this.centerIcon = centerIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @o0_2
  public static GuidelineTextBinding bind(@o0_2 final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Guidelines are looked up like any other child. Removing one from the layout breaks binding
      // even though a Guideline draws nothing.
      id = AppResources.Id.M3;
      final Guideline startGuideline = (Guideline) d_2.a(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.P3;
      final Guideline middleGuideline = (Guideline) d_2.a(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.Q3;
      final Guideline endGuideline = (Guideline) d_2.a(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Icons and texts must be AppCompat types. Another view class under these ids throws
      // ClassCastException instead of the missing-view error.
      id = AppResources.Id.w4;
      final AppCompatImageView leadingIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.F4;
      final AppCompatImageView centerIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = AppResources.Id.I4;
      final AppCompatImageView trailingIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.jf;
      final AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.mf;
      final AppCompatTextView subtitleText = (AppCompatTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.th;
      final AppCompatTextView detailText = (AppCompatTextView) d_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only after all nine children were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new GuidelineTextBinding((ConstraintLayout) rootView, startGuideline, middleGuideline, endGuideline, leadingIcon, centerIcon, trailingIcon, titleText, subtitleText, detailText);
    }
    // id is left at the lookup that returned null, so only the first absent child in lookup order
    // is named.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static GuidelineTextBinding inflate(@o0_2 final LayoutInflater inflater,
      @q0_2 final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root. parent only shapes the layout
    // params.
    final View root = inflater.inflate(AppResources.Layout.G1, parent, false);
    // If parent is null while attachToParent is true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static GuidelineTextBinding inflate(@o0_2 final LayoutInflater inflater) {
    // Without a parent, the inflater drops layout attributes on the root element, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }
}
