/*
 * Shows one recommended product card in a RecyclerView list. bind loads a rounded, center-cropped
 * square thumbnail, switches the live special price icon, and fills the discount, price, product
 * name and brand name from the wrapped LiveProduct2. The optional click handler is handed to the
 * base item and also kept here, so getOnClick, equals, hashCode and copy see it. The DiffUtil
 * callback compares only the wrapped products, while equals also compares handlers. The link,
 * live, product and promotion getters read straight through to the product.
 */
package app.calredex.recommend;

import adapter.BaseItem;
import adapter.BaseViewHolder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.extensions.StringExtensionKt;
import app.extensions.ViewUtils;

import app.ui.util.ResourceUtil;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import app.ui.binding.StatusBinding;

import viewer.contents.LiveProduct2;

public final class RecommendProductItem extends BaseItem<StatusBinding> {
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {

    }

    @NotNull
    public final DiffUtil.ItemCallback<BaseItem<?>> getDiffCallback() {
      return RecommendProductItem.access$getDIFF_CALLBACK$cp();
    }
  }

  @NotNull
  public static final Companion Companion = new Companion(null);
  // Two items match when they wrap equal products.
  @NotNull
  private static final DiffUtil.ItemCallback<BaseItem<?>> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseItem<?>>() {
    // Sameness and content are one test, so a product whose fields change is seen by DiffUtil as a
    // removal plus an insertion, not an in-place update.
    @Override
    public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      return areContentsTheSame(oldItem, newItem);
    }

    // The click handler plays no part here: two items rebuilt with different handlers but equal
    // products count as unchanged, and the view is not rebound.
    @Override
    public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem,@NotNull BaseItem<?> newItem) {
      RecommendProductItem oldProductItem = oldItem instanceof RecommendProductItem ? (RecommendProductItem) oldItem : null;
      RecommendProductItem newProductItem = newItem instanceof RecommendProductItem ? (RecommendProductItem) newItem : null;
      return Intrinsics.areEqual(oldProductItem != null ? oldProductItem.getResult() : null, newProductItem != null ? newProductItem.getResult() : null);
    }
  };

  @NotNull
  private final LiveProduct2 result;
  @Nullable
  private final Function1<BaseItem<?>, Unit> onClick;
  /**
   * Shown only when the product reports a visible discount. The rate is followed directly by the
   * localized unit string, so a rate of 20 becomes "20" plus that unit. The view is shown again
   * explicitly because a recycled view may have been hidden by an earlier item.
   */
  @SuppressLint("SetTextI18n")
  private final void bindDiscountPercent(TextView view) {
    if (!this.result.isDiscountVisible()) {
      ViewUtils.hide(view);
      return;
    }
    Integer discountRate = this.result.getDiscountRate();
    String percentUnit = ResourceUtil.getString(AppResources.Strings.discount_percent_unit);
    view.setText(discountRate + percentUnit);
    ViewUtils.show(view);
  }

  /**
   * A null price text hides the view. Otherwise the text is set with the part named by
   * getPriceBold made bold, and the view is shown in case an earlier bind hid it.
   */
  private final void bindPrice(TextView view) {
    String price = this.result.getPriceText();
    if ((price) == null) {
      ViewUtils.hide(view);
    } else {
      view.setText(StringExtensionKt.makeBoldSpannable(price, this.result.getPriceBold()));
      ViewUtils.show(view);
    }
  }

  @Override
  public void bind(@NotNull BaseViewHolder holder,@NotNull StatusBinding binding,int position) {
    ImageView ivProductThumb=binding.iconRight;
    String imageUrl = this.result.getImageUrl();
    // A null image URL is passed on as null. Any other URL is first rewritten to request the
    // square medium thumbnail size.
    GlideImageLoaderKt.loadCenterCroppedRoundedImage$default(ivProductThumb, imageUrl == null ? null : StringExtensionKt.applyThumbnailType(imageUrl, ImageSizeType.SQUARE_MEDIUM),8,null,null,null,28,null);
    ImageView ivLiveSpecialPrice=binding.iconLeft;
    // setVisible takes the flag both ways, so the icon is hidden again for products without a live
    // special price even on a recycled view.
    ViewUtils.setVisible(ivLiveSpecialPrice, this.result.hasLiveSpecialPrice());
    TextView tvProductDiscountPercent=binding.text2;
    this.bindDiscountPercent(tvProductDiscountPercent);
    TextView tvProductPrice = binding.text4;
    this.bindPrice(tvProductPrice);
    // Name and brand are set without checks; TextView shows an empty string for a null value.
    binding.text3.setText(this.result.getProductName());
    binding.text1.setText(this.result.getBrandName());
  }

  @NotNull
  @Override
  public StatusBinding createBinding(@NotNull View view,int viewType) {
    StatusBinding binding = StatusBinding.bind(view);
    return binding;
  }

  public RecommendProductItem(@NotNull LiveProduct2 result,@Nullable Function1<? super BaseItem<?>, Unit> onClick) {
    super(AppResources.Layout2.item_recommend_product, onClick, null, 4, null);
    this.result = result;
    // Kept alongside the base item's copy so that getOnClick, equals, hashCode and copy read the
    // same handler.
    this.onClick = (Function1) onClick;
  }

  @Nullable
  @Override
  public Function1<BaseItem<?>, Unit> getOnClick() {
    return this.onClick;
  }
  @NotNull
  public final LiveProduct2 getResult() {
    return this.result;
  }

  @NotNull
  public final LiveProduct2 component1() {
    return this.result;
  }

  @Nullable
  public final Function1<BaseItem<?>, Unit> component2() {
    return getOnClick();
  }

  @Nullable
  public final String getLinkUrl() {
    return this.result.getLinkUrl();
  }

  @Nullable
  public final String getLiveId() {
    return this.result.getLiveId();
  }

  @Nullable
  public final String getProductNo() {
    return this.result.getProductNo();
  }

  @Nullable
  public final String getPromotionId() {
    return this.result.getPromotionId();
  }

  @NotNull
  public final RecommendProductItem copy(@NotNull LiveProduct2 result,@Nullable Function1<? super BaseItem<?>, Unit> onClick) {
    RecommendProductItem item = new RecommendProductItem(result, onClick);
    return item;
  }

  // Bit 1 of the mask keeps the current product, bit 2 the current click handler.
  public static RecommendProductItem copy$default(RecommendProductItem item,LiveProduct2 result,Function1 onClick,int mask,Object marker) {
    // For example, mask 1 keeps the current product and takes the new handler, so a card can be
    // rewired without touching its data.
    if ((mask & 1) != 0) {
      result = item.result;
    }
    if ((mask & 2) != 0) {
      onClick = item.getOnClick();
    }
    return item.copy(result, onClick);
  }

  public static final DiffUtil.ItemCallback access$getDIFF_CALLBACK$cp() {
    return DIFF_CALLBACK;
  }

  /**
   * Unlike DIFF_CALLBACK, equality here also needs equal click handlers; a null handler equals
   * only another null handler.
   */
  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RecommendProductItem)) {
      return false;
    }
    RecommendProductItem item = (RecommendProductItem) other;
    if (!Intrinsics.areEqual(this.result, item.result)) {
      return false;
    }
    if (!Intrinsics.areEqual(getOnClick(), item.getOnClick())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null handler contributes 0, so a product hash of 10 with no handler gives 10 * 31 + 0 =
    // 310.
    return this.result.hashCode() * 31 + (getOnClick() == null ? 0 : getOnClick().hashCode());
  }

  @NotNull
  @Override
  public String toString() {
    return "CalreDexViewerRecommendProductItem(result=" + this.result + ", onClick=" + getOnClick() + ")";
  }
}
