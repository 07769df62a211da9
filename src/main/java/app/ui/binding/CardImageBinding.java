package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to card_image. The root must be a ConstraintLayout and hold all three
 * children.
 */
public final class CardImageBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final CardView cardView;

  @o0_2
  public final ImageView firstImage;

  @o0_2
  public final ImageView secondImage;

  private CardImageBinding(@o0_2 ConstraintLayout rootView, @o0_2 CardView cardView,
      @o0_2 ImageView firstImage, @o0_2 ImageView secondImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first missing child, in the order cardView, firstImage, secondImage. id holds
   * that child's ID, so the message names it.
   */
  @o0_2
  public static CardImageBinding bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) d_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) d_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) d_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root of the wrong type then
      // throws ClassCastException instead of the missing-view error.
      return new CardImageBinding((ConstraintLayout) rootView, cardView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static CardImageBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static CardImageBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind always receives the layout root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
