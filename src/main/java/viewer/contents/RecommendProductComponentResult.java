/*
 * Represents a recommended products section: header tags, a subtitle, a list of LiveProduct2
 * entries and a tr string. Through ViewerComponent.createComponents, the showLabel flag chooses
 * between a single RecommendProductLabelItem header and a run of RecommendProductItem rows, one
 * per product. The other members expose each field through two accessors and provide copy,
 * equality, hashing and text form across all four fields.
 */
package viewer.contents;

import app.calredex.recommend.RecommendProductItem;
import app.calredex.recommend.RecommendProductLabelItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public final /* data */ class RecommendProductComponentResult implements ViewerComponent {
    /**
     * Header tags passed to the label item; a null value is swapped for an empty list there.
     */
    @Nullable
    private final List<LiveTag> label;
    /**
     * Header subtitle; a null value is swapped for the empty string in the label item.
     */
    @Nullable
    private final String subLabel;
    /**
     * Products turned into rows when showLabel is false; a null list gives no rows.
     */
    @Nullable
    private final List<LiveProduct2> recommendProducts;
    @Nullable
    private final String tr;

    public RecommendProductComponentResult(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<LiveProduct2> recommendProducts, @Nullable String tr) {
        
        this.label = label;
        this.subLabel = subLabel;
        this.recommendProducts = recommendProducts;
        this.tr = tr;
    }

    @Nullable
    public final List<LiveTag> getLabel() {
        return this.label;
    }

    @Nullable
    public final String getSubLabel() {
        return this.subLabel;
    }

    @Nullable
    public final List<LiveProduct2> getRecommendProducts() {
        return this.recommendProducts;
    }

    @Nullable
    public final String getTr() {
        return this.tr;
    }

    @Override
    @NotNull
    public List<BaseItem<?>> createComponents(boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick) {
        List<BaseItem<?>> items = new ArrayList<>();
        if (showLabel) {
            items.add(new RecommendProductLabelItem(label != null ? label : CollectionsKt.emptyList(), subLabel != null ? subLabel : ""));
        } else {
            List<LiveProduct2> productList = this.recommendProducts;
            if (productList != null) {
                for (LiveProduct2 product : productList) {
                    items.add(new RecommendProductItem(product, onItemClick));
                }
            }
        }
        return items;
    }
    
    /**
     * These duplicate the getters above, each returning the same field without copying.
     */
    @Nullable public final List<LiveTag> getLabelItems() {
        return this.label;
    }
    
    @Nullable public final List<LiveProduct2> getRecommendProductItems() {
        return this.recommendProducts;
    }
    
    @Nullable public final String getSubLabelText() {
        return this.subLabel;
    }
    
    @Nullable public final String getTrText() {
        return this.tr;
    }

    /**
     * Mask bit 1 keeps label, 2 keeps subLabel, 4 keeps recommendProducts and 8 keeps tr; a clear
     * bit takes the argument as given, null included. For example, mask 9 keeps label and tr.
     */
    public static RecommendProductComponentResult copyDefaults(RecommendProductComponentResult recommendProductComponentResult, List label, String subLabel, List recommendProducts, String tr, int i, Object obj) {
        if ((i & 1) != 0) {
            label = recommendProductComponentResult.label;
        }
        if ((i & 2) != 0) {
            subLabel = recommendProductComponentResult.subLabel;
        }
        if ((i & 4) != 0) {
            recommendProducts = recommendProductComponentResult.recommendProducts;
        }
        if ((i & 8) != 0) {
            tr = recommendProductComponentResult.tr;
        }
        return recommendProductComponentResult.copy(label, subLabel, recommendProducts, tr);
    }

    @NotNull
    public final RecommendProductComponentResult copy(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<LiveProduct2> recommendProducts, @Nullable String tr) {
        return new RecommendProductComponentResult(label, subLabel, recommendProducts, tr);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof RecommendProductComponentResult)) {
                return false;
            }
            RecommendProductComponentResult recommendProductComponentResult = (RecommendProductComponentResult) obj;
            // Equality covers all four fields, so two sections with the same products but
            // different tr strings are not equal.
            if (!Intrinsics.areEqual(this.label, recommendProductComponentResult.label) || !Intrinsics.areEqual(this.subLabel, recommendProductComponentResult.subLabel) || !Intrinsics.areEqual(this.recommendProducts, recommendProductComponentResult.recommendProducts) || !Intrinsics.areEqual(this.tr, recommendProductComponentResult.tr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LiveTag> list = this.label;
        // The hash folds label, subLabel, recommendProducts and tr with a factor of 31, counting
        // nulls as 0, over the same fields that equals compares.
        int hashCode = (((list == null ? 0 : list.hashCode()) * 31) + (this.subLabel == null ? 0 : this.subLabel.hashCode())) * 31;
        List<LiveProduct2> productList = this.recommendProducts;
        hashCode = (hashCode + (productList == null ? 0 : productList.hashCode())) * 31;
        String str = this.tr;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentProductResult(label=" + this.label + ", subLabel=" + this.subLabel + ", recommendProducts=" + this.recommendProducts + ", tr=" + this.tr + ")";
    }
}
