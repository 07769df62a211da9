package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Binding for layout AppResources.Layout.G0: seven icons and two labels, all required and all
 * non-null once built.
 */
public final class IconGridBinding implements c_2 {
    @o0_2
    private final ConstraintLayout rootLayout;

    @o0_2
    public final AppCompatImageView firstIcon;

    @o0_2
    public final AppCompatImageView secondIcon;

    @o0_2
    public final AppCompatImageView thirdIcon;

    @o0_2
    public final AppCompatImageView fourthIcon;

    @o0_2
    public final AppCompatImageView fifthIcon;

    @o0_2
    public final AppCompatImageView sixthIcon;

    @o0_2
    public final AppCompatImageView seventhIcon;

    @o0_2
    public final AppCompatTextView firstLabel;

    @o0_2
    public final AppCompatTextView secondLabel;

  private IconGridBinding(@o0_2 final ConstraintLayout rootLayout,
      @o0_2 final AppCompatImageView firstIcon, @o0_2 final AppCompatImageView secondIcon,
      @o0_2 final AppCompatImageView thirdIcon, @o0_2 final AppCompatImageView fourthIcon,
      @o0_2 final AppCompatImageView fifthIcon, @o0_2 final AppCompatImageView sixthIcon,
      @o0_2 final AppCompatImageView seventhIcon,
      @o0_2 final AppCompatTextView firstLabel, @o0_2 final AppCompatTextView secondLabel) {
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @o0_2
  public static IconGridBinding bind(@o0_2 final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // The lookup order, from O1 to th, decides which id is reported when several are absent.
    missingId: {
      id = AppResources.Id.O1;
      // The casts require AppCompat view types. A view of any other class under these ids throws
      // ClassCastException instead of the missing-view error.
      final AppCompatImageView firstIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.z3;
      final AppCompatImageView secondIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = AppResources.Id.A3;
      final AppCompatImageView thirdIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.d4;
      final AppCompatImageView fourthIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.h5;
      final AppCompatImageView fifthIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.s6;
      final AppCompatImageView sixthIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.Bb;
      final AppCompatImageView seventhIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = AppResources.Id.mh;
      final AppCompatTextView firstLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = AppResources.Id.th;
      final AppCompatTextView secondLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is detected only
      // after all nine children were found.
      return new IconGridBinding((ConstraintLayout) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, firstLabel, secondLabel);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static IconGridBinding inflate(@o0_2 final LayoutInflater inflater,
      @q0_2 final ViewGroup parent, final boolean attachToParent) {
    // parent is consulted only for layout params. It receives the view through addView below, and
    // only when attachToParent is true.
    final View root = inflater.inflate(AppResources.Layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static IconGridBinding inflate(@o0_2 final LayoutInflater inflater) {
    // There is no parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }
}
