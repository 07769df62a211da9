/*
 * Renders a recommended live label row: bind applies the shared item margin, turns the tag list
 * into the first line of text through RecommendItemUtils, puts the sub label on the second line,
 * and keeps hyphens on both lines from breaking. Items are immutable pairs of tag list and sub
 * label. equals, hashCode, copy and the static DiffUtil callback that Companion exposes all
 * compare just those two fields.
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

import app.ui.binding.TwoTextBinding2;

import viewer.contents.LiveTag;

public final class RecommendLiveLabelItem extends BaseItem<TwoTextBinding2> {
  /**
   * A stateless holder whose one job is to return the shared static DIFF_CALLBACK, so adapters do
   * not build their own callback per list.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {

    }

    @NotNull
    public final DiffUtil.ItemCallback<BaseItem<?>> getDiffCallback() {
      return RecommendLiveLabelItem.access$getDIFF_CALLBACK$cp();
    }
  }

  @NotNull
  public static final Companion Companion = new Companion(null);
  // Two items match when they are equal recommend live label items.
  @NotNull
  private static final DiffUtil.ItemCallback<BaseItem<?>> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseItem<?>>() {
    // Because sameness is the same test as equal content, DiffUtil handles an edited label as a
    // removal followed by an insertion rather than as an in-place change.
    @Override
    public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return areContentsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return Intrinsics.areEqual(oldItem instanceof RecommendLiveLabelItem ? (RecommendLiveLabelItem) oldItem : null, newItem instanceof RecommendLiveLabelItem ? (RecommendLiveLabelItem) newItem : null);
    }
  };

  @NotNull
  private final List<LiveTag> label;
  @NotNull
  private final String subLabel;

  /**
   * Both text views and their transformation method are set on every bind, so a recycled view
   * never shows a previous item's text.
   */
  @Override
  public void bind(@NotNull BaseViewHolder holder,@NotNull TwoTextBinding2 binding,int position) {
    RecommendItemUtils.setItemMargin(holder);
    TextView textView = binding.firstText;
    RecommendItemUtils.setTagsText(textView, this.label);
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
    textView = binding.secondText;
    textView.setText(this.subLabel);
    textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
  }
  @NotNull
  @Override
  public TwoTextBinding2 createBinding(@NotNull View view,int viewType) {
    TwoTextBinding2 binding = TwoTextBinding2.bind(view);
    return binding;
  }

  public RecommendLiveLabelItem(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    super(AppResources.Layout2.item_recommend_live_label, null, null, 6, null);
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
  public final RecommendLiveLabelItem copy(@NotNull List<LiveTag> label,@NotNull String subLabel) {
    return new RecommendLiveLabelItem(label, subLabel);
  }

  // Bit 1 of the mask keeps the current label, bit 2 the current sub label.
  public static RecommendLiveLabelItem copy$default(RecommendLiveLabelItem item,List label,String subLabel,int mask,Object marker) {
    // For example, mask 1 keeps the current tag list and takes the sub label argument; mask 0
    // takes both arguments as given.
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
   * Both fields must match, and the tag lists match only when they hold equal tags in the same
   * order.
   */
  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RecommendLiveLabelItem)) {
      return false;
    }
    RecommendLiveLabelItem item = (RecommendLiveLabelItem) other;
    if (!Intrinsics.areEqual(this.label, item.label)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.subLabel, item.subLabel)) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals because it uses the same two fields; a label hash of 2 and a sub label
   * hash of 3 give 2 * 31 + 3 = 65.
   */
  @Override
  public int hashCode() {
    return this.label.hashCode() * 31 + this.subLabel.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return "CalreDexViewerRecommendLiveLabelItem(label=" + this.label + ", subLabel=" + this.subLabel + ")";
  }
}
