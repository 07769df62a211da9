/*
 * Groups several inserted sections into one section. The composite's own layout supplies a content
 * container, and binding inflates each held section into that container in list order, so every
 * child is created and bound whenever the composite is.
 */
package app.livechat.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class CompositeSection implements Section {

  /**
   * Children in insertion order. The constructor drops nulls but addSections adds entries as
   * given, and getSections returns this same list, so changes made through it affect later binds.
   */
  @NotNull
  private final List<InsertSection> sections = new ArrayList();

  public CompositeSection(@Nullable InsertSection... _insertsList) {
    Intrinsics.checkNotNullParameter(_insertsList, "_insertsList");
    // A null array fails the check above, while null elements are skipped.
    for (InsertSection section : _insertsList) {
      if (section != null) {
        sections.add(section);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.holo_red_light;
  }

  @Override
  @Nullable
  public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
    return Section.SectionHelpers.createView(this, inflater, container);
  }

  @Override
  public void addTo(@NotNull List<Section> list) {
    Section.SectionHelpers.addTo(this, list);
  }

  @Override
  public void bindView(@NotNull View view, @NotNull LayoutInflater inflater) {
    Intrinsics.checkNotNullParameter(view, "rootView");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
    // Without the container, no child is inflated at all.
    if (llContent == null) {
      return;
    }
    Iterator localIterator = sections.iterator();
    while (localIterator.hasNext()) {
      Section section = (InsertSection) localIterator.next();
      LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content);
      Intrinsics.checkNotNullExpressionValue(llContent2, "rootView.ll_content");
      // Each child inflates its own layout, appends it to the container and binds it, so children
      // appear in list order.
      section.createView(inflater, llContent2);
    }
  }

  /**
   * @param sections List of sections to add
   * @return this composite section
   */
  @NotNull
  public final CompositeSection addSections(@NotNull List<? extends InsertSection> sections) {
    Intrinsics.checkNotNullParameter(sections, "_insertsList");
    for (InsertSection section : sections) {
      this.sections.add(section);
    }
    return this;
  }

  @NotNull
  public final List<InsertSection> getSections() {
    return sections;
  }

}
