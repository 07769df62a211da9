/*
 * Renders an exhibition label row in a RecyclerView list: bind sets the shared item margin, writes
 * the tag list into the first text view through RecommendItemUtils and the sub label into the
 * second, and keeps hyphens in both from breaking lines. Each item is an immutable pair of tag
 * list and sub label. equals, hashCode, copy and the static DiffUtil callback reached through
 * Companion all work from those two fields.
 */
package app.calredex.recommend;

import adapter.BaseItem;
import adapter.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import app.ui.binding.TwoTextBinding;

import viewer.contents.LiveTag;

public final class ExhibitionLabelItem extends BaseItem<TwoTextBinding> {
  /**
   * Holds no state of its own and only hands out the one static DIFF_CALLBACK, so every list built
   * from these items shares a single callback instance.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {

    }

    @NotNull
    public final DiffUtil.ItemCallback<BaseItem<?>> getDiffCallback() {
      return ExhibitionLabelItem.access$getDIFF_CALLBACK$cp();
    }
  }

  @NotNull
  public static final Companion Companion = new Companion(null);
  // Two items match when they are equal exhibition label items.
  @NotNull
  private static final DiffUtil.ItemCallback<BaseItem<?>> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseItem<?>>() {
    // Identity is delegated to content equality, so DiffUtil never sees an item as changed in
    // place. A new tag list or sub label shows up as one item removed and another inserted.
    @Override
    public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return areContentsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return Intrinsics.areEqual(oldItem instanceof ExhibitionLabelItem ? (ExhibitionLabelItem) oldItem : null, newItem instanceof ExhibitionLabelItem ? (ExhibitionLabelItem) newItem : null);
    }
  };

  @NotNull
  private final List<LiveTag> label;
  @NotNull
  private final String subLabel;

  /**
   * Every view this item uses is rewritten on each call, so a recycled view keeps nothing from the
   * item it showed before.
   */
  @Override
  public void bind(@NotNull BaseViewHolder holder,@NotNull TwoTextBinding binding,int position) {
    RecommendItemUtils.setItemMargin(holder);
    TextView textView = binding.textFirst;
    RecommendItemUtils.setTagsText(textView, this.label);
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
    textView = binding.textSecond;
    textView.setText(this.subLabel);
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
  }
  @NotNull
  @Override
  public TwoTextBinding createBinding(@NotNull View view,int viewType) {
    TwoTextBinding binding = TwoTextBinding.bind(view);
    return binding;
  }

  public ExhibitionLabelItem(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    super(AppResources.Layout2.item_exhibition_label, null, null, 6, null);
    this.label = label;
    this.subLabel = subLabel;
  }
  @NotNull
  public final List<LiveTag> getLabel() {
    return this.label;
  }

  @NotNull
  public final String getSubLabel() {
    return this.subLabel;
  }

  @NotNull
  public final List<LiveTag> component1() {
    return this.label;
  }

  @NotNull
  public final String component2() {
    return this.subLabel;
  }

  @NotNull
  public final ExhibitionLabelItem copy(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    return new ExhibitionLabelItem(label, subLabel);
  }

  // Bit 1 of the mask keeps the current label, bit 2 the current sub label.
  public static ExhibitionLabelItem copy$default(ExhibitionLabelItem item,List label,String subLabel,int mask,Object marker) {
    // With mask 2, the label argument is used and the current sub label is kept. With mask 3, both
    // fields are kept and the copy equals the original.
    if ((mask & 1) != 0) {
      label = item.label;
    }
    if ((mask & 2) != 0) {
      subLabel = item.subLabel;
    }
    return item.copy(label, subLabel);
  }

  public static final DiffUtil.ItemCallback access$getDIFF_CALLBACK$cp() {
    return DIFF_CALLBACK;
  }

  /**
   * The tag lists are compared with List.equals, so items built separately are equal when their
   * tags match in the same order and their sub labels match.
   */
  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ExhibitionLabelItem)) {
      return false;
    }
    ExhibitionLabelItem item = (ExhibitionLabelItem) other;
    if (!Intrinsics.areEqual(this.label, item.label)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.subLabel, item.subLabel)) {
      return false;
    }
    return true;
  }

  /**
   * Built from the same two fields as equals, so equal items hash alike; for example, a label hash
   * of 5 and a sub label hash of 7 give 5 * 31 + 7 = 162.
   */
  @Override
  public int hashCode() {
    return this.label.hashCode() * 31 + this.subLabel.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return "CalreDexViewerExhibitionLabelItem(label=" + this.label + ", subLabel=" + this.subLabel + ")";
  }
}
