/*
 * Describes one block of dialog UI by its layout resource and a binding step. The default
 * createView inflates getLayoutId() into the container, attaches the view and then calls bindView,
 * while addTo just appends the section to a list.
 */
package app.livechat.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface Section {

  @Nullable
  default View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) { return SectionHelpers.createView(this, inflater, container); }

  default void addTo(@NotNull List<Section> list) { SectionHelpers.addTo(this, list); }

  /**
   * Called after the view is attached to the container, so the view already has a parent when it
   * is filled in.
   */
  void bindView(@NotNull View view, @NotNull LayoutInflater inflater);

  int getLayoutId();

  /** Default implementations shared by all sections. */
  final class SectionHelpers {

    public static void addTo(@NotNull Section _instance, @NotNull List<Section> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      list.add(_instance);
    }

    /** Inflates the section's layout into the container and binds it. */
    @Nullable
    public static View createView(@NotNull Section _instance, @NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // Passing the container with attachToRoot false applies the container's layout params, and
      // addView below then attaches the view once.
      View view = inflater.inflate(_instance.getLayoutId(), container, false);
      container.addView(view);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      _instance.bindView(view, inflater);
      return view;
    }
  }
}
