/*
 * Shows a product label row as three text lines. bind puts the first two tags of the list each on
 * its own line through RecommendItemUtils and puts the sub label on the third line, with hyphens
 * kept from breaking everywhere. Items are immutable pairs of tag list and sub label. equals,
 * hashCode, copy and the static DiffUtil callback reached through Companion compare the whole
 * list, including tags that bind does not show.
 */
package app.calredex.recommend;

import adapter.BaseItem;
import adapter.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import app.ui.binding.TextRowsBinding;

import viewer.contents.LiveTag;

public final class RecommendProductLabelItem extends BaseItem<TextRowsBinding> {
  /**
   * Stateless; it only returns the shared static DIFF_CALLBACK so that all lists of these rows use
   * one callback instance.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {

    }

    @NotNull
    public final DiffUtil.ItemCallback<BaseItem<?>> getDiffCallback() {
      return RecommendProductLabelItem.access$getDIFF_CALLBACK$cp();
    }
  }

  @NotNull
  public static final Companion Companion = new Companion(null);
  // Two items match when they are equal recommend product label items.
  @NotNull
  private static final DiffUtil.ItemCallback<BaseItem<?>> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseItem<?>>() {
    // Delegating to content equality means DiffUtil treats any change of tags or sub label as a
    // different item, which it removes and inserts.
    @Override
    public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return areContentsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return Intrinsics.areEqual(oldItem instanceof RecommendProductLabelItem ? (RecommendProductLabelItem) oldItem : null, newItem instanceof RecommendProductLabelItem ? (RecommendProductLabelItem) newItem : null);
    }
  };

  @NotNull
  private final List<LiveTag> label;
  @NotNull
  private final String subLabel;

  /**
   * Tags after the second one are never shown, although they still affect equality.
   */
  @Override
  public void bind(@NotNull BaseViewHolder holder,@NotNull TextRowsBinding binding,int position) {
    RecommendItemUtils.setItemMargin(holder);
    // The first two labels go to their own rows, one label per row.
    TextView textView = binding.firstText;
    // getOrNull returns null past the end of the list. An empty or one-element list clears
    // the missing row instead of throwing.
    LiveTag tag = CollectionsKt.getOrNull(this.label, 0);
    if ((tag) != null) {
      RecommendItemUtils.setTagsText(textView, CollectionsKt.listOf(tag));
    } else {
      // Clearing the line instead of leaving it untouched matters on a recycled view, which may
      // still hold the tag of an earlier item.
      textView.setText("");
    }
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

    textView = binding.secondText;
    // The second tag gets the same treatment, so a list with one tag leaves this line blank.
    tag = CollectionsKt.getOrNull(this.label, 1);
    if ((tag) != null) {
      RecommendItemUtils.setTagsText(textView, CollectionsKt.listOf(tag));
    } else {
      textView.setText("");
    }
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

    textView = binding.thirdText;
    // The sub label is set as plain text, not through setTagsText.
    textView.setText(this.subLabel);
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
  }
  @NotNull
  @Override
  public TextRowsBinding createBinding(@NotNull View view,int viewType) {
    TextRowsBinding binding = TextRowsBinding.bind(view);
    return binding;
  }

  public RecommendProductLabelItem(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    super(AppResources.Layout2.item_recommend_product_label, null, null, 6, null);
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
  public final RecommendProductLabelItem copy(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    return new RecommendProductLabelItem(label, subLabel);
  }

  // Bit 1 of the mask keeps the current label, bit 2 the current sub label.
  public static RecommendProductLabelItem copy$default(RecommendProductLabelItem item,List label,String subLabel,int mask,Object marker) {
    // For example, mask 2 takes the label argument and keeps the current sub label; mask 3 keeps
    // both fields.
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

  @Override
  public boolean equals(@Nullable Object other) {
    // The whole tag list is compared, so two items that differ only in a third tag are unequal
    // even though bind would draw them the same.
    if (this == other) {
      return true;
    }
    if (!(other instanceof RecommendProductLabelItem)) {
      return false;
    }
    RecommendProductLabelItem item = (RecommendProductLabelItem) other;
    if (!Intrinsics.areEqual(this.label, item.label)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.subLabel, item.subLabel)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals; a label hash of 4 and a sub label hash of 1 give 4 * 31
    // + 1 = 125.
    return this.label.hashCode() * 31 + this.subLabel.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return "CalreDexViewerRecommendProductLabelItem(label=" + this.label + ", subLabel=" + this.subLabel + ")";
  }
}
