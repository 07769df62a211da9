package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds R.layout.spaced_container. headerBar and footerBar are nested bindings over looked-up
 * views; spacer is a plain Space.
 */
public final class SpacedContainerBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final EditTextBinding2 headerBar;

  @o0_2
  public final SearchInputBinding footerBar;

  @o0_2
  public final Space spacer;

  private SpacedContainerBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 EditTextBinding2 headerBar, @o0_2 SearchInputBinding footerBar,
      @o0_2 Space spacer) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.footerBar = footerBar;
    this.spacer = spacer;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static SpacedContainerBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static SpacedContainerBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaced_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static SpacedContainerBinding bind(@o0_2 View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.header_bar;
      // Fetched as a plain View and handed to EditTextBinding2.bind, which runs before footer_bar
      // is looked up.
      View header_bar = d_2.a(rootView, id);
      if (header_bar == null) {
        break missingId;
      }
      EditTextBinding2 binding_headerBar = EditTextBinding2.bind(header_bar);

      id = R.id.footer_bar;
      // Same pattern: the view under footer_bar is wrapped by SearchInputBinding.bind, not cast.
      View footer_bar = d_2.a(rootView, id);
      if (footer_bar == null) {
        break missingId;
      }
      SearchInputBinding binding_footerBar = SearchInputBinding.bind(footer_bar);

      id = R.id.spacer;
      Space spacer = (Space) d_2.a(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new SpacedContainerBinding((ConstraintLayout) rootView, binding_headerBar,
          binding_footerBar, spacer);
    }
    // Names the first missing id of header_bar, footer_bar and spacer. Anything thrown inside a
    // nested bind leaves before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
