/*
 * Wraps the spaced_container layout. bind checks header_bar, footer_bar and spacer in order,
 * binding the first two through EditTextBinding and SearchInputBinding as it goes, and throws
 * naming the first missing id. The constructor then finds chat_mode and notice_mode on the root
 * and passes each to BackKeyEditTextBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpacedContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextBinding headerBar;

  @NonNull
  public final SearchInputBinding footerBar;

  @NonNull
  public final Space spacer;

  /** The live chat input in its two modes (back_key_edit_text each): chatting and writing a notice. */
  @NonNull
  public final BackKeyEditTextBinding chatModeBinding;

  /**
   * Filled like chatModeBinding but from R.id.notice_mode. Neither id is checked in bind's labeled
   * block.
   */
  @NonNull
  public final BackKeyEditTextBinding noticeModeBinding;

  private SpacedContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextBinding headerBar, @NonNull SearchInputBinding footerBar,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.footerBar = footerBar;
    this.spacer = spacer;
    // These findViewById calls run only after bind has found header_bar, footer_bar and spacer,
    // because the constructor is called last. Unlike findChildViewById, findViewById can also
    // match the root itself.
    this.chatModeBinding = BackKeyEditTextBinding.bind(rootView.findViewById(R.id.chat_mode));
    this.noticeModeBinding = BackKeyEditTextBinding.bind(rootView.findViewById(R.id.notice_mode));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The view is added afterwards, so bind receives the
    // spaced_container root.
    View root = inflater.inflate(R.layout.spaced_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacedContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.header_bar;
      // Fetched as a plain View and handed to EditTextBinding.bind, which runs before footer_bar
      // is looked up.
      View header_bar = ViewBindings.findChildViewById(rootView, id);
      if (header_bar == null) {
        break missingId;
      }
      EditTextBinding binding_headerBar = EditTextBinding.bind(header_bar);

      id = R.id.footer_bar;
      View footer_bar = ViewBindings.findChildViewById(rootView, id);
      if (footer_bar == null) {
        break missingId;
      }
      // Like the header binding, this nested bind runs before spacer is checked, so its exceptions
      // surface ahead of a missing spacer.
      SearchInputBinding binding_footerBar = SearchInputBinding.bind(footer_bar);

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before the
      // constructor's two further lookups run.
      return new SpacedContainerBinding((ConstraintLayout) rootView, binding_headerBar,
          binding_footerBar, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
