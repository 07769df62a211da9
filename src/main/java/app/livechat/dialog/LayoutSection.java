/*
 * Extends Section with helper methods that only check their arguments and then forward to
 * Section.SectionHelpers, so a LayoutSection is added and inflated exactly like any other section.
 */
package app.livechat.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutSection extends Section {

  final class LayoutSectionHelpers {

    public static void addTo(@NotNull LayoutSection _instance, @NotNull List<Section> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // Appends the instance itself; the list may end up holding it more than once.
      Section.SectionHelpers.addTo(_instance, list);
    }

    @Nullable
    public static View createView(@NotNull LayoutSection _instance, @NotNull LayoutInflater inflater,
                                  @NotNull ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      return Section.SectionHelpers.createView(_instance, inflater, container);
    }

  }

}
